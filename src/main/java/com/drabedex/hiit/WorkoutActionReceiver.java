/*
 * Reacts to the two workout broadcasts that BaseActivity registers it for locally. One shows
 * screen 1 in the activity's main view. The other loads the workout whose id the intent carries,
 * saves it through AudioPrefs and switches to the screen NavigationState.indexForWorkoutType picks
 * for its countdown type, then marks drawer item 2. SQL errors are logged, WorkoutDataException
 * messages appear in a long toast, and the DAO's helper is closed either way.
 */
package com.drabedex.hiit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.widget.Toast;

import com.drabedex.hiit.lib.database.hiit.HiitDao;
import com.drabedex.hiit.lib.navigation.FragmentChanger;
import com.drabedex.hiit.lib.navigation.NavigationState;
import com.drabedex.hiit.lib.prefs.AudioPrefs;
import com.drabedex.hiit.lib.workout.Workout;
import com.drabedex.hiit.lib.workout.WorkoutDataException;

final class WorkoutActionReceiver extends BroadcastReceiver
{
    final BaseActivity activity;

    WorkoutActionReceiver(BaseActivity baseActivity)
    {
        activity = baseActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        if (intent != null && intent.getAction() != null)
        {
            if ("com.drabedex.hiit.SHOW_WORKOUTS_LIST".equals(intent.getAction()))
                FragmentChanger.changeFragment(1, activity.getMainView(), activity.getSupportFragmentManager());
            else if ("com.drabedex.hiit.CHANGE_WORKOUT".equals(intent.getAction()))
            {
                // Without the id extra, no workout is loaded, but selectDrawerItem(2) below still runs.
                if (intent.hasExtra("Hiit_WorkoutId"))
                {
                    WorkoutArgs args = new WorkoutArgs(intent);

                    HiitDao dao = new HiitDao(activity);
                    // Opened for reading before the try, so the finally block closes the helper
                    // after success and after either caught error.
                    dao.openReadable();
                    try
                    {
                        Workout w = dao.getById(args.getWorkoutId());
                        AudioPrefs.saveWorkout(w.id, w.countdownType, activity);
                        FragmentChanger.changeFragment(NavigationState.indexForWorkoutType(w.countdownType), activity.getMainView(), activity.getSupportFragmentManager());
                    }
                    catch (SQLException e)
                    {
                        e.printStackTrace();
                    }
                    catch (WorkoutDataException e)
                    {
                        // The exception's message is shown to the user as given, and the screen is
                        // left unchanged.
                        Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }
                    finally {
                        dao.helper.close();
                    }
                }

                activity.selectDrawerItem(2);
            }
        }
    }
}
