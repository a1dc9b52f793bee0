/*
 * Runs OracleSecretStoreUtility.main with captured output and checks the exact text of successful
 * command sequences across runs and the leading text of each error message. setUp sets only the
 * location; each test sets or clears the password property itself, and tearDown clears both
 * because they are JVM-wide.
 */
package oracle.oai.common.security.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;

import oracle.oai.common.security.ProgramOutput;
import oracle.oai.common.security.SecretStoreException;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class OracleSecretStoreUtilityTest
{
  @Rule
  public TemporaryFolder mFolder = new TemporaryFolder();

  private String mStore;

  @Before
  public void setUp()
  {
    mStore = new File(mFolder.getRoot(), "store").getPath();
    System.setProperty("SECRET_STORE_URI", mStore);
  }

  @After
  public void tearDown()
  {
    System.clearProperty("SECRET_STORE_URI");
    System.clearProperty("SECRET_STORE_PASSWORD");
  }

  @Test
  public void commandsRunAcrossRunsAndAutoLoginViews()
  throws Exception
  {
    System.setProperty("SECRET_STORE_PASSWORD", "Welcome1");
    assertEquals("The secret store has been created at \"" + mStore + "\"\n"
      + "The secret \"MyDb\" has been added to the secret store\n",
      ProgramOutput.of(OracleSecretStoreUtility::main, "-createstore", "-createsecret", "MyDb", "1"));
    // Commands run left to right, so the first view shows 1 and the last shows the updated 2.
    assertEquals("1\nThe secret \"MyDb\" has been updated in the secret store\n2\n",
      ProgramOutput.of(OracleSecretStoreUtility::main, "-viewsecret", "MyDb", "-updatesecret", "MyDb", "2",
        "-viewsecret", "MyDb"));

    System.clearProperty("SECRET_STORE_PASSWORD");
    // With no password property set, viewing is still expected to print the stored value.
    assertEquals("2\n", ProgramOutput.of(OracleSecretStoreUtility::main, "-viewsecret", "MyDb"));

    System.setProperty("SECRET_STORE_PASSWORD", "Welcome1");
    // A view after deletion prints null for the missing secret.
    assertEquals("The secret \"MyDb\" has been deleted from the secret store\nnull\n"
      + "The secret store has been deleted from \"" + mStore + "\"\n",
      ProgramOutput.of(OracleSecretStoreUtility::main, "-deletesecret", "MyDb", "-viewsecret", "MyDb", "-deletestore"));
    assertFalse(OracleSecretStoreUtility.doesSecretStoreExist(mStore));
  }

  @Test
  public void failuresEndInTheWalletMessages()
  throws Exception
  {
    System.setProperty("SECRET_STORE_PASSWORD", "Welcome1");
    assertMessage("The secret store does not exist at the location \"" + mStore + "\"", "-viewsecret", "a");
    // The location is removed for one check and set back, since the remaining checks need it.
    System.clearProperty("SECRET_STORE_URI");
    assertMessage("Please provide value for the property \"SECRET_STORE_URI\"", "-createstore");
    System.setProperty("SECRET_STORE_URI", mStore);

    // Created directly, without secrets, so -createstore now meets an existing store and updating
    // a missing name fails.
    OracleSecretStoreUtility.createSecretStore(mStore, "Welcome1");
    assertMessage("The secret store already exists at the location \"" + mStore + "\"", "-createstore");
    assertMessage("The secret \"a\" is not available in the secret store located at \"" + mStore + "\"",
      "-updatesecret", "a", "1");

    System.setProperty("SECRET_STORE_PASSWORD", "wrong");
    // Only the start is compared, so a message may carry more text after the expected part, as
    // this one ending in "due to the error" may.
    assertMessage("Could not open the secret store from the location \"" + mStore + "\" due to the error",
      "-viewsecret", "a");
    System.clearProperty("SECRET_STORE_PASSWORD");
    assertMessage("Please provide value for the property \"SECRET_STORE_PASSWORD\"", "-deletestore");
  }

  private void assertMessage(String expected, String... args)
  throws Exception
  {
    try
    {
      ProgramOutput.of(OracleSecretStoreUtility::main, args);
      // fail() throws AssertionError, which the catch does not take, so a run that ends without a
      // SecretStoreException fails with the expected text as its message.
      fail(expected);
    }
    catch (SecretStoreException e)
    {
      assertTrue(e.getMessage(), e.getMessage().startsWith(expected));
    }
  }
}
