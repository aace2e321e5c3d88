package oui.mms.datatypes;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Values of several variables for each feature and daily time step, read from an animation file:
 * lines starting with '#' are comments, the first other line names the columns "date id" and one
 * column per variable, and each further line holds a yyyy-MM-dd date, a 1-based feature id and one
 * value per variable. Records of one date stand together, dates ascending.
 */
public class SpaceTimeSeriesData
{
  private final List<String> variableNames;
  private final List<OuiCalendar> times = new ArrayList<OuiCalendar>();
  /** Values by time step, variable and feature id - 1. */
  private final double[][][] data;
  private int timeStep = 0;
  private int variableIndex = 0;

  public SpaceTimeSeriesData(String fileName) throws IOException
  {
    List<String[]> records = new ArrayList<String[]>();
    BufferedReader in = new BufferedReader(new FileReader(fileName));
    try
    {
      String[] header = null;
      for (String line = in.readLine(); line != null; line = in.readLine())
      {
        line = line.trim();
        if (line.isEmpty() || line.startsWith("#"))
          continue;
        // The first line that is neither empty nor a comment is taken as the header, whatever it
        // holds.
        if (header == null)
          header = line.split("\\s+");
        else
          records.add(line.split("\\s+"));
      }
      // A file without a header line fails here. A header needs at least the date and id columns.
      variableNames = Arrays.asList(header).subList(2, header.length);
    }
    finally
    {
      in.close();
    }

    int featureCount = 0;
    int[] steps = new int[records.size()];
    for (int r = 0; r < records.size(); r++)
    {
      String[] record = records.get(r);
      // The largest id sets the feature count. Ids that never appear keep 0.0, and an id below 1
      // fails when it is stored.
      featureCount = Math.max(featureCount, Integer.parseInt(record[1]));
      // A new step starts whenever the date differs from the record before, so a date that comes
      // back after another date gives a second step.
      if (r == 0 || !record[0].equals(records.get(r - 1)[0]))
      {
        String[] ymd = record[0].split("-");
        // The file's month counts from 1, and GregorianCalendar's from 0.
        times.add(new OuiCalendar(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]), 0, 0, 0));
      }
      steps[r] = times.size() - 1;
    }
    data = new double[times.size()][variableNames.size()][featureCount];
    for (int r = 0; r < records.size(); r++)
    {
      String[] record = records.get(r);
      // A later record with the same date and id overwrites the earlier one. A record with fewer
      // values than variables fails.
      for (int v = 0; v < variableNames.size(); v++)
        data[steps[r]][v][Integer.parseInt(record[1]) - 1] = Double.parseDouble(record[v + 2]);
    }
  }

  /**
   * Not checked; a step outside 0 to getTimeCount() - 1 fails only when the data is read.
   */
  public void setTimeStep(int timeStep)
  {
    this.timeStep = timeStep;
  }

  public int getTimeStep()
  {
    return timeStep;
  }

  public int getTimeCount()
  {
    return times.size();
  }

  /** The column's place among the variable columns, or -1 for an unknown name. */
  public int getVariableIndex(String name)
  {
    return variableNames.indexOf(name);
  }

  /**
   * Not checked; the -1 for an unknown name fails at getCurrentData.
   */
  public void setVariableIndex(int variableIndex)
  {
    this.variableIndex = variableIndex;
  }

  /** The current variable at the current time step, indexed by feature id - 1. */
  public double[] getCurrentData()
  {
    // Returns the stored array itself, so changes to it change the data.
    return data[timeStep][variableIndex];
  }

  /** The smallest value of the current variable over all time steps and features. */
  public double getVariableMinValue()
  {
    // With no records, the result stays positive infinity, and the maximum stays negative
    // infinity.
    double min = Double.POSITIVE_INFINITY;
    for (double[][] stepValues : data)
      for (double value : stepValues[variableIndex])
        min = Math.min(min, value);
    return min;
  }

  /** The largest value of the current variable over all time steps and features. */
  public double getVariableMaxValue()
  {
    double max = Double.NEGATIVE_INFINITY;
    for (double[][] stepValues : data)
      for (double value : stepValues[variableIndex])
        max = Math.max(max, value);
    return max;
  }

  public OuiCalendar getStartTime()
  {
    // A file without records throws IndexOutOfBoundsException here.
    return times.get(0);
  }

  public OuiCalendar getEndTime()
  {
    return times.get(times.size() - 1);
  }

  public OuiCalendar getCurrentTime()
  {
    return times.get(timeStep);
  }
}
