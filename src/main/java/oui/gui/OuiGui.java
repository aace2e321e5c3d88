package oui.gui;

import gov.usgs.cawsc.gui.WindowFactory;

import java.awt.BorderLayout;
import java.io.IOException;

import javax.swing.JPanel;

import org.omscentral.gis.model.VectorTheme;
import org.omscentral.gis.ui.panel.GISPanel;

import oui.animationTool.AnimationToolGui;
import oui.mms.datatypes.SpaceTimeSeriesData;

/**
 * The map program: a map of one theme with, below it, the animation tool that colors the theme by
 * the values of one variable of an animation file.
 */
public class OuiGui extends JPanel
{
  /**
   * This is static, so each new OuiGui replaces the panel that getOuiGisPanel returns.
   */
  private static GISPanel ouiGisPanel;

  public OuiGui(String themeFile, String animationFile, String idAttributeName, String dispVarName) throws IOException
  {
    super(new BorderLayout());
    VectorTheme theme = new VectorTheme(themeFile);
    ouiGisPanel = new GISPanel();
    ouiGisPanel.addTheme(theme);
    add(ouiGisPanel, BorderLayout.CENTER);
    add(new AnimationToolGui(new SpaceTimeSeriesData(animationFile), ouiGisPanel, theme, idAttributeName, dispVarName, 10), BorderLayout.SOUTH);
  }

  /** The map panel of the last OuiGui built. */
  public static GISPanel getOuiGisPanel()
  {
    return ouiGisPanel;
  }

  /** Takes the theme file, the animation file, the ID attribute name and the variable to show. */
  public static void main(String[] args) throws IOException
  {
    // Needs four arguments; fewer throw ArrayIndexOutOfBoundsException.
    WindowFactory.displayInFrame(new OuiGui(args[0], args[1], args[2], args[3]), "Map Animation");
  }
}
