/*
 * Creates, opens, checks and deletes wallet-backed secret stores at a location given either as a
 * string or in a map under SECRET_STORE_URI and SECRET_STORE_PASSWORD. The static initializer
 * builds one instance and registers it as the SecretStoreManager, after registering the wallet
 * message bundle. Each Map overload reads the two entries and delegates to its String version.
 * Each successful open or create wraps the OracleWallet in an OracleSecretStore, which later reads
 * and writes secrets through it. Failures are raised as SecretStoreException with a Wallet_
 * message key and its arguments.
 */
package oracle.oai.common.security.wallet;

import java.io.IOException;
import java.util.Map;

import oracle.oai.common.security.SecretStore;
import oracle.oai.common.security.SecretStoreException;
import oracle.oai.common.security.SecretStoreManager;
import oracle.oai.common.security.SecretStoreResourceBundle;
import oracle.security.pki.OracleWallet;

public class OracleSecretStoreManager extends SecretStoreManager
{
  /**
   * Map keys read by the Map overloads; OracleSecretStoreUtility also uses them as system property
   * names.
   */
  public static final String SECRET_STORE_URI = "SECRET_STORE_URI";
  public static final String SECRET_STORE_PASSWORD = "SECRET_STORE_PASSWORD";

  private static OracleSecretStoreManager mManager;

  static Class walletResourceBundleClass;
  /**
   * Runs once at class initialization. The wallet bundle class name is handed to
   * SecretStoreResourceBundle before the singleton is handed to SecretStoreManager.
   */
  static
  {
    walletResourceBundleClass = classForName("oracle.oai.common.security.wallet.OracleWalletResourceBundle");
    SecretStoreResourceBundle.setResourceBundle(walletResourceBundleClass.getName());
    mManager = new OracleSecretStoreManager();
    SecretStoreManager.setSecretStoreManager(mManager);
  }

  private OracleSecretStoreManager()
  {
    // nothing to be performed for now.
  }
  
  /**
   * Gets an instance of the OracleSecretStoreManager.
   * @return an instance of the OracleSecretStoreManager.
   */
  public static OracleSecretStoreManager getOracleSecretStoreManager()
  {
    return mManager;
  }

  /**
   * A null location is an error, but an IOException from the existence check yields false rather
   * than an exception.
   */
  public boolean doesSecretStoreExist(String storeLoc)
  throws SecretStoreException
  {
    if (storeLoc == null)
    {
      Object[] objectArray = new Object[]{SECRET_STORE_URI};
      throw new SecretStoreException("Wallet_NoParameter", objectArray);
    }
    OracleWallet wallet = new OracleWallet();
    try
    {
      if (!wallet.exists(storeLoc))
      {
        return false;
      }
    }
    catch (IOException ioe)
    {
      return false;
    }
    return true;
  }

  public boolean doesSecretStoreExist(Map storeInfo)
  throws SecretStoreException
  {
    // A null map throws NullPointerException here; a missing URI entry reaches the null check in
    // the String overload.
    return doesSecretStoreExist((String)storeInfo.get(SECRET_STORE_URI));
  }

  /**
   * Opens an existing wallet and never creates one. A null password is not rejected; it is passed
   * to open as a null char array.
   */
  public SecretStore getSecretStore(String storeLoc, String password)
  throws SecretStoreException
  {
    if (storeLoc == null)
    {
      Object[] objectArray = new Object[]{SECRET_STORE_URI};
      throw new SecretStoreException("Wallet_NoParameter", objectArray);
    }
    
    OracleWallet wallet = new OracleWallet();
    try
    {
      if (!wallet.exists(storeLoc))
      {
        throw new SecretStoreException("Wallet_SecretStoreNotExists", new Object[]{storeLoc});
      }

      if (password != null)
      {
        wallet.open(storeLoc, password.toCharArray());
      }
      else
      {
        wallet.open(storeLoc, null);
      }
    }
    catch (SecretStoreException sse)
    {
      // Rethrown unchanged so the general catch below does not rewrap the not-exists error as an
      // open failure.
      throw sse;
    }
    catch (Exception e)
    {
      throw new SecretStoreException("Wallet_OpenSecretStoreFailed", new Object[]{storeLoc,
          e.getLocalizedMessage()}, e);
    }
    return (new OracleSecretStore(storeLoc, wallet));
  }

  public SecretStore getSecretStore(Map storeInfo)
  throws SecretStoreException
  {
    return getSecretStore((String)storeInfo.get(SECRET_STORE_URI), (String)storeInfo.get(SECRET_STORE_PASSWORD));
  }

