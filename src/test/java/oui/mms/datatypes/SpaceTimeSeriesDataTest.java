/*
 * Reads a small animation file that has blank and comment lines, checks its steps, times and
 * variable lookup, then switches the variable and the step.
 */
package oui.mms.datatypes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.GregorianCalendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SpaceTimeSeriesDataTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void stepsVariablesAndRangeFollowTheFile() throws IOException
  {
    File file = folder.newFile();
    Files.write(file.toPath(), ("# comment\n\ndate id tmax precip\n"
        + "2000-02-28 2 5.0 0.5\n2000-02-28 1 3.0 0.1\n# between\n"
        + "2000-02-29 1 -2.0 0.0\n2000-02-29 2 8.0 0.9\n"
        + "2000-03-01 1 4.0 1.5\n2000-03-01 2 6.0 0.2\n").getBytes());
    SpaceTimeSeriesData data = new SpaceTimeSeriesData(file.getPath());
    // Three distinct dates, including the leap day 2000-02-29, make three steps.
    assertEquals(3, data.getTimeCount());
    assertEquals(new GregorianCalendar(2000, 1, 28).getTime(), data.getStartTime().getTime());
    assertEquals(new GregorianCalendar(2000, 2, 1).getTime(), data.getEndTime().getTime());
    assertEquals(-1, data.getVariableIndex("tmin"));
    // The defaults are step 0 and variable 0, tmax; values are placed by id - 1, so feature 1's
    // 3.0 comes first even though it is listed second.
    assertArrayEquals(new double[] { 3.0, 5.0 }, data.getCurrentData(), 0);

    data.setVariableIndex(data.getVariableIndex("precip"));
    data.setTimeStep(1);
    assertEquals(new GregorianCalendar(2000, 1, 29).getTime(), data.getCurrentTime().getTime());
    assertArrayEquals(new double[] { 0.0, 0.9 }, data.getCurrentData(), 0);
    // Min and max span every step: precip's 1.5 comes from step 2, not from the current step 1.
    assertEquals(0.0, data.getVariableMinValue(), 0);
    assertEquals(1.5, data.getVariableMaxValue(), 0);
  }
}
