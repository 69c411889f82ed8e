/*
 * Click handler for a schedule entry row. It loads the entry's workout from the database, saves
 * that workout as current in the audio preferences, switches the adapter's fragment to the screen
 * for the workout's countdown type and selects a drawer item. A database or workout-data failure
 * is shown as a long toast, and the database helper is closed in the finally block whether the
 * lookup succeeds or throws.
 */
package com.drabedex.hiit.lib.history.adapter;

import com.drabedex.hiit.lib.R;

import android.database.SQLException;
import android.view.View;
import android.widget.Toast;

import com.drabedex.hiit.lib.database.hiit.HiitDao;
import com.drabedex.hiit.lib.history.ScheduleEntry;
import com.drabedex.hiit.lib.prefs.AudioPrefs;
import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.hiit.lib.navigation.FragmentChanger;
import com.drabedex.hiit.lib.navigation.NavigationState;
import com.drabedex.hiit.lib.update.DrawerSelection;
import com.drabedex.hiit.lib.workout.Workout;
import com.drabedex.hiit.lib.workout.WorkoutDataException;

final class ActionClickListener implements View.OnClickListener
{
	final ScheduleEntry entry;
	final HistoryAdapter adapter;

	ActionClickListener(HistoryAdapter adapter, ScheduleEntry entry)
	{
		this.adapter = adapter;
		this.entry = entry;
	}

	@Override
	public final void onClick(View v)
	{
		HiitDao dao = new HiitDao(adapter.contextRef.get());
		// The DAO is opened before the try, so the finally block can close its helper on every
		// path through the lookup.
		dao.openReadable();
		try
		{
			// The workout is looked up by the entry's workoutId.
			Workout workout = dao.getById(entry.workoutId);
			AudioPrefs.saveWorkout(entry.workoutId, workout.countdownType, adapter.contextRef.get());
			// The target screen index is derived from the workout's countdown type through
			// NavigationState.
			FragmentChanger.changeFragmentFor(NavigationState.indexForWorkoutType(workout.countdownType), adapter.fragment);

			// The drawer item is selected only when the context implements DrawerSelection.
			if(adapter.contextRef != null && adapter.contextRef.get() != null && adapter.contextRef.get() instanceof DrawerSelection)
				((DrawerSelection) adapter.contextRef.get()).selectDrawerItem(2);
		}
		catch(SQLException exc)
		{
			exc.printStackTrace();
			Toast.makeText(adapter.contextRef.get(), LocalizedStrings.getString(R.string.nfr_DinwslwuErkfa, adapter.contextRef.get()), Toast.LENGTH_LONG).show();
		}
		catch(WorkoutDataException we)
		{
			we.printStackTrace();
			Toast.makeText(adapter.contextRef.get(), we.getMessage(), Toast.LENGTH_LONG).show();
		}
		finally
		{
			dao.helper.close();
		}
	}
}
