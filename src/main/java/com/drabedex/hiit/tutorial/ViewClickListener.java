/*
 * Same action as ButtonClickListener: any click calls finish on the held
 * WorkoutsListTutorialActivity, whatever view received it.
 */
package com.drabedex.hiit.tutorial;

import android.view.View;

/**
 * A tap anywhere on the workouts-list tips closes them.
 */
final class ViewClickListener implements View.OnClickListener
{
	final WorkoutsListTutorialActivity activity;

	ViewClickListener(WorkoutsListTutorialActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		activity.finish();
	}
}
