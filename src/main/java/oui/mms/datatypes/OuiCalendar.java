package oui.mms.datatypes;

import java.util.GregorianCalendar;

/**
 * A date and time of a model series.
 */
public class OuiCalendar extends GregorianCalendar
{
  /** The month counts from 0 for January, as in GregorianCalendar. */
  public OuiCalendar(int year, int month, int day, int hour, int minute, int second)
  {
    // Uses the default time zone and locale.
    super(year, month, day, hour, minute, second);
  }
}
