/*
 * Runs SecretStoreUtility.main with captured output, the store's location and password passed as
 * system properties, and checks that the commands of one run act in order and that a later run
 * sees what an earlier one stored. It also covers a refused command and the password prompt on
 * standard input.
 */
package oracle.oai.common.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.InputStream;

import oracle.oai.common.security.wallet.OracleSecretStoreUtility;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SecretStoreUtilityTest
{
  @Rule
  public TemporaryFolder mFolder = new TemporaryFolder();

  private String mStore;

  @Before
  public void setUp()
  {
    mStore = new File(mFolder.getRoot(), "store").getPath();
    // System properties are global to the JVM, so tearDown clears both to keep them from reaching
    // other tests.
    System.setProperty("SECRET_STORE_URI", mStore);
    System.setProperty("SECRET_STORE_PASSWORD", "Welcome1");
  }

  @After
  public void tearDown()
  {
    System.clearProperty("SECRET_STORE_URI");
    System.clearProperty("SECRET_STORE_PASSWORD");
  }

  @Test
  public void commandsRunLeftToRightAcrossRuns()
  throws Exception
  {
    String out = ProgramOutput.of(SecretStoreUtility::main, "-createstore", "-createsecret", "MyDb", "1",
      "-createsecret", "b", "2", "-listsecrets");
    assertTrue(out, out.contains("The secret store has been created at \"" + mStore + "\""));
    assertTrue(out, out.contains("The secret \"MyDb\" has been added to the secret store"));
    assertTrue(out, out.contains("MyDb\n") && out.contains("b\n"));

    // The second run starts from the files the first wrote, so the store already holds MyDb with
    // value 1.
    out = ProgramOutput.of(SecretStoreUtility::main, "-viewsecret", "MyDb", "-updatesecret", "MyDb", "3",
      "-deletesecret", "b", "-listsecrets");
    assertEquals("1\nThe secret \"MyDb\" has been updated in the secret store\n"
      + "The secret \"b\" has been deleted from the secret store\nMyDb\n", out);
    assertEquals("3", OracleSecretStoreUtility.getSecret(mStore, "Welcome1", "MyDb"));
    // After deleting, getSecret is expected to give null for the name.
    assertNull(OracleSecretStoreUtility.getSecret(mStore, "Welcome1", "b"));

    out = ProgramOutput.of(SecretStoreUtility::main, "-deletestore");
    assertEquals("The secret store has been deleted from \"" + mStore + "\"\n", out);
    assertFalse(OracleSecretStoreUtility.doesSecretStoreExist(mStore));
  }

  @Test
  public void createSecretWithoutValueIsRefused()
  throws Exception
  {
    try
    {
      ProgramOutput.of(SecretStoreUtility::main, "-createstore", "-createsecret", "a");
      // fail() throws AssertionError, which the catch below does not take, so reaching it fails
      // the test.
      fail();
    }
    catch (SecretStoreException e)
    {
      assertEquals("Please provide a secret and its value", e.getMessage());
    }
  }

  /**
   * The timeout bounds a run that might wait on input that never comes.
   */
  @Test(timeout = 10000)
  public void passwordIsReadFromStandardInput()
  throws Exception
  {
    OracleSecretStoreUtility.createSecretStore(mStore, "Welcome1", "a", "1");
    // With no password property the utility is expected to prompt and read a line from System.in.
    System.clearProperty("SECRET_STORE_PASSWORD");
    InputStream in = System.in;
    System.setIn(new ByteArrayInputStream("Welcome1\n".getBytes()));
    try
    {
      String out = ProgramOutput.of(SecretStoreUtility::main, "-viewsecret", "a");
      assertTrue(out, out.contains("Enter the admin password : "));
      assertTrue(out, out.endsWith("1\n"));

      System.clearProperty("SECRET_STORE_PASSWORD");
      // Empty input ends the stream before any password, expected as a SecretStoreException caused
      // by EOFException.
      System.setIn(new ByteArrayInputStream(new byte[0]));
      try
      {
        ProgramOutput.of(SecretStoreUtility::main, "-viewsecret", "a");
        fail();
      }
      catch (SecretStoreException e)
      {
        assertTrue(e.getCause() instanceof EOFException);
      }
    }
    finally
    {
      // System.in is global too, so it is restored even when an assertion fails.
      System.setIn(in);
    }
  }
}
