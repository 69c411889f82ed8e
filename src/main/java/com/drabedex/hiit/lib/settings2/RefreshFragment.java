/*
 * Base for the settings fragments that edit the workout held by a WorkoutEditFragment. onCreate
 * takes that workout, or shows an error and closes the activity; while resumed, each of the two
 * known subclasses listens on its own action, and sendRefresh broadcasts the other one so the
 * sibling fragment redraws through refreshViews.
 */
package com.drabedex.hiit.lib.settings2;

import com.drabedex.hiit.lib.R;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.drabedex.hiit.lib.settings.WorkoutEditFragment;
import com.drabedex.hiit.lib.provider.ComponentProvider;
import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.hiit.lib.workout.Workout;
import com.drabedex.utils.system.android.activity.ActivityUtils;

/**
 * Settings fragments that refresh one another through local broadcasts. WorkoutSettingsFragment
 * listens on workoutRefreshAction and SettingsFragment on settingsRefreshAction.
 */
public abstract class RefreshFragment extends Fragment
{
	protected final String	settingsRefreshAction;
	protected final String	workoutRefreshAction;
	protected Workout		workout;
	protected ComponentProvider		theme;
	private BroadcastReceiver	refreshReceiver;

	public RefreshFragment()
	{
		this.settingsRefreshAction = "ACTION_REFRESH_VIEWS_1";
		this.workoutRefreshAction = "ACTION_REFRESH_VIEWS_3";
		this.refreshReceiver = new RefreshReceiver(this);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		theme = ComponentProvider.getInstance(getActivity().getApplicationContext());
		
		super.onCreate(savedInstanceState);
		
		Fragment fragment = getFragmentManager().findFragmentById(R.id.voif_tuuDpxqtll);
		// A missing fragment and a fragment of another type both end in the same error, while a
		// WorkoutEditFragment with a null workout gets a different message.
		if(fragment != null && fragment instanceof WorkoutEditFragment)
		{
			workout = ((WorkoutEditFragment) fragment).workout;
			if(workout == null)
				showError(LocalizedStrings.getString(R.string.nfrIjbynelpMtslzwuWgnsiqkDejl, getActivity()));
		}
		else
			showError(LocalizedStrings.getString(R.string.nfrIjbynelpMtslzwuBsomFnrrquyt, getActivity()));
	}

	private void showError(String message)
	{
		Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
		getActivity().finish();
		ActivityUtils.applyExitTransition(getActivity());
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		
		try
		{
			IntentFilter filter = null;
			// Any other subclass leaves filter null and registers nothing.
			if(this instanceof WorkoutSettingsFragment)
				filter = new IntentFilter(workoutRefreshAction);
			else if(this instanceof SettingsFragment)
				filter = new IntentFilter(settingsRefreshAction);

			if (filter != null)
				LocalBroadcastManager.getInstance(getActivity()).registerReceiver(refreshReceiver, filter);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	@Override
	public void onPause()
	{
		super.onPause();

		try
		{
			// Unregisters for every subclass, including those that never registered; any failure
			// is only printed.
			LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshReceiver);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Called by RefreshReceiver on each matching broadcast; this default does nothing.
	 */
	protected void refreshViews()
	{}

	protected final void sendRefresh()
	{
		// Each fragment sends the action the other one listens on, so the broadcast reaches the
		// sibling rather than the sender; other subclasses send nothing.
		if(this instanceof WorkoutSettingsFragment)
			LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent(settingsRefreshAction));
		else if(this instanceof SettingsFragment)
			LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent(workoutRefreshAction));
	}
}
