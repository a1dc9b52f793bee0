package oracle.oai.common.security.wallet;

import java.util.Enumeration;
import java.util.LinkedList;

import oracle.oai.common.security.SecretStore;
import oracle.oai.common.security.SecretStoreException;
import oracle.security.pki.OracleWallet;

/**
 * Wraps one opened wallet. The location is kept only to fill error messages.
 */
public class OracleSecretStore implements SecretStore
{
  private String mWRL;
  private OracleWallet mOracleWallet;

  public OracleSecretStore(String wrl, OracleWallet oracleWallet)
  throws SecretStoreException
  {
    mWRL = wrl;
    mOracleWallet = oracleWallet;
  }

  public OracleWallet getWallet()
  {
    return mOracleWallet;
  }

  /**
   * Creates a new secret with the specified name and value in the secret store.
   * @param name the name of the secret.
   * @param value the value of the secret.
   * @throws SecretStoreException if the secret cannot be created with the specified name and value in the secret store.
   */
  public void createSecret(String name, String value)
  throws SecretStoreException
  {
    try
    {
      // Every change follows the same order: take the wallet's secret store, change it, set it
      // back on the wallet, then save, so the saved wallet includes the change.
      oracle.security.pki.OracleSecretStore oss = mOracleWallet.getSecretStore();
      // Unlike updateSecret, no alias check is made here. A null value fails at toCharArray and is
      // reported as Wallet_CreateSecretFailed.
      oss.setSecret(name, value.toCharArray());
      mOracleWallet.setSecretStore(oss);
      mOracleWallet.save();
    }
    catch (Exception e)
    {
      throw new SecretStoreException("Wallet_CreateSecretFailed", new Object[]{name, mWRL,
          e.getLocalizedMessage()}, e);
    }
  }

  /**
   * Updates the value of an existing secret with the specified name in the secret store.
   * @param name the name of the secret.
   * @param value the value of the secret.
   * @throws SecretStoreException if the secret with the specified name is not available in the secret store.
   */
  public void updateSecret(String name, String value)
  throws SecretStoreException
  {
    try
    {
      oracle.security.pki.OracleSecretStore oss = mOracleWallet.getSecretStore();
      // A missing name is reported as Wallet_SecretNotAvailable and rethrown below as is, not
      // wrapped as an update failure.
      if (!oss.containsAlias(name))
      {
        throw new SecretStoreException("Wallet_SecretNotAvailable", new Object[]{name, mWRL});
      }
      oss.setSecret(name, value.toCharArray());
      mOracleWallet.setSecretStore(oss);
      mOracleWallet.save();
    }
    catch (SecretStoreException sse)
    {
      throw sse;
    }
    catch (Exception e)
    {
      throw new SecretStoreException("Wallet_UpdateSecretFailed", new Object[]{name, mWRL,
          e.getLocalizedMessage()}, e);
    }
  }

  /**
   * Deletes an existing secret with the specified name from the secret store.
   * @param name the name of the secret.
   * @throws SecretStoreException if the secret with the specified name is not available in the secret store.
   */
  public void deleteSecret(String name)
  throws SecretStoreException
  {
    try
    {
      oracle.security.pki.OracleSecretStore oss = mOracleWallet.getSecretStore();
      // Same rule as updateSecret: a missing name gives Wallet_SecretNotAvailable, and nothing is
      // deleted or saved.
      if (!oss.containsAlias(name))
      {
        throw new SecretStoreException("Wallet_SecretNotAvailable", new Object[]{name, mWRL});
      }
      oss.deleteSecret(name);
      mOracleWallet.setSecretStore(oss);
      mOracleWallet.save();
    }
    catch (SecretStoreException sse)
    {
      throw sse;
    }
    catch (Exception e)
    {
      throw new SecretStoreException("Wallet_DeleteSecretFailed", new Object[]{name, mWRL,
          e.getLocalizedMessage()}, e);
    }
  }

  /**
   * Gets the value of an existing secret with the specified name from the secret store.
   * @param name the name of the secret.
   * @return value the value of the secret, or null if no secret with that name exists.
   * @throws SecretStoreException if the secret cannot be retrieved with the specified name from the secret store.
   */
  public String getSecret(String name)
  throws SecretStoreException
  {
    try
    {
      oracle.security.pki.OracleSecretStore oss = mOracleWallet.getSecretStore();
      // An absent name gives null rather than an exception, so callers must check for null.
      if (!oss.containsAlias(name))
      {
        return null;
      }
      char[] valueChars = oss.getSecret(name);
      return String.valueOf(valueChars);
    }
    catch (Exception e)
    {
      throw new SecretStoreException("Wallet_GetSecretFailed", new Object[]{name, mWRL,
          e.getLocalizedMessage()}, e);
    }
  }

  /**
   * Gets the names of all the secrets in the secret store.
   * @return names a String array of names of all the secrets in the secret store, or null if there are none.
   * @throws SecretStoreException if the names of all the secrets cannot be retrieved from the secret store.
   */
  public String[] getSecretNames()
  throws SecretStoreException
  {
    // Stays null when the store has no aliases, so callers get null and never an empty array.
    String[] names = null;
    try
    {
      oracle.security.pki.OracleSecretStore oss = mOracleWallet.getSecretStore();
      LinkedList list = new LinkedList();
      Enumeration keys = oss.internalAliases();
      while (keys.hasMoreElements())
      {
        list.add(keys.nextElement());
      }
      if (list.size() > 0)
      {
        names = new String[list.size()];
        list.toArray(names);
      }
    }
    catch (Exception e)
    {
      throw new SecretStoreException("Wallet_GetSecretNamesFailed", new Object[]{mWRL,
          e.getLocalizedMessage()}, e);
    }
    return names;
  }
}
