package oui.mms.datatypes;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The values of a control file by name, in the file's order, and where the file lies.
 */
public class ControlMap extends LinkedHashMap<String, List<String>>
{
  private final File file;

  public ControlMap(String fileName)
  {
    // Made absolute so that getParent gives a folder even for a bare file name.
    file = new File(fileName).getAbsoluteFile();
  }

  /** The absolute folder of the control file. */
  public String getDirectory()
  {
    return file.getParent();
  }

  /** The control file's name without its folder. */
  public String getShortFileName()
  {
    return file.getName();
  }
}
