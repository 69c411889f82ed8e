/*
 * Static wrappers over overridePendingTransition with the app's open and close animations, plus a
 * call that finishes the task's activities.
 */
package com.drabedex.utils.system.android.activity;

import android.app.Activity;

import com.drabedex.utils.system.R;

/**
 * Window animations around starting and finishing activities.
 */
public final class ActivityUtils
{
	/**
	 * Call right after startActivity: the new screen slides in over this one.
	 */
	public static void applyTransition(Activity activity)
	{
		// The first animation plays on the incoming screen, the second on the outgoing one.
		activity.overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
	}

	/**
	 * Call right after finish: this screen slides out over the one below.
	 */
	public static void applyExitTransition(Activity activity)
	{
		activity.overridePendingTransition(R.anim.activity_close_enter, R.anim.activity_close_exit);
	}

	/**
	 * Closes every activity of the app's task.
	 */
	public static void exitApp(Activity activity)
	{
		// finishAffinity finishes this activity and those below it in the task that share its
		// affinity.
		activity.finishAffinity();
	}
}
