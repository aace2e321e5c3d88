/*
 * Each test writes a control file and a data file to the working folder, reads them with Mms,
 * builds MmsEspRunGui on the result and works the panel through ComponentTree; a button that opens
 * a dialog or window is expected to throw HeadlessException.
 */
package oui.mms.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.awt.HeadlessException;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

import oui.ComponentTree;

/**
 * The run program's jobs. Tests run in target/, so the control file names ../stubs/model as the
 * example's does, and the model finds the control file in the working folder.
 */
public class MmsEspRunGuiTest
{
  /**
   * The forecast start_time is 2001-02-03 and the end_time 2001-02-09, both at midnight; the file
   * names are relative to the working folder.
   */
  private static final String CONTROL = "Run test\n####\nstart_time\n6\n1\n2001\n2\n3\n0\n0\n0\n"
      + "####\nend_time\n6\n1\n2001\n2\n9\n0\n0\n0\n####\ninitial_deltat\n1\n2\n24.0\n"
      + "####\ninit_vars_from_file\n1\n1\n0\n####\nmodel_output_file\n1\n4\nrun-test.out\n"
      + "####\nvar_init_file\n1\n4\nrun-test.init\n####\nexecutable_model\n1\n4\n../stubs/model\n"
      + "####\ndata_file\n1\n4\nrun-test.data\n";

  private Mms mms;
  private MmsEspRunGui gui;

  @Before
  public void buildPanel() throws IOException
  {
    Files.write(new File("run-test.control").toPath(), CONTROL.getBytes());
    // The data period runs from 2001-01-31 00:00 to 2001-02-10 12:00.
    Files.write(new File("run-test.data").toPath(), "Data\n####\n2001 1 31 0 0 0 1.0\n2001 2 10 12 0 0 2.0\n".getBytes());
    // Removing the old output lets the Start test see only its own run.
    new File("run-test.out").delete();
    mms = new Mms("run-test.control", false);
    gui = new MmsEspRunGui(mms);
  }

  private void click(String text)
  {
    // Clicks every button with that text, and none if no text matches.
    for (JButton button : ComponentTree.find(gui, JButton.class))
      if (button.getText().equals(text))
        button.doClick();
  }

  private void clickToDialog(String text)
  {
    try
    {
      click(text);
      fail("the dialog or window cannot open headless");
    }
    catch (HeadlessException e)
    {
    }
  }

  private String read(String fileName) throws IOException
  {
    return new String(Files.readAllBytes(new File(fileName).toPath()));
  }

  @Test
  public void showsTimesAndFieldEditsReachTheControlValues()
  {
    JTable table = ComponentTree.find(gui, JTable.class).get(0);
    assertEquals("Forecast Start", table.getColumnName(3));
    // The expected values put the year in row 5, the month in 4, the day in 3 and the hour in 2: 9
    // is end_time's day, 31 the data start's day, and 2 and 12 the data end's month and hour.
    assertEquals(2001, table.getValueAt(5, 3));
    assertEquals(9, table.getValueAt(3, 4));
    assertEquals(31, table.getValueAt(3, 5));
    assertEquals(2, table.getValueAt(4, 6));
    assertEquals(12, table.getValueAt(2, 6));

    // The file panel's fields come first in the tree, then the init time step.
    List<JTextField> fields = ComponentTree.find(gui, JTextField.class);
    assertEquals("run-test.out", fields.get(0).getText());
    assertEquals("run-test.init", fields.get(1).getText());
    assertEquals("24.0", fields.get(2).getText());
    fields.get(1).setText("other.init");
    fields.get(1).postActionEvent();
    fields.get(2).setText("6.0");
    fields.get(2).postActionEvent();
    // The second check box is expected to turn init_vars_from_file from 0 to 1.
    ComponentTree.find(gui, JCheckBox.class).get(1).doClick();
    assertEquals("6.0", mms.getSingleControlValue("initial_deltat"));
    assertEquals("other.init", mms.getSingleControlValue("var_init_file"));
    assertEquals("1", mms.getSingleControlValue("init_vars_from_file"));
  }

  @Test
  public void forecastColumnsEditTheTimesTheyShow()
  {
    JTable table = ComponentTree.find(gui, JTable.class).get(0);
    table.setValueAt(2005, 5, 3);
    table.setValueAt(28, 3, 4);
    table.setValueAt(1999, 5, 1);
    assertEquals(2005, table.getValueAt(5, 3));
    assertEquals(28, table.getValueAt(3, 4));
    // A year typed into column 1 is expected not to take, and the cell still shows -999.
    assertEquals(-999, table.getValueAt(5, 1));
    // Only the column 3 year reaches start_time; the day edit in column 4 leaves its day at 3.
    assertEquals(Arrays.asList("2005", "2", "3", "0", "0", "0"), mms.getControlValues("start_time"));
  }

  @Test
  public void startSavesTheControlFileAndRunsTheModel() throws IOException
  {
    mms.setControlValues("end_time", 2, "20");
    clickToDialog("Start");
    // The output carries end day 20, so the control file is expected to be saved before the model
    // runs.
    assertEquals("run-test.control start_time 2001 2 3 0 0 0 end_time 2001 2 20 0 0 0\n", read("run-test.out"));
  }

  @Test
  public void closeSavesTheControlFile() throws IOException
  {
    mms.setControlValues("initial_deltat", "12.0");
    click("Close");
    // Close is expected to save the file in the layout it was read in, with only initial_deltat
    // changed.
    assertEquals(CONTROL.replace("24.0", "12.0"), read("run-test.control"));
  }

  @Test
  public void helpOpensItsWindow()
  {
    clickToDialog("Help");
  }
}
