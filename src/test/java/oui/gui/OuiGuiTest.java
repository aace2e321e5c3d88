/*
 * Before each test, a three-feature theme and a four-day animation file are written to a temporary
 * folder and an OuiGui is built on them; widgets are then found through ComponentTree. Expected
 * colors come from ColorRange over 0..0.8, the precip range over every day and feature.
 * getOuiGisPanel reads a static field, so it returns the panel built for the current test.
 */
package oui.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.awt.HeadlessException;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.DateFormat;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import oui.ComponentTree;
import oui.animationTool.AnimationToolGui;
import oui.animationTool.ColorRange;
import oui.animationTool.KeyFrame;
import oui.mms.datatypes.SpaceTimeSeriesData;

/**
 * The map program's jobs: the date slider, the "Show Key" box and the key's end fields, with the
 * slider's labels and setTimeWidgets.
 */
public class OuiGuiTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private OuiGui gui;
  private File anim;

  /**
   * The theme lists its features 3, 1, 2, and the map shows the second variable, so a box colored
   * by another feature's or the first variable's values shows up.
   */
  @Before
  public void buildMap() throws IOException
  {
    File theme = folder.newFile("theme.csv");
    Files.write(theme.toPath(), "hru_id,name\n3,c\n1,a\n2,b\n".getBytes());
    anim = folder.newFile("anim.dat");
    Files.write(anim.toPath(), ("# test\ndate id tmax precip\n"
        + "2000-01-01 1 1.0 0.0\n2000-01-01 2 2.0 0.4\n2000-01-01 3 3.0 0.8\n"
        + "2000-01-02 1 4.0 0.2\n2000-01-02 2 5.0 0.6\n2000-01-02 3 6.0 0.1\n"
        + "2000-01-03 1 9.0 0.8\n2000-01-03 2 0.0 0.0\n2000-01-03 3 7.0 0.3\n"
        + "2000-01-04 1 2.0 0.5\n2000-01-04 2 3.0 0.7\n2000-01-04 3 4.0 0.6\n").getBytes());
    gui = new OuiGui(theme.getPath(), anim.getPath(), "hru_id", "precip");
  }

  /** Asserts each box's color, the boxes in the theme's order 3, 1, 2. */
  private void assertBoxes(ColorRange range, double... values)
  {
    // The map panel's JLabels, in tree order, are taken as the boxes, so box i belongs to the
    // theme's i-th feature.
    List<JLabel> boxes = ComponentTree.find(OuiGui.getOuiGisPanel(), JLabel.class);
    for (int i = 0; i < values.length; i++)
      assertEquals("box " + i, range.getColorForValue(values[i]), boxes.get(i).getBackground());
  }

  private String day(int day)
  {
    // Formats a January 2000 day in the default locale's medium style, so the expectations match
    // what that locale prints.
    return DateFormat.getDateInstance(DateFormat.MEDIUM).format(new GregorianCalendar(2000, 0, day).getTime());
  }

  @Test
  public void sliderMovesTheDateAndRecolorsTheMap()
  {
    JSlider slider = ComponentTree.find(gui, JSlider.class).get(0);
    // Slider value 3 is expected to select January 3, whose precip of 0.8, 0.0 and 0.3 for
    // features 1, 2 and 3 reads 0.3, 0.8, 0.0 in theme order.
    slider.setValue(3);
    assertEquals(day(3), ComponentTree.find(gui, JTextField.class).get(0).getText());
    assertBoxes(new ColorRange(10, 0, 0.8), 0.3, 0.8, 0.0);
  }

  @Test
  public void showKeyRecolorsTheMap()
  {
    assertEquals(Color.GRAY, ComponentTree.find(OuiGui.getOuiGisPanel(), JLabel.class).get(0).getBackground());
    try
    {
      // Headless, the key's window throws HeadlessException, yet by then the boxes must show day
      // 1: 0.8, 0.0, 0.4 in theme order.
      ComponentTree.find(gui, JCheckBox.class).get(0).doClick();
      fail("the key's window cannot open headless");
    }
    catch (HeadlessException e)
    {
    }
    assertBoxes(new ColorRange(10, 0, 0.8), 0.8, 0.0, 0.4);
  }

  @Test
  public void sliderLabelsAndTimeWidgetsShowTheirOwnStep() throws IOException
  {
    JSlider slider = ComponentTree.find(gui, JSlider.class).get(0);
    // The label at key 2 is expected to read January 2, so keys count days from 1 while time steps
    // count from 0.
    assertEquals(day(2), ((JLabel) slider.getLabelTable().get(2)).getText());
    SpaceTimeSeriesData series = new SpaceTimeSeriesData(anim.getPath());
    series.setTimeStep(2);
    // The slider and date field are expected to follow a separate series set to step 2, which is
    // slider value 3.
    ComponentTree.find(gui, AnimationToolGui.class).get(0).setTimeWidgets(series);
    assertEquals(3, slider.getValue());
    assertEquals(day(3), ComponentTree.find(gui, JTextField.class).get(0).getText());
  }

  @Test
  public void keyEndFieldsRebuildTheBinsOrResetTheField()
  {
    AnimationToolGui tool = ComponentTree.find(gui, AnimationToolGui.class).get(0);
    // The key is built directly with ten bins over 0..0.8; its first text field is the max end and
    // its second the min end.
    KeyFrame key = new KeyFrame(10, 0, 0.8, tool);
    JTextField maxField = ComponentTree.find(key, JTextField.class).get(0);
    JTextField minField = ComponentTree.find(key, JTextField.class).get(1);

    maxField.setText("1.6");
    maxField.postActionEvent();
    // An accepted max is expected to come back in bin-label form, with the boxes recolored over
    // the new range.
    assertEquals("> 1.6", maxField.getText());
    assertBoxes(new ColorRange(10, 0, 1.6), 0.8, 0.0, 0.4);
    minField.setText("0.4");
    minField.postActionEvent();
    assertEquals("< 0.4", minField.getText());
    assertBoxes(new ColorRange(10, 0.4, 1.6), 0.8, 0.0, 0.4);

    // A non-number, or a max not above the current min of 0.4, is expected to be refused, and the
    // field returns to "> 1.6".
    for (String text : new String[] { "abc", "0.4" })
    {
      maxField.setText(text);
      maxField.postActionEvent();
      assertEquals("> 1.6", maxField.getText());
    }
    for (String text : new String[] { "abc", "1.6" })
    {
      minField.setText(text);
      minField.postActionEvent();
      assertEquals("< 0.4", minField.getText());
    }
    assertBoxes(new ColorRange(10, 0.4, 1.6), 0.8, 0.0, 0.4);
  }
}
