import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class OiQueryWalletRes
{

	// For a name ending in _desc, this RB method will look up Name_runtime
	// first, if it exists.  If it does not, then it will look up Name.
	// If neither exists, then it returns the name itself rather than
	// throwing an exception that name is not found.
	public static String getString (String name)
	{
		String strValue ="" ;		

		try
		{

			if (name.endsWith("_desc"))
			{try
			{
				strValue = rb.getString (name+"_runtime");			    
			} catch  (MissingResourceException e )
			{
				strValue = rb.getString (name);	
			}
			}
			else
			{
				strValue = rb.getString (name);
			}
		} catch  (MissingResourceException e )
		{

			strValue = name;
		}
		return strValue;
	}



	/**
	 * Formats the looked-up text with args; if MessageFormat rejects the pattern with
	 * IllegalArgumentException, the bare name is returned.
	 */
	public static String getString (String name, String args[])
	{
		String strValue = "";		

		try
		{
			strValue = MessageFormat.format (getString(name),args);
		} catch (IllegalArgumentException e)
		{
			strValue = name;
		}
		return strValue;
	}

	

	/**
	 * Loaded once at class initialization, so a missing libRes bundle makes the class unusable
	 * rather than failing per lookup.
	 */
	static ResourceBundle rb = ResourceBundle.getBundle ("libRes");
	
}
