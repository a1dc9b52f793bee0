/*
 * Command-line front end and static shortcuts over the singleton OracleSecretStoreManager. Each
 * shortcut opens or creates the store afresh and performs one operation on the returned
 * SecretStore, so no wallet is kept between calls. main takes the location and password from the
 * SECRET_STORE_URI and SECRET_STORE_PASSWORD system properties. It then runs its options left to
 * right, printing a localized confirmation after each one.
 */
package oracle.oai.common.security.wallet;

import oracle.oai.common.security.SecretStore;
import oracle.oai.common.security.SecretStoreException;
import oracle.oai.common.security.SecretStoreResourceBundle;

public class OracleSecretStoreUtility
{
  /**
   * The first call to getOracleSecretStoreManager initializes the manager class, which registers
   * the singleton and the wallet message bundle.
   */
  public static boolean doesSecretStoreExist(String storeLoc)
  throws SecretStoreException
  {
    return (OracleSecretStoreManager.getOracleSecretStoreManager().doesSecretStoreExist(storeLoc));
  }

  public static SecretStore getSecretStore(String storeLoc, String password)
  throws SecretStoreException
  {
    return (OracleSecretStoreManager.getOracleSecretStoreManager().getSecretStore(storeLoc, password));
  }

  public static void createSecretStore(String storeLoc, String password)
  throws SecretStoreException
  {
    OracleSecretStoreManager.getOracleSecretStoreManager().createSecretStore(storeLoc, password);
  }

  /**
   * Creates the store and then adds one secret. If adding the secret fails, the newly created
   * store is not removed.
   */
  public static void createSecretStore(String storeLoc, String password, String secretName, String secretValue)
  throws SecretStoreException
  {
    OracleSecretStoreManager.getOracleSecretStoreManager().createSecretStore(storeLoc, password).createSecret(secretName, secretValue);
  }
  
  public static void deleteSecretStore(String storeLoc, String password)
  throws SecretStoreException
  {
    OracleSecretStoreManager.getOracleSecretStoreManager().deleteSecretStore(storeLoc, password);
  }

  public static void createSecret(String storeLoc, String password, String secretName, String secretValue)
  throws SecretStoreException
  {
    OracleSecretStoreManager.getOracleSecretStoreManager().getSecretStore(storeLoc, password).createSecret(secretName, secretValue);
  }

  public static void updateSecret(String storeLoc, String password, String secretName, String secretValue)
  throws SecretStoreException
  {
    OracleSecretStoreManager.getOracleSecretStoreManager().getSecretStore(storeLoc, password).updateSecret(secretName, secretValue);
  }

  public static void deleteSecret(String storeLoc, String password, String secretName)
  throws SecretStoreException
  {
    OracleSecretStoreManager.getOracleSecretStoreManager().getSecretStore(storeLoc, password).deleteSecret(secretName);
  }

  /**
   * Returns null when the store holds no secret of that name.
   */
  public static String getSecret(String storeLoc, String password, String secretName)
  throws SecretStoreException
  {
    return (OracleSecretStoreManager.getOracleSecretStoreManager().getSecretStore(storeLoc, password).getSecret(secretName));
  }

  public static void main(String[] argv)
  throws Exception
  {
    // With no arguments, only the usage text is printed.
    if (argv.length == 0)
    {
      System.out.println("Usage : "
          + "java -DSECRET_STORE_URI=<Directory> -DSECRET_STORE_PASSWORD=<password>"
          + " OracleSecretStoreUtility  -createstore"
          + " -createsecret <name> <value>"
          + " -viewsecret <name>"
          + " -updatesecret <name> <value>"
          + " -deletesecret <name>"
          + " -deletestore");
      return;
    }

    // Either property may be unset and thus null; the manager methods report which one is missing.
    String storeLoc = System.getProperty(OracleSecretStoreManager.SECRET_STORE_URI);
    String password = System.getProperty(OracleSecretStoreManager.SECRET_STORE_PASSWORD);

    // Options run in order within one invocation. For example, -createstore -createsecret db pw
    // -viewsecret db creates the store, adds db, then prints its value. Options with arguments
    // advance i past them, and arguments matching no option are passed over.
    for (int i = 0; i < argv.length; i++)
    {
      // A failing option throws out of main; changes made by earlier options stay in place.
      if (argv[i].equalsIgnoreCase("-createstore"))
      {
        OracleSecretStoreUtility.createSecretStore(storeLoc, password);
        System.out.println(SecretStoreResourceBundle.formatMessage
            ("SecretStore_SecretStoreCreated", new Object[]{System.getProperty(OracleSecretStoreManager.SECRET_STORE_URI)}));
      }
      else if (argv[i].equalsIgnoreCase("-deletestore"))
      {
        OracleSecretStoreUtility.deleteSecretStore(storeLoc, password);
        System.out.println(SecretStoreResourceBundle.formatMessage
            ("SecretStore_SecretStoreDeleted", new Object[]{System.getProperty(OracleSecretStoreManager.SECRET_STORE_URI)}));
      }
      else if (argv[i].equalsIgnoreCase("-createsecret"))
      {
        // Needs two arguments after the option. With argv of length 2 and i = 0, the test 2 <= 2
        // throws before argv[i + 2] is read.
        if (argv.length <= i + 2)
          throw new SecretStoreException("SecretStore_NoSecretNameAndValue", null);
        OracleSecretStoreUtility.createSecret(storeLoc, password, argv[i + 1], argv[i + 2]);
        System.out.println(SecretStoreResourceBundle.formatMessage
            ("SecretStore_SecretCreated", new Object[]{argv[i + 1]}));
        // Skips the name and value so they are not read as options; the loop's i++ then moves to
        // the next option.
        i += 2;
      }
      else if (argv[i].equalsIgnoreCase("-viewsecret"))
      {
        if (argv.length <= i + 1)
          throw new SecretStoreException("SecretStore_NoSecretName", null);
        // Prints the text null when the secret does not exist, because getSecret returns null in
        // that case.
        System.out.println(OracleSecretStoreUtility.getSecret(storeLoc, password, argv[i + 1]));
        i++;
      }
      else if (argv[i].equalsIgnoreCase("-updatesecret"))
      {
        if (argv.length <= i + 2)
          throw new SecretStoreException("SecretStore_NoSecretNameAndValue", null);
        OracleSecretStoreUtility.updateSecret(storeLoc, password, argv[i + 1], argv[i + 2]);
        System.out.println(SecretStoreResourceBundle.formatMessage
            ("SecretStore_SecretUpdated", new Object[]{argv[i + 1]}));
        i += 2;
      }
      else if (argv[i].equalsIgnoreCase("-deletesecret"))
      {
        if (argv.length <= i + 1)
          throw new SecretStoreException("SecretStore_NoSecretName", null);
        OracleSecretStoreUtility.deleteSecret(storeLoc, password, argv[i + 1]);
        System.out.println(SecretStoreResourceBundle.formatMessage
            ("SecretStore_SecretDeleted", new Object[]{argv[i + 1]}));
        i++;
      }
    }
  }
}
