/*
 * Sends the activity's simple class name to ScreenTracker, so each subclass reports under its own
 * name.
 */
package com.drabedex.utils.system.android.activity;

import android.app.Activity;

import com.drabedex.hiit.lib.application.analytics.ScreenTracker;

/**
 * Reports the activity an action was taken on as a screen view.
 */
public final class ClickTracker
{
	public static void track(Activity activity)
	{
		ScreenTracker.trackScreen(activity.getClass().getSimpleName());
	}
}
