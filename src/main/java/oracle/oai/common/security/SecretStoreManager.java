package oracle.oai.common.security;

import java.util.Map;

/**
 * Interface to create secret store and get secret from the secret store.
 * This class uses strategy design pattern.
 */
public class SecretStoreManager
{
  /**
   * Process-wide strategy; every instance method below delegates to it.
   */
  private static SecretStoreManager mManager;

  /**
   * Initializes the SecretStoreManager. This is where the strategy
   * is plugged in.
   *
   * @param manager the strategy
   */
  public static void setSecretStoreManager(SecretStoreManager manager)
  {
    // Replaces any earlier strategy; null makes every later call throw
    // SecretStore_MgrNotInitialized.
    mManager = manager;
  }

  /**
   * Returns an instance of the strategy class
   *
   * @return instance of the strategy class
   */
  public static SecretStoreManager getSecretStoreManager() throws SecretStoreException
  {
    if (mManager == null)
    {
      // Throwing instead of returning null gives callers a message naming the setup method and
      // class.
      throw new SecretStoreException("SecretStore_MgrNotInitialized",
        new Object[] {"setSecretStoreManager", SecretStoreManager.class.getName()});
    }
    return mManager;
  }

  /**
   * Creates a secret store.
   *
   * @param props is the map containing the initialization parameters for creating a secret store.
   * @return SecretStore object from the secret store created.
   * @throws SecretStoreException if any error occur creating secret store.
   */
  public SecretStore createSecretStore(Map props) throws SecretStoreException
  {

    // An installed strategy must override each of these methods: this base version calls mManager,
    // so on the strategy itself it would recurse without end.
    if (mManager == null)
    {
      // getClass() names the runtime class, which may be a subclass rather than
      // SecretStoreManager.
      throw new SecretStoreException("SecretStore_MgrNotInitialized",
        new Object[] {"setSecretStoreManager", getClass().getName()});
    }
    return mManager.createSecretStore(props);
  }

  /**
   * Checks whether secret store already exists in the location pointed by secret store uri or not.
   *
   * @param props is the map containing the initialization parameters for checking a secret store.
   * @return true if secret store exists at location other wise false.
   * @throws SecretStoreException problem with finding the secret store.
   */
  public boolean doesSecretStoreExist(Map props) throws SecretStoreException
  {

    if (mManager == null)
    {
      throw new SecretStoreException("SecretStore_MgrNotInitialized",
        new Object[] {"setSecretStoreManager", getClass().getName()});
    }
    return mManager.doesSecretStoreExist(props);
  }

  /**
   * Returns a SecretStore object built by reading entries from the secret store.
   *
   * @param props is the map containing the initialization parameters for reading a secret store.
   * @return SecretStore object from the secret store which was read.
   * @throws SecretStoreException if any error occur reading secret store.
   */
  public SecretStore getSecretStore(Map props) throws SecretStoreException
  {

    if (mManager == null)
    {
      throw new SecretStoreException("SecretStore_MgrNotInitialized",
        new Object[] {"setSecretStoreManager", getClass().getName()});
    }
    return mManager.getSecretStore(props);
  }

  /**
   * Deletes the secret store.
   *
   * @param props is the map containing the initialization parameters for deleting a secret store.
   * @throws SecretStoreException if any error occur deleting secret store.
   */
  public void deleteSecretStore(Map props) throws SecretStoreException
  {
    if (mManager == null)
    {
      throw new SecretStoreException("SecretStore_MgrNotInitialized",
        new Object[] {"setSecretStoreManager", getClass().getName()});
    }
    mManager.deleteSecretStore(props);
  }

}
