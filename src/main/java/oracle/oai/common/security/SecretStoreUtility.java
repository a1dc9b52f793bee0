package oracle.oai.common.security;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * This utility is used to create and update a secret store. It uses
 * SecretStoreManager to perform operations, access to which
 * needs to be initialized by setting the strategy explicitly. Supports
 * the following commands: 
 * java -DSECRET_STORE_URI=<Directory> -DSECRET_STORE_PASSWORD=<password> oracle.oai.common.security.SecretStoreUtility <command>
 * command:
 *      CreateStore,
 *      DeleteStore,
 *      CreateSecret,
 *      UpdateSecret,
 *      ViewSecret,
 *      DeleteSecret,
 *      ListSecrets
 * Run without arguments to print the usage.
 */
public class SecretStoreUtility
{
  /**
   * Password reader
   */
  private static class ConsolePasswordReader
  {
    /**
     * A background thread keeps printing backspace and space to blank what is typed; the prompt
     * repeats until a non-empty line is read, and the end of the input is an EOFException.
     */
    public String getPassword(String promptMessage) throws IOException
    {
      String password = null;

      // Create a thread to be interrupted later
      Thread maskingThread = new Thread(new Runnable()
      {
        public void run()
        {
          // Keep overwriting the echoed characters until interrupted
          while (true)
          {
            // Thread.interrupted clears the flag, so the loop exits on the first interrupt it
            // sees.
            if (Thread.interrupted() == true)
              break;
            System.out.print("\b ");
          }
        }
      });

      // Read the password from the console
      BufferedReader reader = new BufferedReader(new InputStreamReader(System.in));
      maskingThread.start();
      try
      {
        do
        {
          System.out.print(promptMessage + " : ");
          password = reader.readLine();
          // At the end of the input no password can follow.
          if (password == null)
            throw new EOFException();
        }
        while (password.equals(""));
      }
      finally
      {
        // Stop the thread
        maskingThread.interrupt();
      }
      // Joining after the interrupt ensures no more blanking is printed once the password is
      // returned.
      try
      {
        maskingThread.join();
      }
      catch (InterruptedException ex)
      {
      }

      // Return the password
      return password;
    }
  }

  public static void main(String[] args) throws Exception
  {
    if (args.length == 0)
    {
      System.out.println("Usage : java -DSECRET_STORE_URI=<Directory> -DSECRET_STORE_PASSWORD=<password> SecretStoreUtility -createstore" +
        " -createsecret <name> <value> -viewsecret <name> -updatesecret <name> <value> -deletesecret <name> -deletestore");
      return;
    }

    // Without the property the password is read from the console and stored as a property, so it
    // is part of the Properties passed to the manager.
    if (System.getProperty("SECRET_STORE_PASSWORD") == null)
    {
      String password = null;
      try
      {
        ConsolePasswordReader reader = new ConsolePasswordReader();
        password = reader.getPassword(SecretStoreResourceBundle.getMessage("SecretStore_GetPassword"));
      }
      catch (IOException ex)
      {
        throw new SecretStoreException(ex);
      }

      System.setProperty("SECRET_STORE_PASSWORD", password);
    }

    // The live system Properties serve as the settings map for every manager call.
    Properties storeInfo = System.getProperties();
    Class.forName("oracle.oai.common.security.wallet.OracleSecretStoreManager");

    // Throws unless loading the wallet class above has installed a manager.
    SecretStoreManager mgr = SecretStoreManager.getSecretStoreManager();
    SecretStore secretStore = null;

    // Arguments run left to right as commands, case-insensitively; commands with values skip past
    // them, e.g. -createsecret a b -viewsecret a uses indexes 0-2, then 3-4.
    for (int i = 0; i < args.length; i++)
    {
      if (args[i].equalsIgnoreCase("-createstore"))
      {
        secretStore = mgr.createSecretStore(storeInfo);
        System.out.println(SecretStoreResourceBundle.formatMessage("SecretStore_SecretStoreCreated",
          new Object[] {System.getProperty("SECRET_STORE_URI")}));
      }
      else if (args[i].equalsIgnoreCase("-deletestore"))
      {
        mgr.deleteSecretStore(storeInfo);
        System.out.println(SecretStoreResourceBundle.formatMessage("SecretStore_SecretStoreDeleted",
          new Object[] {System.getProperty("SECRET_STORE_URI")}));
      }
      else
      {
        // Opened on first use and reused; a preceding -createstore supplies it. Unknown arguments
        // are ignored but still open the store.
        if (secretStore == null)
          secretStore = mgr.getSecretStore(storeInfo);

        if (args[i].equalsIgnoreCase("-createsecret"))
        {
          // Name and value must both follow; at i 0 this needs at least three arguments.
          if (args.length > (i + 2))
          {
            secretStore.createSecret(args[i + 1], args[i + 2]);
            System.out.println(SecretStoreResourceBundle.formatMessage("SecretStore_SecretCreated",
              new Object[] {args[i + 1]}));
            i = i + 2;
          }
          else
          {
            throw new SecretStoreException("SecretStore_NoSecretNameAndValue", null);
          }
        }
        else if (args[i].equalsIgnoreCase("-viewsecret"))
        {
          if (args.length > (i + 1))
          {
            System.out.println(secretStore.getSecret(args[i + 1]));
            i = i + 1;
          }
          else
          {
            throw new SecretStoreException("SecretStore_NoSecretName", null);
          }
        }
        else if (args[i].equalsIgnoreCase("-updatesecret"))
        {
          if (args.length > (i + 2))
          {
            secretStore.updateSecret(args[i + 1], args[i + 2]);
            System.out.println(SecretStoreResourceBundle.formatMessage("SecretStore_SecretUpdated",
              new Object[] {args[i + 1]}));
            i = i + 2;
          }
          else
          {
            throw new SecretStoreException("SecretStore_NoSecretNameAndValue", null);
          }
        }
        else if (args[i].equalsIgnoreCase("-deletesecret"))
        {
          if (args.length > (i + 1))
          {
            secretStore.deleteSecret(args[i + 1]);
            System.out.println(SecretStoreResourceBundle.formatMessage("SecretStore_SecretDeleted",
              new Object[] {args[i + 1]}));
            i = i + 1;
          }
          else
          {
            throw new SecretStoreException("SecretStore_NoSecretName", null);
          }
        }
        else if (args[i].equalsIgnoreCase("-listsecrets"))
        {
          String[] names = secretStore.getSecretNames();
          if (names != null)
          {
            for (int j = 0; j < names.length; j++)
            {
              System.out.println(names[j]);
            }
          }
        }
      }
    }
  }
}
