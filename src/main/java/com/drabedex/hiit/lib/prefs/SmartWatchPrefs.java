/*
 * Static accessor for the smart watch toggle, kept in the default shared preferences under a key
 * nested in PrefKeys.DeviceKeys.
 */
package com.drabedex.hiit.lib.prefs;

import android.content.Context;
import android.preference.PreferenceManager;

import com.drabedex.hiit.lib.application.PrefKeys;

public final class SmartWatchPrefs
{
	/**
	 * Reads the smart watch toggle stored under enabledKey; returns false when nothing is stored.
	 */
	public static boolean isSmartWatchEnabled(Context context)
	{
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PrefKeys.DeviceKeys.SmartWatchKeys.enabledKey, false);
	}
}
