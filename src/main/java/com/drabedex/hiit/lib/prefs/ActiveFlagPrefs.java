package com.drabedex.hiit.lib.prefs;

import android.content.Context;
import android.preference.PreferenceManager;

import com.drabedex.hiit.lib.application.PrefKeys;

public final class ActiveFlagPrefs
{
	/**
	 * Reads the flag stored under titleKey; returns false when nothing is stored.
	 */
	public static boolean isActive(Context context)
	{
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PrefKeys.DialogKeys.DialogTextKeys.titleKey, false);
	}
}
