/*
 * Ten bins over 0..8 leave eight one-wide bins between min and max; the test checks their labels,
 * their colors and which bin a value falls in.
 */
package oui.animationTool;

import static org.junit.Assert.assertEquals;

import java.awt.Color;

import org.junit.Test;

public class ColorRangeTest {

   @Test
   public void binsSplitTheRangeFromCyanToRed() {
      ColorRange range = new ColorRange(10, 0, 8);
      String[] strings = range.getBinStrings();
      Color[] colors = range.getBinColors();
      assertEquals("< 0.0", strings[0]);
      assertEquals("0.0 - 1.0", strings[1]);
      assertEquals("7.0 - 8.0", strings[8]);
      assertEquals("> 8.0", strings[9]);
      assertEquals(new Color(0, 255, 255), colors[0]);
      // Bin 5 has red round(255 * 5 / 9) = 142, and green and blue 255 - 142 = 113.
      assertEquals(new Color(142, 113, 113), colors[5]);
      assertEquals(new Color(255, 0, 0), colors[9]);

      assertEquals(colors[0], range.getColorForValue(-0.5));
      assertEquals(colors[1], range.getColorForValue(0));
      assertEquals(colors[2], range.getColorForValue(1));
      // 8 gives bin 1 + 8 = 9, which is capped at 8 so that max stays out of the above-max bin.
      assertEquals(colors[8], range.getColorForValue(8));
      assertEquals(colors[9], range.getColorForValue(8.5));
   }
}
