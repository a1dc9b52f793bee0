/*
 * Runs the installer query classes through RunQuery.main with output captured, and checks the two
 * printed lines: the query's description text, then its answer. Each test gets a fresh temporary
 * folder whose "store" path does not yet exist, and creates a store directly when a case needs
 * one. Expected text uses "\n", which matches println only where the line separator is "\n".
 */
import static org.junit.Assert.assertEquals;

import java.io.File;

import oracle.oai.common.security.ProgramOutput;
import oracle.oai.common.security.wallet.OracleSecretStoreUtility;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the queries the way the installer does, through RunQuery.
 */
public class WalletQueriesTest
{
  @Rule
  public TemporaryFolder mFolder = new TemporaryFolder();

  private String mWrl;

  @Before
  public void setUp()
  {
    // The "Wrl=" prefix is four characters, so substring(4) later gives back the bare path.
    mWrl = "Wrl=" + new File(mFolder.getRoot(), "store").getPath();
  }

  @Test
  public void doesSecretStoreExistAnswersWhetherAStoreIsThere()
  throws Exception
  {
    assertEquals("Creates a Secret store.\nfalse\n", ProgramOutput.of(RunQuery::main, "doesSecretStoreExist", mWrl));
    OracleSecretStoreUtility.createSecretStore(mWrl.substring(4), "Welcome1");
    assertEquals("Creates a Secret store.\ntrue\n", ProgramOutput.of(RunQuery::main, "doesSecretStoreExist", mWrl));
    // With no Wrl input at all the query is expected to answer false.
    assertEquals("Creates a Secret store.\nfalse\n", ProgramOutput.of(RunQuery::main, "doesSecretStoreExist"));
  }

  @Test
  public void doesStoreExistCreatesAStoreOnce()
  throws Exception
  {
    // The first run is expected to answer true and a second with the same inputs false; its
    // description line is the key itself, as libraryTexts expects of unknown keys.
    assertEquals("doesStoreExist_desc\ntrue\n",
      ProgramOutput.of(RunQuery::main, "doesStoreExist", mWrl, "Password=Welcome1"));
    assertEquals("doesStoreExist_desc\nfalse\n",
      ProgramOutput.of(RunQuery::main, "doesStoreExist", mWrl, "Password=Welcome1"));
  }

  @Test
  public void verifyWalletPasswordOpensTheStore()
  throws Exception
  {
    assertEquals("Verifies Wallet Password.\nfalse\n",
      ProgramOutput.of(RunQuery::main, "verifyWalletPassword", mWrl, "Password=Welcome1"));
    OracleSecretStoreUtility.createSecretStore(mWrl.substring(4), "Welcome1");
    assertEquals("Verifies Wallet Password.\ntrue\n",
      ProgramOutput.of(RunQuery::main, "verifyWalletPassword", mWrl, "Password=Welcome1"));
    assertEquals("Verifies Wallet Password.\nfalse\n",
      ProgramOutput.of(RunQuery::main, "verifyWalletPassword", mWrl, "Password=wrong"));
  }

  @Test
  public void libraryTexts()
  {
    assertEquals("Verifies Wallet Password.", OiQueryWalletRes.getString("verifyWalletPassword_desc"));
    assertEquals("Wrl", OiQueryWalletRes.getString("Wrl_name"));
    assertEquals("unknown_desc", OiQueryWalletRes.getString("unknown_desc"));
    assertEquals("Store at x", OiQueryWalletRes.getString("Store at {0}", new String[] {"x"}));
  }
}
