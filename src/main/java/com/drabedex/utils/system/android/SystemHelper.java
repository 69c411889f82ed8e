/*
 * Starts the system settings screen; FLAG_ACTIVITY_NEW_TASK lets this work from any Context,
 * including one that is not an activity.
 */
package com.drabedex.utils.system.android;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * Opens the device settings, where the user can change what the app could not.
 */
public final class SystemHelper
{
	public static void openSettings(Context context)
	{
		context.startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
