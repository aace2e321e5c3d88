package oui.util;

import gov.usgs.cawsc.gui.WindowFactory;

import java.io.IOException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

/**
 * Shows the bundled help page in a window.
 */
public class OuiHelp
{
  /**
   * One shared instance, made when the class loads.
   */
  private static final OuiHelp help = new OuiHelp();

  private OuiHelp()
  {
  }

  public static OuiHelp OuiHelpFactory()
  {
    return help;
  }

  /** Shows the help page, scrolled to the anchor topic when it is not empty. */
  public void showTopic(String topic)
  {
    try
    {
      // help.html is looked up in the oui/util folder of the class path.
      URL page = OuiHelp.class.getResource("help.html");
      // A null topic throws NullPointerException. The new URL keeps the page and adds the anchor.
      if (!topic.isEmpty())
        page = new URL(page, "#" + topic);
      JEditorPane pane = new JEditorPane(page);
      pane.setEditable(false);
      JScrollPane scrollPane = new JScrollPane(pane);
      scrollPane.setPreferredSize(new java.awt.Dimension(520, 420));
      // Throws HeadlessException where no display is present.
      WindowFactory.displayInFrame(scrollPane, "Help");
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }
}
