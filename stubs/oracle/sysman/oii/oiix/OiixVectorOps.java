/*
 * Stand-in for the installer's vector helpers (outside code, not part of this project).
 */
package oracle.sysman.oii.oiix;

import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;

public class OiixVectorOps
{
  /**
   * @return the index of the input element named name, or -1 where there is none
   */
  public static int vectIndexOf(Vector theVector, String name)
  {
    for (int i = 0; i < theVector.size(); i++)
    {
      if (((OiilActionInputElement)theVector.elementAt(i)).getName().equals(name))
      {
        return i;
      }
    }
    return -1;
  }
}
