/*
 * Resource bundle, loaded by the base name "libRes", that maps the wallet query names and input
 * keys to display strings. OiQueryWalletRes looks up _desc keys with a _runtime suffix first.
 */
import java.util.ListResourceBundle;

public class libRes extends ListResourceBundle 
{
    public Object[][] getContents() 
    {
        return contents;
    }
    
    /**
     * Each row is a key/value pair; a key absent here makes OiQueryWalletRes return the key
     * itself.
     */
    static final Object[][] contents = {
        {"Name", "walletQueries"},
        {"Description", "Contains actions pertaining to wallet manipulation"},
            {"doesSecretStoreExist" , "doesSecretStoreExist"},
            {"doesSecretStoreExist_desc" , "Creates a Secret store."},
            {"verifyWalletPassword" , "verifyWalletPassword"},
            {"verifyWalletPassword_desc" , "Verifies Wallet Password."},
        {"Wrl_name", "Wrl"},
        {"Wrl_desc", "Wrl"},
        {"Password_name", "Password"},
        {"Password_desc", "Password"}};
}
