/*
 * Writes a control file, with data_file appended as its last entry, and a data file to a temporary
 * folder and reads them with Mms. It then checks the values read, a save after edits and the data
 * period.
 */
package oui.mms.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The control file read and saved back, and the data file's period.
 */
public class MmsTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private Mms read(String control, String data) throws IOException
  {
    File dataFile = folder.newFile();
    Files.write(dataFile.toPath(), data.getBytes());
    File controlFile = folder.newFile();
    Files.write(controlFile.toPath(), (control + "####\ndata_file\n1\n4\n" + dataFile.getPath() + "\n").getBytes());
    return new Mms(controlFile.getPath(), true);
  }

  @Test
  public void controlValuesAreReadChangedAndSavedInTheSameLayout() throws IOException
  {
    Mms mms = read("Test control\n####\nstart_time\n6\n1\n2000\n1\n2\n0\n0\n0\n####\ninitial_deltat\n1\n2\n24.0\n", "D\n####\n2000 1 1 0 0 0 1\n");
    assertEquals(Arrays.asList("2000", "1", "2", "0", "0", "0"), mms.getControlValues("start_time"));
    assertEquals("24.0", mms.getSingleControlValue("initial_deltat"));
    assertNull(mms.getSingleControlValue("absent"));

    mms.setControlValues("start_time", 1, "3");
    mms.setControlValues("initial_deltat", "6.0");
    // An absent name is added after all the entries that were read, with type 4.
    mms.setControlValues("added", "text");
    mms.saveControlFile();
    // The path is rebuilt from ControlMap's folder and short name, so those are checked too.
    String saved = new String(Files.readAllBytes(new File(mms.getControlMap().getDirectory(), mms.getControlMap().getShortFileName()).toPath()));
    String data = mms.getSingleControlValue("data_file");
    // println writes the system line separator, so it is turned into "\n" before comparing.
    assertEquals("Test control\n####\nstart_time\n6\n1\n2000\n3\n2\n0\n0\n0\n####\ninitial_deltat\n1\n2\n6.0\n"
        + "####\ndata_file\n1\n4\n" + data + "\n####\nadded\n1\n4\ntext\n", saved.replace(System.lineSeparator(), "\n"));
  }

  @Test
  public void dataPeriodRunsFromTheFirstToTheLastRecord() throws IOException
  {
    // The header ends at the first line starting with "####", trailing text included; the records
    // carry columns beyond the six date and time fields.
    Mms mms = read("C\n", "Data file\nvar 1\n#### header end\n1999 12 31 6 30 15 1.0 2\n2000 1 1 0 0 0 2.0 3\n2000 3 1 23 0 0 4.0 5\n");
    // The file's month 12 becomes Calendar.DECEMBER through the - 1 in VariableSet.
    assertEquals(new GregorianCalendar(1999, Calendar.DECEMBER, 31, 6, 30, 15).getTime(), mms.getVariableSet().getStart().getTime());
    assertEquals(new GregorianCalendar(2000, Calendar.MARCH, 1, 23, 0, 0).getTime(), mms.getVariableSet().getEnd().getTime());
  }
}
