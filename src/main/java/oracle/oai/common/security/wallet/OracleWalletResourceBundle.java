/*
 * Supplies the English texts for the Wallet_ message keys used by the wallet secret store classes.
 * Each {0} and {1} is a java.text.MessageFormat-style placeholder matched by position to the
 * exception's argument array.
 */
package oracle.oai.common.security.wallet;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

public class OracleWalletResourceBundle extends ListResourceBundle 
{
  /**
   * Each row pairs a key with its text. Keys must match the strings passed to
   * SecretStoreException, and placeholder counts must match the arguments; for example,
   * Wallet_NoParameters takes two property names.
   */
  private Object[][] mMessages =
  {
      {"Wallet_CreateSecretFailed",
        "Could not create the secret \"{0}\" in the secret store located at \"{1}\" due to the error \"{2}\""},
      {"Wallet_UpdateSecretFailed",
          "Could not update the secret \"{0}\" in the secret store located at \"{1}\" due to the error \"{2}\""},
      {"Wallet_DeleteSecretFailed",
            "Could not delete the secret \"{0}\" from the secret store located at \"{1}\" due to the error \"{2}\""},
      {"Wallet_GetSecretFailed",
            "Could not get the value for the secret \"{0}\" from the secret store located at \"{1}\" due to the error \"{2}\""},
      {"Wallet_GetSecretNamesFailed",
            "Could not get the list of the secrets from the secret store located at \"{0}\" due to the error \"{1}\""},
      {"Wallet_SecretNotAvailable", "The secret \"{0}\" is not available in the secret store located at \"{1}\""},
      {"Wallet_NoParameter", "Please provide value for the property \"{0}\""},
      {"Wallet_NoParameters", "Please provide values for the properties \"{0}\" and \"{1}\""},
      {"Wallet_SecretStoreNotExists", "The secret store does not exist at the location \"{0}\""},
      {"Wallet_SecretStoreExists", "The secret store already exists at the location \"{0}\""},
      {"Wallet_OpenSecretStoreFailed",
          "Could not open the secret store from the location \"{0}\" due to the error \"{1}\""},
      {"Wallet_CreateSecretStoreFailed",
          "Could not create the secret store at the location \"{0}\" due to the error \"{1}\""},
      {"Wallet_DeleteSecretStoreFailed",
          "Could not delete the secret store from the location \"{0}\" due to the error \"{1}\""}
    };

  /**
   * Returns the field itself, not a copy.
   */
  public Object[][] getContents()
  {
    return mMessages;
  }

  /**
   * Widens the protected ResourceBundle.setParent to public so callers can chain a parent bundle,
   * which lookups fall back to for keys not listed here.
   */
  public void setParent(ResourceBundle r)
  {
    super.setParent(r);
  }
}
