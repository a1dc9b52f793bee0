/*
 * Installer query that creates a secret store at the "Wrl" location, protected by the "Password"
 * input, and returns Boolean true when creation succeeds; a SecretStoreException is printed and
 * yields false.
 */
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilQuery;

public class doesStoreExist implements OiilQuery
{
    // implements OiilQuery
    public Object performQuery(Vector theInput)
    {
        // Starts as true, so only a failed creation changes the answer.
        Boolean    theBoolValue = new Boolean (true);
        String     theWrl = (String) retItem (theInput, "Wrl");
        String     thePassword = (String) retItem (theInput, "Password");

        try
        {
            oracle.oai.common.security.wallet.OracleSecretStoreUtility.createSecretStore(theWrl, thePassword);
        }
        catch (oracle.oai.common.security.SecretStoreException theEx)
        {
            theEx.printStackTrace();
            theBoolValue = new Boolean (false);
        }

        return theBoolValue;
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
