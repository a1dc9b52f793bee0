/*
 * Stand-in for the installer's query interface (outside code, not part of this project): the
 * installer loads a query class by name and calls performQuery with its inputs.
 */
package oracle.sysman.oii.oiil;

import java.util.Vector;

public interface OiilQuery
{
  /**
   * @param theInput the inputs, each an OiilActionInputElement
   * @return the answer
   */
  Object performQuery(Vector theInput);
}
