/*
 * Stand-in for the outside window library's GuiUtilities, which is not served here: a small
 * working replacement with only the members this project calls.
 */
package gov.usgs.cawsc.gui;

import java.awt.Component;
import java.awt.Window;

import javax.swing.SwingUtilities;

public class GuiUtilities
{
  /** The window that holds the component, or null. */
  public static Window windowFor(Component component)
  {
    return SwingUtilities.getWindowAncestor(component);
  }
}
