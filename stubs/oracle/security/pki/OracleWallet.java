/*
 * Stand-in for the wallet library's wallet (outside code, not part of this project). A wallet
 * lives in a folder: ewallet.p12 keeps the secrets under the wallet's password, and the
 * auto-login copy cwallet.sso keeps them with the password itself under an empty password, so
 * it opens without one. Both are the JDK's PKCS12 key stores.
 */
package oracle.security.pki;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.crypto.spec.SecretKeySpec;

public class OracleWallet
{
  private static final String WALLET_FILE = "ewallet.p12";
  private static final String SSO_FILE = "cwallet.sso";
  private static final String SECRETS_ENTRY = "secrets";
  private static final String PASSWORD_ENTRY = "password";
  private static final char[] NO_PASSWORD = new char[0];

  private String mLocation;
  private char[] mPassword;
  private OracleSecretStore mSecretStore;

  public boolean exists(String location)
  throws IOException
  {
    return new File(location, WALLET_FILE).isFile();
  }

  public void create(char[] password)
  {
    mPassword = password;
    mSecretStore = new OracleSecretStore();
  }

  public void saveAs(String location)
  throws IOException, GeneralSecurityException
  {
    new File(location).mkdirs();
    mLocation = location;
    write(WALLET_FILE);
  }

  public void createSSO()
  throws IOException, GeneralSecurityException
  {
    write(SSO_FILE);
  }

  /**
   * A null password opens the auto-login copy; a wrong one fails the key store's integrity check.
   */
  public void open(String location, char[] password)
  throws IOException, GeneralSecurityException
  {
    char[] storePassword = (password == null) ? NO_PASSWORD : password;
    KeyStore keyStore = KeyStore.getInstance("PKCS12");
    InputStream in = new FileInputStream(new File(location, (password == null) ? SSO_FILE : WALLET_FILE));
    try
    {
      keyStore.load(in, storePassword);
    }
    finally
    {
      in.close();
    }
    mSecretStore = new OracleSecretStore();
    mSecretStore.getSecrets().load(new ByteArrayInputStream(keyStore.getKey(SECRETS_ENTRY, storePassword).getEncoded()));
    mPassword = (password == null)
      ? new String(keyStore.getKey(PASSWORD_ENTRY, storePassword).getEncoded(), "UTF-8").toCharArray()
      : password;
    mLocation = location;
  }

  /**
   * Writes the wallet and, where there is one, its auto-login copy.
   */
  public void save()
  throws IOException, GeneralSecurityException
  {
    write(WALLET_FILE);
    if (new File(mLocation, SSO_FILE).isFile())
    {
      write(SSO_FILE);
    }
  }

  public OracleSecretStore getSecretStore()
  {
    return mSecretStore;
  }

  public void setSecretStore(OracleSecretStore secretStore)
  {
    mSecretStore = secretStore;
  }

  public void deleteSSOWallet()
  {
    new File(mLocation, SSO_FILE).delete();
  }

  public void deleteWallet()
  {
    new File(mLocation, WALLET_FILE).delete();
  }

  /**
   * The secrets go into the key store as one entry; the auto-login copy (empty store password)
   * also holds the wallet's password, so that a save can rewrite the wallet itself.
   */
  private void write(String fileName)
  throws IOException, GeneralSecurityException
  {
    boolean autoLogin = SSO_FILE.equals(fileName);
    char[] storePassword = autoLogin ? NO_PASSWORD : mPassword;
    ByteArrayOutputStream secrets = new ByteArrayOutputStream();
    mSecretStore.getSecrets().store(secrets, null);
    KeyStore keyStore = KeyStore.getInstance("PKCS12");
    keyStore.load(null, null);
    keyStore.setKeyEntry(SECRETS_ENTRY, new SecretKeySpec(secrets.toByteArray(), "AES"), storePassword, null);
    if (autoLogin)
    {
      keyStore.setKeyEntry(PASSWORD_ENTRY, new SecretKeySpec(new String(mPassword).getBytes("UTF-8"), "AES"),
        storePassword, null);
    }
    OutputStream out = new FileOutputStream(new File(mLocation, fileName));
    try
    {
      keyStore.store(out, storePassword);
    }
    finally
    {
      out.close();
    }
  }
}
