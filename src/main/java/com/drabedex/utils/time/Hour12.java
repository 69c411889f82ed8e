/*
 * Converts an hour of the day to the 12-hour clock and reads localized AM and PM labels from the
 * default locale's DateFormatSymbols.
 */
package com.drabedex.utils.time;

import java.text.DateFormatSymbols;

/**
 * An hour of the 24-hour clock on the 12-hour clock: 0 is 12 AM, 13 is 1 PM.
 */
public final class Hour12
{
  public int     hour;
  public boolean isAm;

  public static Hour12 fromHour24(int hour24)
  {
    Hour12 result = new Hour12();
    result.isAm = hour24 < 12;
    // Hours 0 and 12 both map to 12, so 12 gives 12 PM and 23 gives 11 PM.
    result.hour = hour24 % 12 == 0 ? 12 : hour24 % 12;
    return result;
  }

  public static String getAmLabel()
  {
    return new DateFormatSymbols().getAmPmStrings()[0];
  }

  public static String getPmLabel()
  {
    return new DateFormatSymbols().getAmPmStrings()[1];
  }
}
