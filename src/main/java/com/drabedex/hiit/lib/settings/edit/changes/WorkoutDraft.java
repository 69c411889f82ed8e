/*
 * Plain mutable holder. The arrays are stored by reference, so later changes to the passed arrays
 * show through here.
 */
package com.drabedex.hiit.lib.settings.edit.changes;

/**
 * The week days, hours and minutes of a workout as they were loaded into the editor.
 */
public final class WorkoutDraft
{
	public int daysOfWeek;
	public int[] hours;
	public int[] minutes;

	public WorkoutDraft(int daysOfWeek, int[] hours, int[] minutes)
	{
		this.daysOfWeek = daysOfWeek;
		this.hours = hours;
		this.minutes = minutes;
	}
}
