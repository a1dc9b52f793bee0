package oracle.oai.common.security;

import java.io.PrintWriter;
import java.io.StringWriter;

/** Custom Exception class used by the Security classes in the package. */
public class SecretStoreException extends Exception
{
  /**
   * Constructs an exception with a message looked up in the resource bundle.
   *
   * @param msgid message id in the resource bundle.
   * @param params message arguments.
   */
   
  public SecretStoreException(String msgid, Object params[])
  {
     // The id is looked up and formatted with params; an unknown id becomes the message unchanged.
     super(SecretStoreResourceBundle.formatMessage(msgid, params));
  }

  public SecretStoreException(String msgid)
  {
     // The text is used as is, with no bundle lookup.
     super(msgid);
  }
  
  public SecretStoreException(Throwable cause)
  {
     super(cause);
  }

  public SecretStoreException(String msgid, Object params[], Exception e)
  {
     super(SecretStoreResourceBundle.formatMessage(msgid, params), e);
  }
  
  /**
   * Returns the stack trace of the given throwable as a string.
   *
   * @return the stack trace, or null if the throwable is null
   */
  public static String getCauseString(Throwable e)
  {
     if (e != null)
     {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        return sw.toString();
     }
     else
        return null;
  }
  
 
  /**
   * Convert this to a String.
   *
   * @return a string representation of the exception
   */
  public String toString()
  {
    // Builds the message, every stack frame and the full cause trace; the class name is not
    // included.
    StringBuffer result = new StringBuffer();

    String msg = getLocalizedMessage();
    if (msg != null)
      result.append(msg);

    StackTraceElement stack[] = getStackTrace();
    for (int i = 0; i < stack.length; i++)
    {
      result.append("\tat ");
      result.append(stack[i]);
      result.append(System.getProperty("line.separator"));
    }

    // Null when there is no cause, which skips the trailing block.
    String rootMsg = getCauseString(getCause());
    if (rootMsg != null)
    {
      result.append(System.getProperty("line.separator"));
      result.append(rootMsg);
    }

    return result.toString();
  }
}
