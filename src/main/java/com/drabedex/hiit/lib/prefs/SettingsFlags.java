package com.drabedex.hiit.lib.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.WindowManager;

import com.drabedex.hiit.lib.application.PrefKeys;
import com.drabedex.utils.system.android.device.DiagonalTabletCheck;
import com.drabedex.utils.system.android.device.ResolutionTabletCheck;

/**
 * This is a helper class to read boolean flags from the default preferences.
 */
public final class SettingsFlags
{

	public static boolean isTtsSetupDone(Context context)
	{
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PrefKeys.PhoneSettingsKeys.ttsSetupDoneKey, false);
	}

	public static boolean isNotificationEnabled(Context context)
	{
		// Defaults to true when unset, unlike the TTS setup and fullscreen flags.
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PrefKeys.PhoneSettingsKeys.notificationKey, true);
	}

	public static boolean isFullscreenEnabled(Context context)
	{
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PrefKeys.PhoneSettingsKeys.fullscreenKey, false);
	}

	public static boolean isKeepScreenOnEnabled(Context context)
	{
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PrefKeys.keepScreenOnKey, true);
	}

	/**
	 * Detects once whether the device is a tablet and stores the result.
	 */
	public static boolean isTabletDevice(Context context)
	{
		// The result is cached under PrefKeys.tabletKey. Once it is stored, neither check runs again,
		// even after a display change. The diagonal check runs first; the resolution check runs
		// only when the diagonal check says no.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		if (!prefs.contains(PrefKeys.tabletKey))
		{
			DiagonalTabletCheck byDiagonal = new DiagonalTabletCheck();
			if (byDiagonal.isTablet(context))
			{
				prefs.edit().putBoolean(PrefKeys.tabletKey, true).commit();
				return true;
			}
			else
			{
				ResolutionTabletCheck byResolution = new ResolutionTabletCheck();
				prefs.edit().putBoolean(PrefKeys.tabletKey, byResolution.isTablet(context)).commit();
			}
		}
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PrefKeys.tabletKey, false);
	}

	/**
	 * Returns true if the action bar is to be hidden; defaults to true for displays up to 320x480.
	 */
	public static boolean isHideActionBarEnabled(Context context)
	{
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display  = wm.getDefaultDisplay();
		// getWidth and getHeight follow the current orientation. A 320x480 screen in portrait
		// gives true, but the same screen in landscape reads 480x320 and gives false.
		int width  = display.getWidth();
		int height = display.getHeight();

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

		boolean defaultValue = width <= 320 && height <= 480;
		// A value stored under hideActionBarKey overrides the size-based default.
		return prefs.getBoolean(PrefKeys.PhoneSettingsKeys.hideActionBarKey, defaultValue);
	}

	
}
