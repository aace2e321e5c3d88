/*
 * Plain stand-in for the map library's color model of a vector theme: one fill paint a feature,
 * grey until one is set.
 */
package org.omscentral.gis.ui.panel;

import java.awt.Color;
import java.awt.Paint;
import java.util.Arrays;

public abstract class AbstractVectorThemeColorModel
{
  private final Paint[] fillPaints;

  AbstractVectorThemeColorModel(int featureCount)
  {
    fillPaints = new Paint[featureCount];
    Arrays.fill(fillPaints, Color.GRAY);
  }

  public void setFillPaint(Paint paint, int feature)
  {
    fillPaints[feature] = paint;
  }

  Paint getFillPaint(int feature)
  {
    return fillPaints[feature];
  }
}
