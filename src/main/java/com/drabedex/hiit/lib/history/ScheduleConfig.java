package com.drabedex.hiit.lib.history;

public final class ScheduleConfig
{
	public boolean   enabled;
	public String[] dayLabels;

	/**
	 * The array is kept as given, not copied.
	 */
	public ScheduleConfig(boolean enabled, String[] dayLabels)
	{
		this.enabled = enabled;
		this.dayLabels = dayLabels;
	}
}
