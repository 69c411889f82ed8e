/*
 * Computes the next alarm moment from per-weekday hours and minutes. It also formats clock times
 * in 24-hour or 12-hour style, following the device setting.
 */
package com.drabedex.utils.time;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.Time;

import java.util.Calendar;

public final class AlarmTimes
{
  // Moves the calendar forward to the first enabled day whose alarm time lies after the given time.
  public static Calendar nextAlarmTime(Calendar calendar, WeekDays days, int[] hours, int[] minutes)
  {
    // Both arrays are indexed Monday 0 to Sunday 6, as dayOfWeekIndex returns; wrong lengths or an
    // empty day mask return the calendar untouched.
    if(hours == null || hours.length != 7)
      return calendar;
    if(minutes == null || minutes.length != 7)
      return calendar;
    
    int dayIndex = WeekDays.dayOfWeekIndex(calendar);
    if(days.mask == 0)
      return calendar;
    
    // The same calendar object is moved and returned. The strict comparison skips an alarm set
    // exactly at the start time, and at most seven days are tried.
    long curTime = calendar.getTimeInMillis();
    for(int j=0; j<7; j++)
    {
      if(days.isDaySet(dayIndex))
      {
        calendar.set(Calendar.HOUR_OF_DAY, hours[dayIndex]);
        calendar.set(Calendar.MINUTE, minutes[dayIndex]);
        
        if(calendar.getTimeInMillis() > curTime)
          break;
      }
      
      calendar.add(Calendar.DAY_OF_MONTH, 1);
      dayIndex = WeekDays.dayOfWeekIndex(calendar);
    }
    
    return calendar;
  }
  
  public static String formatMillisClock(long millis, Context context)
  {
    Time time = new Time();
    time.set(millis);
    
    boolean is24hFormat = DateFormat.is24HourFormat(context);
    // AM or PM is shown only in 12-hour mode.
    return formatClockParts(time.hour, time.minute, is24hFormat, !is24hFormat);
  }
  
  public static String formatClock(int hour, int minutes, Context context)
  {
    boolean is24hFormat = DateFormat.is24HourFormat(context);
    return formatClockParts(hour, minutes, is24hFormat, !is24hFormat);
  }
  
  public static String formatClockParts(
      int hour, 
      int minutes, 
      Boolean is24hFormat, 
      boolean showAmPm)
  {
    String minuteText;
    // Only minutes are zero-padded: hour 7 and minute 5 give "7:05" in 24-hour mode.
    if(minutes < 10)
      minuteText = "0" + minutes;
    else
      minuteText = Integer.toString(minutes);
    
    if(is24hFormat)
      return hour + ":" + minuteText;
    else
    {
      Hour12 hourInfo = Hour12.fromHour24(hour);
      String amPmSuffix = "";
      if(showAmPm)
      {
        if(hourInfo.isAm)
          amPmSuffix = " " + Hour12.getAmLabel();
        else
          amPmSuffix = " " + Hour12.getPmLabel();
      }
      return hourInfo.hour + ":" + minuteText + amPmSuffix;
    }
  }
}
