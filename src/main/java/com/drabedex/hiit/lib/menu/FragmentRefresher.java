/*
 * FragmentRefresher is the Runnable that MenuBase.reloadWorkoutFragment posts to the UI thread.
 * When it runs, it looks up the fragment in the voif_tuuDpxqtll container and asks it to reload
 * its workout.
 */
package com.drabedex.hiit.lib.menu;

import com.drabedex.hiit.lib.R;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.drabedex.hiit.lib.settings.AbstractWorkoutFragment;

final class FragmentRefresher implements Runnable
{
	final FragmentManager fragmentManager;

	FragmentRefresher(FragmentManager fragmentManager)
	{
		this.fragmentManager = fragmentManager;
	}

	@Override
	public final void run()
	{
		Fragment f = fragmentManager.findFragmentById(R.id.voif_tuuDpxqtll);
		// The reload only happens for an AbstractWorkoutFragment; any other fragment, or an empty
		// container, is left untouched.
		if (f instanceof AbstractWorkoutFragment)
			((AbstractWorkoutFragment) f).reloadWorkout();
	}
}
