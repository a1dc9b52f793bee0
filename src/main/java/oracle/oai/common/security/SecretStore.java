package oracle.oai.common.security;

/**
 * Interface to retrieve and update existing secrets in the secret store.
 */
public interface SecretStore
{
  /**
   * Creates a secret in the secret store.
   *
   * @param name of the secret
   * @param value is the value associated with secret
   * @throws SecretStoreException if any error occur creating secret.
   */
  void createSecret(String name, String value) throws SecretStoreException;

  /**
   * Updates the secret in the secret store.
   *
   * @param name of the secret
   * @param value is the value associated with the secret
   * @throws SecretStoreException if any error occur updating secret value.
   */
  void updateSecret(String name, String value) throws SecretStoreException;

  /**
   * Deletes named secret from the secret store.
   *
   * @param name of the secret
   * @throws SecretStoreException if any error occur deleting secret value.
   */
  void deleteSecret(String name) throws SecretStoreException;

  /**
   * Retrieves the secret value from the secret store.
   *
   * @param name of the secret.
   * @return value of the secret.
   * @throws SecretStoreException if any error occur retrieving secret value.
   */
  String getSecret(String name) throws SecretStoreException;

  /**
   * Returns all the secret entries stored in the secret store.
   *
   * @return list of secret names.
   * @throws SecretStoreException if error occurs while retrieving all secret names.
   */
  String[] getSecretNames() throws SecretStoreException;
}
