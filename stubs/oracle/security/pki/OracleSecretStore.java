/*
 * Stand-in for the wallet library's secret store (outside code, not part of this project): the
 * named secrets of one wallet, held in memory; OracleWallet reads and writes them.
 */
package oracle.security.pki;

import java.util.Enumeration;
import java.util.Properties;

public class OracleSecretStore
{
  /**
   * Secret names keep their case.
   */
  private Properties mSecrets = new Properties();

  Properties getSecrets()
  {
    return mSecrets;
  }

  public void setSecret(String alias, char[] secret)
  {
    mSecrets.setProperty(alias, new String(secret));
  }

  public char[] getSecret(String alias)
  {
    return mSecrets.getProperty(alias).toCharArray();
  }

  public boolean containsAlias(String alias)
  {
    return mSecrets.containsKey(alias);
  }

  public void deleteSecret(String alias)
  {
    mSecrets.remove(alias);
  }

  public Enumeration internalAliases()
  {
    return mSecrets.propertyNames();
  }
}
