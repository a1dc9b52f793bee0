/*
 * Stand-in for the installer's query input (outside code, not part of this project): one named
 * input value.
 */
package oracle.sysman.oii.oiil;

public class OiilActionInputElement
{
  private String mName;
  private Object mObject;

  public OiilActionInputElement(String name, Object object)
  {
    mName = name;
    mObject = object;
  }

  public String getName()
  {
    return mName;
  }

  public Object getObject()
  {
    return mObject;
  }
}
