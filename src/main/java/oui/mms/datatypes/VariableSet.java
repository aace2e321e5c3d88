package oui.mms.datatypes;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * The period of a model data file: header lines up to and including the first line starting with
 * "####", then one record a line that starts with year, month, day, hour, minute and second.
 */
public class VariableSet
{
  private OuiCalendar start;
  private OuiCalendar end;

  public VariableSet(String fileName) throws IOException
  {
    BufferedReader in = new BufferedReader(new FileReader(fileName));
    try
    {
      String line = in.readLine();
      // Without a "####" line, every line is skipped, and start and end stay null.
      while (line != null && !line.startsWith("####"))
        line = in.readLine();
      for (line = in.readLine(); line != null; line = in.readLine())
      {
        String[] fields = line.trim().split("\\s+");
        // Blank lines and lines with fewer than six fields are skipped.
        if (fields.length < 6)
          continue;
        // Months count from 1 in the file and from 0 in OuiCalendar.
        end = new OuiCalendar(Integer.parseInt(fields[0]), Integer.parseInt(fields[1]) - 1, Integer.parseInt(fields[2]), Integer.parseInt(fields[3]), Integer.parseInt(fields[4]), Integer.parseInt(fields[5]));
        // start keeps the first record's object; each later record makes a new object for end.
        if (start == null)
          start = end;
      }
    }
    finally
    {
      in.close();
    }
  }

  /** The first record's date and time. */
  public OuiCalendar getStart()
  {
    return start;
  }

  /** The last record's date and time. */
  public OuiCalendar getEnd()
  {
    return end;
  }
}
