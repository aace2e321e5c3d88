/*
 * Stand-in for the outside window library's WindowFactory, which is not served here: a small
 * working replacement with only the members this project calls.
 */
package gov.usgs.cawsc.gui;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JFrame;

public class WindowFactory
{
  private static final WindowFactory factory = new WindowFactory();

  public static WindowFactory instance()
  {
    return factory;
  }

  /** Shows the component in a new frame that is disposed when closed. */
  public static void displayInFrame(JComponent component, String title)
  {
    JFrame frame = new JFrame(title);
    frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    frame.getContentPane().add(component);
    frame.pack();
    frame.setVisible(true);
  }

  /** Disposes the window that holds the component, if any. */
  public void closeWindow(Component component)
  {
    Window window = GuiUtilities.windowFor(component);
    if (window != null)
      window.dispose();
  }
}
