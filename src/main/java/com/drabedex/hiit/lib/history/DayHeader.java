/*
 * Holds one day's group for the schedule list: a weekday name, a "day month" label and the list of
 * entries on that day, all derived from a start time in milliseconds.
 */
package com.drabedex.hiit.lib.history;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import com.drabedex.utils.time.WeekDays;

public final class DayHeader
{
	public String weekdayName;
	public String dateLabel;

	public List<ScheduleEntry> entries;

	public DayHeader(long startMillis, String[] dayLabels)
	{
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(startMillis);

		// dayLabels must be indexable by whatever WeekDays.dayOfWeekIndex returns for this
		// calendar.
		this.weekdayName = dayLabels[WeekDays.dayOfWeekIndex(cal)];

		DateFormatSymbols dateFormat = new DateFormatSymbols(Locale.getDefault());
		// Calendar.MONTH is zero-based, like the getMonths array. For example, a start time on 5
		// March gives "5 March" in an English default locale, using the full month name.
		this.dateLabel = Integer.toString(cal.get(Calendar.DAY_OF_MONTH)) + " "
				+ dateFormat.getMonths()[cal.get(Calendar.MONTH)];
		entries = new ArrayList<>();
	}
}
