/*
 * Runs the commands true and false, which must be on the path, and a missing program, whose start
 * fails with IOException before any status is read.
 */
package oui.util.concurrent;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;

import org.junit.Test;

public class CommandRunnerTest
{
  @Test
  public void endsQuietlyOnlyWhenTheProgramSucceeds() throws IOException
  {
    new CommandRunner("true").evaluate();
    try
    {
      new CommandRunner("false").evaluate();
      fail("status 1 taken as success");
    }
    catch (IOException e)
    {
      // false ends with status 1, and the message must name it.
      assertTrue(e.getMessage(), e.getMessage().contains("status 1"));
    }
    try
    {
      new CommandRunner("no-such-program -batch").evaluate();
      fail("a missing program taken as success");
    }
    catch (IOException e)
    {
    }
  }
}
