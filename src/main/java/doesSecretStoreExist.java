/*
 * Installer query that reports whether a secret store exists at the location given as the "Wrl"
 * input and returns a Boolean; a SecretStoreException is printed and yields false.
 */
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilQuery;

public class doesSecretStoreExist implements OiilQuery
{
    // implements OiilQuery
    public Object performQuery(Vector theInput)
    {
        boolean    theBoolValue = false;
        Boolean    theRetValue = new Boolean (theBoolValue);
        String     theWrl = (String) retItem (theInput, "Wrl");

        try
        {
            theBoolValue = oracle.oai.common.security.wallet.OracleSecretStoreUtility.doesSecretStoreExist(theWrl);
        }
        catch (oracle.oai.common.security.SecretStoreException theEx)
        {
            theEx.printStackTrace();
        }

        // theRetValue is rebuilt here because the Boolean made before the call holds the initial
        // false, not the result.
        theRetValue = new Boolean (theBoolValue);
        return theRetValue;
    }

    /**
     * Retrieves an item from the input vector, returns null if there is no
     * item with the specified name in the input vector.
     */
    Object retItem (Vector theInput, String theName)
    {
        // vectIndexOf gives -1 when no element matches the name, so a missing input comes back as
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
