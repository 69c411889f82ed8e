package com.drabedex.hiit.lib.prefs;

import android.content.Context;
import android.preference.PreferenceManager;

import com.drabedex.hiit.lib.application.PrefKeys;

public final class FlagPrefs
{
	/**
	 * Returns false until something stores true under flagEnabledKey.
	 */
	public static boolean isEnabled(Context context)
	{
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PrefKeys.flagEnabledKey, false);
	}
}
