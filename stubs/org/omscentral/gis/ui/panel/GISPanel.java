/*
 * Plain stand-in for the map library's map panel and its renderer: it draws each feature of its
 * themes as a box, in record order, filled with the feature's fill paint and labelled with its
 * attribute values.
 */
package org.omscentral.gis.ui.panel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.omscentral.gis.model.AttributeModel;
import org.omscentral.gis.model.VectorTheme;

public class GISPanel extends JPanel
{
  private final Map<VectorTheme, AbstractVectorThemeColorModel> colorModels = new LinkedHashMap<VectorTheme, AbstractVectorThemeColorModel>();

  public GISPanel()
  {
    super(new FlowLayout(FlowLayout.CENTER, 10, 10));
  }

  public void addTheme(VectorTheme theme)
  {
    AttributeModel attributes = theme.getAttributeModel();
    for (int feature = 0; feature < theme.getFeatureCount(); feature++)
    {
      String text = "<html>";
      for (int a = 0; a < attributes.getAttributeCount(); a++)
        text += attributes.getAttributeName(a) + ": " + attributes.getAttribute(feature, a) + "<br>";
      JLabel box = new JLabel(text, SwingConstants.CENTER);
      box.setOpaque(true);
      box.setBorder(BorderFactory.createLineBorder(Color.BLACK));
      box.setPreferredSize(new Dimension(130, 80));
      add(box);
    }
    colorModels.put(theme, new AbstractVectorThemeColorModel(theme.getFeatureCount())
    {
    });
    tVrepaint();
  }

  public AbstractVectorThemeColorModel getColorModel(VectorTheme theme)
  {
    return colorModels.get(theme);
  }

  /** Fills each feature's box with its fill paint and repaints. */
  public void tVrepaint()
  {
    int box = 0;
    for (Map.Entry<VectorTheme, AbstractVectorThemeColorModel> entry : colorModels.entrySet())
      for (int feature = 0; feature < entry.getKey().getFeatureCount(); feature++)
        getComponent(box++).setBackground((Color) entry.getValue().getFillPaint(feature));
    repaint();
  }
}
