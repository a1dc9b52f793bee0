/*
 * Swaps the global System.out for a buffer while main runs and restores it in finally, even when
 * main throws; anything other threads print meanwhile is captured too.
 */
package oracle.oai.common.security;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Runs a program's main and returns what it printed.
 */
public class ProgramOutput
{
  public interface Program
  {
    void main(String[] args) throws Exception;
  }

  public static String of(Program program, String... args)
  throws Exception
  {
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed, true));
    try
    {
      program.main(args);
    }
    finally
    {
      System.setOut(out);
    }
    return printed.toString();
  }
}
