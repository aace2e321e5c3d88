package oui.util.concurrent;

import java.io.IOException;

/**
 * Runs a command line, split on white space, with its output going to this program's own output.
 */
public class CommandRunner
{
  private final String commandLine;

  public CommandRunner(String commandLine)
  {
    this.commandLine = commandLine;
  }

  /**
   * Runs the command and waits for it to end. Throws IOException when the program cannot be
   * started, when it ends with a status other than 0, or when the wait is interrupted.
   */
  public void evaluate() throws IOException
  {
    // Trimmed first so that the first word is not empty. There is no quoting, so an argument
    // cannot hold spaces. A missing program throws IOException from start.
    Process process = new ProcessBuilder(commandLine.trim().split("\\s+")).inheritIO().start();
    int status;
    try
    {
      status = process.waitFor();
    }
    catch (InterruptedException e)
    {
      // Ends the child so that it does not keep running once the wait is given up.
      process.destroy();
      throw new IOException("interrupted while waiting for " + commandLine, e);
    }
    if (status != 0)
      throw new IOException(commandLine + " ended with status " + status);
  }
}