  /**
   * Both arguments must be non-null. The wallet is created in memory, saved to the location, and
   * only then given its SSO wallet.
   */
  public SecretStore createSecretStore(String storeLoc, String password)
  throws SecretStoreException
  {
    validateInput(storeLoc, password);
    OracleWallet wallet = new OracleWallet();
    try
    {
      if (wallet.exists(storeLoc))
      {
        throw new SecretStoreException("Wallet_SecretStoreExists", new Object[]{storeLoc});
      }
    }
    catch (IOException ioe)
    {
      // ignore.
    }
    try
    {
      wallet.create(password.toCharArray());
      wallet.saveAs(storeLoc);
      wallet.createSSO();
    }
    catch (Exception e)
    {
      throw new SecretStoreException("Wallet_CreateSecretStoreFailed", new Object[]{storeLoc,
          e.getLocalizedMessage()}, e);
    }
    return (new OracleSecretStore(storeLoc, wallet));
  }

  public SecretStore createSecretStore(Map storeInfo)
  throws SecretStoreException
  {
    return createSecretStore((String)storeInfo.get(SECRET_STORE_URI), (String)storeInfo.get(SECRET_STORE_PASSWORD));
  }

  /**
   * Opens the store first, so a missing store or a failed open throws before anything is deleted.
   * The SSO wallet is removed before the main wallet.
   */
  public void deleteSecretStore(String storeLoc, String password)
  throws SecretStoreException
  {
    validateInput(storeLoc, password);
    OracleSecretStore oss = (OracleSecretStore)getSecretStore(storeLoc, password);
    OracleWallet wallet = oss.getWallet();
    try
    {
      wallet.deleteSSOWallet();
      wallet.deleteWallet();
    }
    catch (Exception e)
    {
      throw new SecretStoreException("Wallet_DeleteSecretStoreFailed", new Object[]{storeLoc,
          e.getLocalizedMessage()}, e);
    }
  }

  public void deleteSecretStore(Map storeInfo)
  throws SecretStoreException
  {
    deleteSecretStore((String)storeInfo.get(SECRET_STORE_URI), (String)storeInfo.get(SECRET_STORE_PASSWORD));
  }

  /**
   * When both are null, the two-property message is used. Otherwise only the first missing value
   * is reported, with the location checked before the password.
   */
  public static void validateInput(String storeLoc, String password)
  throws SecretStoreException
  {
    if (storeLoc == null && password == null)
    {
      Object[] objectArray = new Object[]{SECRET_STORE_URI, SECRET_STORE_PASSWORD};
      throw new SecretStoreException("Wallet_NoParameters", objectArray);
    }
    else if (storeLoc == null)
    {
      Object[] objectArray = new Object[]{SECRET_STORE_URI};
      throw new SecretStoreException("Wallet_NoParameter", objectArray);
    }
    else if (password == null)
    {
      Object[] objectArray = new Object[]{SECRET_STORE_PASSWORD};
      throw new SecretStoreException("Wallet_NoParameter", objectArray);
    }
  }

  /**
   * A null map is reported as a missing SECRET_STORE_URI. Missing values are reported one at a
   * time, location first.
   */
  public static void validateInput(Map storeInfo)
  throws SecretStoreException
  {
    if (storeInfo == null)
    {
      Object[] objectArray = new Object[]{SECRET_STORE_URI};
      throw new SecretStoreException("Wallet_NoParameter", objectArray);
    }
    String storeLoc = (String)storeInfo.get(SECRET_STORE_URI);
    if (storeLoc == null)
    {
      Object[] objectArray = new Object[]{SECRET_STORE_URI};
      throw new SecretStoreException("Wallet_NoParameter", objectArray);
    }
    String password = (String)storeInfo.get(SECRET_STORE_PASSWORD);
    if (password == null)
    {
      Object[] objectArray = new Object[]{SECRET_STORE_PASSWORD};
      throw new SecretStoreException("Wallet_NoParameter", objectArray);
    }
  }
  
  /**
   * Turns ClassNotFoundException into an unchecked error so it can escape the static initializer,
   * which cannot throw checked exceptions.
   */
  static Class classForName(String className)
  {
    try
    {
      return (Class.forName(className));
    }
    catch (ClassNotFoundException cnfe)
    {
      throw new NoClassDefFoundError(cnfe.getMessage());
    }
  }
}
