/*
 * Holds the English secret-store messages and serves them through static lookups against one
 * shared bundle. setResourceBundle places another bundle in front and makes the previous one its
 * parent, so lookups try the newest bundle first and fall back along the chain. A missing key
 * comes back as the key itself.
 */
package oracle.oai.common.security;

import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Class for storing resources that are exposed in external interfaces.
 */

public class SecretStoreResourceBundle extends ListResourceBundle
{
  /**
   * Shared bundle read by getMessage and formatMessage and replaced by setResourceBundle.
   */
  private static ResourceBundle mResourceBundle = ResourceBundle.getBundle(SecretStoreResourceBundle.class.getName(),
    Locale.getDefault());

  protected Object[][] mMessages =
  {
    { "SecretStore_GetPassword", "Enter the admin password"},
    { "SecretStore_GetPasswordAgain", "Reconfirm the admin password"},
    { "SecretStore_MgrNotInitialized",
      "Please initialize the SecretStoreManager by invoking the static method \"{0}\" on the class \"{1}\""},
    { "SecretStore_NoSecretName", "Please provide a secret name"},
    { "SecretStore_NoSecretNameAndValue", "Please provide a secret and its value"},
    { "SecretStore_SecretStoreCreated", "The secret store has been created at \"{0}\""},
    { "SecretStore_SecretStoreDeleted", "The secret store has been deleted from \"{0}\""},
    { "SecretStore_SecretCreated", "The secret \"{0}\" has been added to the secret store"},
    { "SecretStore_SecretUpdated", "The secret \"{0}\" has been updated in the secret store"},
    { "SecretStore_SecretDeleted", "The secret \"{0}\" has been deleted from the secret store"},
  };

  public static void setResourceBundle(String bundle)
  {
    ResourceBundle res = ResourceBundle.getBundle(bundle, Locale.getDefault());

    // Chain the current bundle as parent of the new one through its public setParent method
    try
    {
      // A bundle name that is not a loadable class fails here. That failure, or any other in the
      // chaining, is rethrown as a RuntimeException.
      Class.forName(bundle);
      // ResourceBundle.setParent is protected and getMethod finds only public methods, so the
      // bundle class must declare a public setParent.
      Method method = res.getClass().getMethod("setParent", new Class[] { ResourceBundle.class });
      method.invoke(res, new Object[] { mResourceBundle });
    }
    catch (Exception ex)
    {
       throw new RuntimeException("The method setParent is not defined in the class " + bundle);
    }
    // Assigned only after chaining succeeds, so a failure leaves the previous bundle in use.
    mResourceBundle = res;
  }

  public static String getMessage(String message)
  {
    String m = null;

    try
    {
      m = mResourceBundle.getString(message);
    }
    catch (MissingResourceException mre)
    {
      // Return the caller the original message id when no message is found.
      return message;
    }
    return m;
  }
  
  public static String formatMessage(String message, Object[] params)
  {
    String msg = null;
    MessageFormat formatter  = null;

    try
    {
      msg = mResourceBundle.getString(message);
    }
    catch (MissingResourceException mre)
    {
      // Return caller the original message id when no message is found.
      return message;
    }
    
    // With null params the raw pattern is returned and {0} stays as written. With {"db"},
    // SecretStore_SecretCreated gives: The secret "db" has been added to the secret store.
    if (params != null)
    {
      formatter = new MessageFormat(msg);
      return formatter.format(params);
    }

    return msg;
  }

  public void addContents(Object[][] contents)
  {
    if (contents != null)
    {
      // Old entries come first and new ones after, so 10 existing rows plus 2 new give 12. The
      // inner size of 1 is irrelevant because arraycopy replaces each row reference.
      Object[][] newContents = new Object[mMessages.length + contents.length][1];
      System.arraycopy(mMessages, 0, newContents, 0, mMessages.length);
      System.arraycopy(contents, 0, newContents, mMessages.length, contents.length);
      mMessages = newContents;
    }
  }

  public Object[][] getContents()
  {
    return mMessages;
  }
}
