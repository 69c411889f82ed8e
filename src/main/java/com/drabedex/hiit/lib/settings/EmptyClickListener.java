/*
 * A click listener whose onClick does nothing; it only holds the schedule screen it belongs to.
 */
package com.drabedex.hiit.lib.settings;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener
{
	final ScheduleFragment owner;

	EmptyClickListener(ScheduleFragment schedulefragment)
	{
		owner = schedulefragment;
	}

	public final void onClick(View view)
	{
	}
}
