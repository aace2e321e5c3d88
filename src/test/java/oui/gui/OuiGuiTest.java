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

/**
 * The map program's jobs: the date slider, the "Show Key" box and the key's end fields.
 */
public class OuiGuiTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private OuiGui gui;

  @Before
  public void buildMap() throws IOException
  {
    File theme = folder.newFile("theme.csv");
    Files.write(theme.toPath(), "hru_id,name\n1,a\n2,b\n3,c\n".getBytes());
    File anim = folder.newFile("anim.dat");
    Files.write(anim.toPath(), ("# test\ndate id tmax precip\n"
        + "2000-01-01 1 1.0 9\n2000-01-01 2 2.0 9\n2000-01-01 3 3.0 9\n"
        + "2000-01-02 1 4.0 9\n2000-01-02 2 5.0 9\n2000-01-02 3 6.0 9\n"
        + "2000-01-03 1 9.0 9\n2000-01-03 2 0.0 9\n2000-01-03 3 7.0 9\n").getBytes());
    gui = new OuiGui(theme.getPath(), anim.getPath(), "hru_id", "tmax");
  }

  private void assertBoxes(ColorRange range, double... values)
  {
    List<JLabel> boxes = ComponentTree.find(OuiGui.getOuiGisPanel(), JLabel.class);
    for (int i = 0; i < values.length; i++)
      assertEquals("box " + (i + 1), range.getColorForValue(values[i]), boxes.get(i).getBackground());
  }

  @Test
  public void sliderMovesTheDateAndRecolorsTheMap()
  {
    JSlider slider = ComponentTree.find(gui, JSlider.class).get(0);
    slider.setValue(3);
    String day3 = DateFormat.getDateInstance(DateFormat.MEDIUM).format(new GregorianCalendar(2000, 0, 3).getTime());
    assertEquals(day3, ComponentTree.find(gui, JTextField.class).get(0).getText());
    assertBoxes(new ColorRange(10, 0, 9), 9, 0, 7);
  }

  @Test
  public void showKeyRecolorsTheMap()
  {
    assertEquals(Color.GRAY, ComponentTree.find(OuiGui.getOuiGisPanel(), JLabel.class).get(0).getBackground());
    try
    {
      ComponentTree.find(gui, JCheckBox.class).get(0).doClick();
      fail("the key's window cannot open headless");
    }
    catch (HeadlessException e)
    {
    }
    assertBoxes(new ColorRange(10, 0, 9), 1, 2, 3);
  }

  @Test
  public void keyEndFieldsRebuildTheBinsOrResetTheField()
  {
    AnimationToolGui tool = ComponentTree.find(gui, AnimationToolGui.class).get(0);
    KeyFrame key = new KeyFrame(10, 0, 9, tool);
    JTextField maxField = ComponentTree.find(key, JTextField.class).get(0);
    JTextField minField = ComponentTree.find(key, JTextField.class).get(1);

    maxField.setText("18");
    maxField.postActionEvent();
    assertEquals("> 18.0", maxField.getText());
    assertBoxes(new ColorRange(10, 0, 18), 1, 2, 3);
    minField.setText("2");
    minField.postActionEvent();
    assertEquals("< 2.0", minField.getText());
    assertBoxes(new ColorRange(10, 2, 18), 1, 2, 3);

    for (String text : new String[] { "abc", "2" })
    {
      maxField.setText(text);
      maxField.postActionEvent();
      assertEquals("> 18.0", maxField.getText());
    }
    for (String text : new String[] { "abc", "18" })
    {
      minField.setText(text);
      minField.postActionEvent();
      assertEquals("< 2.0", minField.getText());
    }
    assertBoxes(new ColorRange(10, 2, 18), 1, 2, 3);
  }
}
