/*
 * Installer query that checks the "Password" input against the secret store at "Wrl". It first
 * confirms the store exists, then opens it with the password, and returns Boolean true only if
 * both steps succeed. A missing store, or a SecretStoreException from either step, gives false,
 * with the exception printed.
 */
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilQuery;

public class verifyWalletPassword implements OiilQuery
{
    // implements OiilQuery
    public Object performQuery(Vector theInput)
    {
        boolean    theBoolValue = true;
        // Holds the answer, while theBoolValue only records whether the store exists.
        boolean    theVarifyPassword = true;
        Boolean    theRetValue = new Boolean (false );
        String     theWrl = (String) retItem (theInput, "Wrl");
        String     thePassword = (String) retItem (theInput, "Password");

        try
        {
            theBoolValue = oracle.oai.common.security.wallet.OracleSecretStoreUtility.doesSecretStoreExist(theWrl);
            if (theBoolValue)
            {
                try
                {
                    // The returned store is not kept; finishing this call without an exception is
                    // what leaves the answer true.
                    oracle.oai.common.security.wallet.OracleSecretStoreUtility.getSecretStore(theWrl, thePassword);
                }
                catch (oracle.oai.common.security.SecretStoreException theEx)
                {
                    theEx.printStackTrace();
                    theVarifyPassword = false;
                }
            }
            else
            {
               theVarifyPassword = false;
            }
        }
        catch (oracle.oai.common.security.SecretStoreException theEx)
        {
            theEx.printStackTrace();
           theVarifyPassword = false;
        }

        theRetValue = new Boolean (theVarifyPassword);
        return theRetValue;
    }

    /**
     * Retrieves an item from the input vector, returns null if there is no
     * item with the specified name in the input vector.
     */
    Object retItem (Vector theInput, String theName)
    {
        // vectIndexOf gives -1 for an absent name, so a missing Wrl or Password is passed on as
        // null.
        int theIndex = oracle.sysman.oii.oiix.OiixVectorOps.vectIndexOf (theInput, theName);
        if (theIndex == -1) {
            return null;
        }
        else {
            oracle.sysman.oii.oiil.OiilActionInputElement theElem;
            theElem = (oracle.sysman.oii.oiil.OiilActionInputElement)theInput.elementAt(theIndex);
            return theElem.getObject();
        }
    }

}
