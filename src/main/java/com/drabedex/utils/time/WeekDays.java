/*
 * Holds a set of weekdays as a bit mask where bit 0 is Monday and bit 6 is Sunday. Helpers map
 * Calendar days and day names onto that order.
 */
package com.drabedex.utils.time;

import java.text.DateFormatSymbols;
import java.util.Calendar;

public final class WeekDays 
{
  private boolean mondayFirst = false;
  public int mask;
  
  public WeekDays(boolean[] daysWithMonFirst)
  {
    if(mondayFirst)
    {
      for(int i=0;i<6;i++)
        setDay(i, daysWithMonFirst[i+1]);
      setDay(6, daysWithMonFirst[0]);
    }
    else
      for(int i=0;i<7;i++)
        setDay(i, daysWithMonFirst[i]);
  }
  
  public WeekDays(int aMask)
  {
    mask = aMask;
  }
  
  public final boolean isDaySet(int day)
  {
    // Bit i stands for day i, so a mask of 5 holds Monday and Wednesday.
    return (mask & (1 << day)) > 0;
  }
  
  public final void setDay(int day, boolean value)
  {
    if(value)
      mask |= 1 << day;
    else
      mask &= ~(1 << day);
  }

  // Day index with Monday as 0 and Sunday as 6.
  public static int dayOfWeekIndex(Calendar calendar)
  {
    // Calendar.SUNDAY is 1, giving (1 + 5) % 7 = 6, and MONDAY is 2, giving 0.
    return (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
  }
  
  public static String[] getDayNames()
  {
    String[] weekdayNames = new DateFormatSymbols().getWeekdays();
    // Reordered to match the Monday-first index used by the mask.
    return new String[]{
        weekdayNames[Calendar.MONDAY],
        weekdayNames[Calendar.TUESDAY],
        weekdayNames[Calendar.WEDNESDAY],
        weekdayNames[Calendar.THURSDAY],
        weekdayNames[Calendar.FRIDAY],
        weekdayNames[Calendar.SATURDAY],
        weekdayNames[Calendar.SUNDAY]};
  }
}
