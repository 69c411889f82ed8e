/*
 * Static date helpers: a weekday index in either week convention, a midnight copy of a date, and
 * the date in the device's short format.
 */
package com.drabedex.utils.time;

import android.content.Context;

import java.util.Calendar;

public final class DateFormatter
{
  /**
   * Day index of the given date: Sunday as 0 when sundayFirst, else Monday as 0 and Sunday as 6,
   * as in WeekDays.
   */
  public static int dayOfWeek(boolean sundayFirst, Calendar calendar)
  {
    // Calendar.SUNDAY is 1, so Sunday gives 0 and Saturday gives 6; the other convention is left
    // to WeekDays.
    if(sundayFirst)
      return calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    return WeekDays.dayOfWeekIndex(calendar);
  }

  /**
   * A copy of the given date at 00:00:00.000.
   */
  public static Calendar startOfDay(Calendar calendar)
  {
    // Cloning leaves the caller's calendar untouched and keeps its date and time zone.
    Calendar day = (Calendar) calendar.clone();
    day.set(Calendar.HOUR_OF_DAY, 0);
    day.set(Calendar.MINUTE, 0);
    day.set(Calendar.SECOND, 0);
    day.set(Calendar.MILLISECOND, 0);
    return day;
  }

  /**
   * The date in the device's date format.
   */
  public static String format(Calendar calendar, Context context)
  {
    return android.text.format.DateFormat.getDateFormat(context).format(calendar.getTime());
  }
}
