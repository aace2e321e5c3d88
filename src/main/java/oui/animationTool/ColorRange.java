package oui.animationTool;

import java.awt.Color;

/**
 * Color bins for a value range: bin 0 holds values below min, the last bin values above max, and
 * the bins between split min..max into equal parts. Colors run evenly from cyan for bin 0 to red
 * for the last bin.
 */
public class ColorRange {

   private final double min;
   private final double max;
   private final Color[] binColors;
   private final String[] binStrings;

   public ColorRange(int numBins, double min, double max) {
      this.min = min;
      this.max = max;
      binColors = new Color[numBins];
      binStrings = new String[numBins];
      for (int i = 0; i < numBins; i++) {
         // With 10 bins, bin 5 gets red 255 * 5 / 9 = 141.67, rounded to 142, and green and blue
         // 255 - 142 = 113.
         int red = (int) Math.round(255.0 * i / (numBins - 1));
         binColors[i] = new Color(red, 255 - red, 255 - red);
         // Shown as float, so that rounding noise such as 0.7000000000000001 reads 0.7.
         binStrings[i] = (float) binLow(i) + " - " + (float) binLow(i + 1);
      }
      // These replace the loop's texts for the two outer bins, so they must come after the loop.
      binStrings[0] = "< " + min;
      binStrings[numBins - 1] = "> " + max;
   }

   /**
    * The lower end of bin i among the bins between min and max, bin 1 starting at min.
    */
   private double binLow(int i) {
      // Needs at least three bins. With 10 bins over 0..8, the eight inner bins are 1 wide: bin 1
      // starts at 0 and bin 8 at 7.
      return min + (max - min) * (i - 1) / (binColors.length - 2);
   }

   public Color[] getBinColors() {
      return binColors;
   }

   public String[] getBinStrings() {
      return binStrings;
   }

   /**
    * A value equal to max falls in the last bin between min and max.
    */
   public Color getColorForValue(double value) {
      if (value < min) {
         return binColors[0];
      }
      if (value > max) {
         return binColors[binColors.length - 1];
      }
      // With 10 bins over 0..8, the value 8 gives 1 + 8 = 9, which the clamp puts back into bin 8.
      int bin = 1 + (int) ((value - min) / (max - min) * (binColors.length - 2));
      return binColors[Math.min(bin, binColors.length - 2)];
   }
}
