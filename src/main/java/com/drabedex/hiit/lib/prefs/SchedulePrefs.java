/*
 * Reads the schedule switch from the default shared preferences through a static method, so no
 * instance is needed.
 */
package com.drabedex.hiit.lib.prefs;

import android.content.Context;
import android.preference.PreferenceManager;

import com.drabedex.hiit.lib.application.PrefKeys;

public final class SchedulePrefs
{
	/**
	 * Returns false until something stores true under scheduleEnabledKey.
	 */
	public static boolean isScheduleEnabled(Context context)
	{
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PrefKeys.scheduleEnabledKey, false);
	}
}
