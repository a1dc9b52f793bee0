/*
 * Loads the query class named by the first argument, turns each further Name=value argument into
 * an input element, runs the query, and prints the query's description text followed by its
 * answer.
 */
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilQuery;

/**
 * Does the installer's part for one query class:
 * java RunQuery <queryClass> [Name=value ...]
 */
public class RunQuery
{
  public static void main(String[] args) throws Exception
  {
    if (args.length == 0)
    {
      System.out.println("Usage : java RunQuery <queryClass> [Name=value ...]");
      return;
    }
    OiilQuery query = (OiilQuery)Class.forName(args[0]).newInstance();
    Vector input = new Vector();
    for (int i = 1; i < args.length; i++)
    {
      // Splits at the first '='; an argument without one gives -1 and substring throws.
      int equals = args[i].indexOf('=');
      input.addElement(new OiilActionInputElement(args[i].substring(0, equals), args[i].substring(equals + 1)));
    }
    Object answer = query.performQuery(input);
    System.out.println(OiQueryWalletRes.getString(args[0] + "_desc"));
    System.out.println(answer);
  }
}
