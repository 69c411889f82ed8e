/*
 * Result holder made of a found flag and an array of day labels, both public and writable.
 */
package com.drabedex.hiit.lib.history;

public final class ScheduleConflicts
{
	public boolean   found;
	public String[] dayLabels;

	/**
	 * The array is kept as given, not copied.
	 */
	public ScheduleConflicts(boolean found, String[] dayLabels)
	{
		this.found = found;
		this.dayLabels = dayLabels;
	}
}
