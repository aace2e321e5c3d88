package oui.mms.gui;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oui.mms.datatypes.ControlMap;
import oui.mms.datatypes.VariableSet;

/**
 * A model's control file and the data file that its data_file value names. The control file's
 * first line is a description; then each entry is a line "####", the name, the number of values,
 * a type code (1 integer, 2 real, 4 text) and one value a line.
 */
public class Mms
{
  private final String controlFileName;
  private final boolean topLevel;
  private final ControlMap controlMap;
  private final Map<String, String> types = new HashMap<String, String>();
  private final String description;
  private final VariableSet variableSet;

  public Mms(String controlFileName, boolean topLevel) throws IOException
  {
    this.controlFileName = controlFileName;
    this.topLevel = topLevel;
    controlMap = new ControlMap(controlFileName);
    BufferedReader in = new BufferedReader(new FileReader(controlFileName));
    try
    {
      // The first line is kept as the description and is never taken for an entry.
      description = in.readLine();
      for (String line = in.readLine(); line != null; line = in.readLine())
      {
        // Lines outside entries are skipped, including values beyond the stated count.
        if (!line.trim().equals("####"))
          continue;
        // A file that ends inside an entry fails here with NullPointerException.
        String name = in.readLine().trim();
        int count = Integer.parseInt(in.readLine().trim());
        // The type code is kept as text and written back unchanged.
        types.put(name, in.readLine().trim());
        List<String> values = new ArrayList<String>();
        for (int i = 0; i < count; i++)
          values.add(in.readLine().trim());
        // A repeated name replaces the earlier values but keeps its first place in the order.
        controlMap.put(name, values);
      }
    }
    finally
    {
      in.close();
    }
    // This must follow the reading, since data_file is a control value. A control file without
    // data_file fails here.
    variableSet = new VariableSet(getSingleControlValue("data_file"));
  }

  /** The first value of the name, or null for an absent name. */
  public String getSingleControlValue(String name)
  {
    List<String> values = controlMap.get(name);
    // A name with no values throws IndexOutOfBoundsException.
    return values == null ? null : values.get(0);
  }

  public List<String> getControlValues(String name)
  {
    return controlMap.get(name);
  }

  /** Replaces all values of the name by one; an absent name is added as text. */
  public void setControlValues(String name, String value)
  {
    // A name that is already present keeps its type code.
    if (!controlMap.containsKey(name))
      types.put(name, "4");
    // A new one-value list, so the saved count becomes 1.
    List<String> values = new ArrayList<String>();
    values.add(value);
    controlMap.put(name, values);
  }

  public void setControlValues(String name, int index, String value)
  {
    // An absent name throws NullPointerException. The list keeps its length.
    controlMap.get(name).set(index, value);
  }

  /** Writes the control file back in its own layout; an I/O error is printed, not thrown. */
  public void saveControlFile()
  {
    try
    {
      // println ends lines with the platform's line separator. Entries come in map order, so names
      // added later go at the end.
      PrintWriter out = new PrintWriter(new FileWriter(controlFileName));
      out.println(description);
      for (Map.Entry<String, List<String>> entry : controlMap.entrySet())
      {
        out.println("####");
        out.println(entry.getKey());
        out.println(entry.getValue().size());
        out.println(types.get(entry.getKey()));
        for (String value : entry.getValue())
          out.println(value);
      }
      out.close();
      // PrintWriter does not throw on write errors; checkError after close is the only way they
      // show.
      if (out.checkError())
        throw new IOException("cannot write " + controlFileName);
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }

  public boolean isTopLevel()
  {
    return topLevel;
  }

  public ControlMap getControlMap()
  {
    return controlMap;
  }

  public VariableSet getVariableSet()
  {
    return variableSet;
  }
}
