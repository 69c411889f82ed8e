/*
 * Splits a millisecond duration into calendar-free parts and formats durations as clock-style
 * strings with optional hours and milliseconds.
 */
package com.drabedex.utils.time;

public final class TimeSpan 
{
  private long totalMillis;

  public int millis;
  public int seconds;
  public int minutes;
  public int hours;
  private int days;
  private int years;
  
  public TimeSpan(long time)
  {
    totalMillis = time;
    
    // Years are 365-day blocks and days wrap at 365; 90,061,001 ms gives 1 day, 1 hour, 1 minute,
    // 1 second and 1 millisecond.
    years   = (int) (totalMillis / (1000L * 60 * 60 * 24 * 365));
    days    = (int) (totalMillis / (1000 * 60 * 60 * 24) % 365);
    hours   = (int) (totalMillis / (1000 * 60 * 60) % 24);
    minutes = (int) (totalMillis / (1000 * 60) % 60);
    seconds = (int) (totalMillis / 1000 % 60);
    millis  = (int) (totalMillis % 1000);
  }
  
  public static String formatSeconds(int timeInSeconds)
  {
    long hoursLong;
    long minutesLong;
    long secondsLong;
    
    hoursLong = 0;  
    if(timeInSeconds >= 3600)
    {
      hoursLong = timeInSeconds / 3600;
      timeInSeconds -= hoursLong * 3600;
    }
    
    minutesLong = 0;
    if(timeInSeconds >= 60)
    {
      minutesLong = timeInSeconds / 60;
      timeInSeconds -= minutesLong * 60;
    }
    secondsLong = timeInSeconds;
    
    StringBuilder sBuilder = new StringBuilder();
    if(hoursLong > 0)
    {
      sBuilder.append(Long.toString(hoursLong)+":");
    }
    
    // Minutes are padded to two digits whenever they or the hours are non-zero: 3725 gives
    // "1:02:05", 307 gives "05:07" and 7 gives "0:07".
    if(hoursLong != 0 || minutesLong != 0)
    {
      if(minutesLong < 10)
        sBuilder.append("0"+Long.toString(minutesLong)+":");
      else
        sBuilder.append(Long.toString(minutesLong)+":");
    }
    else
    {
      sBuilder.append("0:");
    }
    
    if(secondsLong < 10)
      sBuilder.append("0"+Long.toString(secondsLong));
    else
      sBuilder.append(Long.toString(secondsLong));
    
    return sBuilder.toString();
  }
  
  public static String formatMillis(long timeInMillis)
  {
    String result = formatSeconds((int) (timeInMillis/1000));
    // The remainder is padded to three digits, so 61,005 ms gives "01:01.005".
    long millis = timeInMillis % 1000;
    if(millis == 0)
      result += ".000";
    else if(millis > 0 && millis < 10)
      result += ".00" + millis;
    else if(millis > 0 && millis < 100)
      result += ".0" + millis;
    else
      result += "." + millis;
    
    return result;
  }
}
