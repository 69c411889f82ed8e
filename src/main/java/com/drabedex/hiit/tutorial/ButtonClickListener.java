/*
 * Keeps the tutorial activity it is given and calls finish on it for any click, whichever view was
 * tapped.
 */
package com.drabedex.hiit.tutorial;

import android.view.View;

/**
 * The OK button closes the workouts-list tips.
 */
final class ButtonClickListener implements View.OnClickListener
{
	final WorkoutsListTutorialActivity activity;

	ButtonClickListener(WorkoutsListTutorialActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		activity.finish();
	}
}
