/*
 * Holds one schedule row, read from a schedule query joined with workout data, plus helpers that
 * place its timestamp within a day. The cursor constructor fills every field. The id-only
 * constructor leaves everything but workoutId at defaults, so getDayName on such an entry falls
 * back to seven nulls and returns null.
 */
package com.drabedex.hiit.lib.history;

import android.database.Cursor;

import com.drabedex.hiit.lib.database.schedule.ScheduleContract;
import com.drabedex.hiit.lib.workout.Workout;
import com.drabedex.utils.time.DateFormatter;
import com.drabedex.utils.time.WeekDays;

import java.util.Calendar;

public final class ScheduleEntry
{
	public static String TAG = "s";
	public        long    entryId;
	public        long    workoutId;
	public        int     hour;
	public        int     minutes;
	public        long    timestamp;
	public        boolean checked;
	public        String  workoutName;
	public        boolean workoutEnabled;
	public        int     workoutTotalTime;
	private       String[] dayNames;

	public ScheduleEntry(long workoutId)
	{
		this.workoutId = workoutId;
	}

	/**
	 * Reads by fixed column index, so the schedule query must keep this column order. Columns 0 to
	 * 6 are the schedule table's own, and the joined columns start at COLUMNS.length.
	 */
	public ScheduleEntry(Cursor cursor)
	{
		entryId = cursor.getLong(0);
		workoutId = cursor.getLong(1);
		// timestamp sits at column 2 and is read after hour and minutes at 3 and 4; the order of
		// the reads does not matter, only the indexes do.
		hour = cursor.getInt(3);
		minutes = cursor.getInt(4);
		timestamp = cursor.getLong(2);
		// Column 5 is not read, and only the value 1 counts as checked.
		checked = cursor.getInt(6) == 1;
		// the joined columns follow the schedule table's own columns
		workoutName = cursor.getString(ScheduleContract.Columns.columns.length);
		workoutEnabled = cursor.getInt(ScheduleContract.Columns.columns.length + 1) == 1;
		workoutTotalTime = cursor.getInt(ScheduleContract.Columns.columns.length + 2);
		// The label text is split with the given separator; getDayName needs exactly seven pieces
		// back, or it replaces them.
		dayNames = Workout.splitDescriptions(cursor.getString(ScheduleContract.Columns.columns.length + 3), " #:# #:# #:# #:# #:# #:# ");
	}

	/**
	 * Calendar.getInstance uses the device's default time zone, so the start of the day follows
	 * the current zone.
	 */
	public final long getDayStartMillis()
	{
		Calendar
				c = Calendar.getInstance();
		c.setTimeInMillis(timestamp);
		return DateFormatter.startOfDay(c).getTimeInMillis();
	}


	public final String getDayName()
	{
		// A missing or malformed list becomes seven nulls, so the result is null and the adapter
		// hides the day indicator.
		if(dayNames == null || dayNames.length != 7)
			dayNames = new String[7];

		Calendar
				c = Calendar.getInstance();
		c.setTimeInMillis(timestamp);
		// The index must fall within 0 to 6 for this seven-element array.
		return dayNames[WeekDays.dayOfWeekIndex(c)];
	}
}
