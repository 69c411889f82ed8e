package com.drabedex.hiit.lib.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.drabedex.hiit.lib.R;
import com.drabedex.hiit.lib.prefs.AudioPrefs;
import com.drabedex.hiit.lib.settings.state.TrainingStateSetter;
import com.drabedex.hiit.lib.workout.CountdownType;
import com.drabedex.hiit.pro.ProSecondaryActivity;
import com.drabedex.status.RatingFlags;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WorkoutRunScreenTest
{
	private final boolean valid = RatingFlags.valid, error = RatingFlags.error;

	@After
	public void restoreLicenceResult()
	{
		Screens.closeAll();
		RatingFlags.valid = valid;
		RatingFlags.error = error;
	}

	private static AbstractWorkoutFragment openWorkout(ProSecondaryActivity activity, long id, CountdownType type)
	{
		AudioPrefs.saveWorkout(id, type, activity);
		com.drabedex.hiit.lib.navigation.FragmentChanger.changeFragment(type == CountdownType.Whistle ? 3 : 4,
				activity.findViewById(R.id.voif_tuuDpxqtll), activity.getSupportFragmentManager());
		return (AbstractWorkoutFragment) Screens.current(activity);
	}

	@Test
	public void startWaitsBehindTheExpiryAndLicenceGatesThenRunsAndTheReceiverDrivesIt() throws Exception
	{
		ProSecondaryActivity activity = Screens.startMain();
		AbstractWorkoutFragment workout = openWorkout(activity, 1L, CountdownType.TTS);

		// The build has expired: the start shows the expiry message and nothing runs.
		workout.getView().findViewById(R.id.task_btnStart).performClick();
		ShadowLooper.idleMainLooper();
		assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("p"));
		assertFalse(workout.isRunning());

		// Past the expiry (as the about screen's ten taps allow) the expiry warning shows once, then
		// the licence check still refuses.
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("de", 10).commit();
		workout.getView().findViewById(R.id.task_btnStart).performClick();
		ShadowLooper.idleMainLooper();
		assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("w"));
		assertFalse(workout.isRunning());
		workout.getView().findViewById(R.id.task_btnStart).performClick();
		ShadowLooper.idleMainLooper();
		assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("z"));
		assertFalse(workout.isRunning());

		// With the licence granted (as the check reports success) the countdown runs, its service
		// starts and the receiver acts.
		new TrainingStateSetter().onSuccess();
		workout.getView().findViewById(R.id.task_btnStart).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(workout.isRunning());
		assertNotNull(shadowOf(activity).getNextStartedService());

		int stage = workout.stage;
		activity.sendBroadcast(new Intent("com.drabedex.hiit.NEXT_STAGE"));
		ShadowLooper.idleMainLooper();
		assertEquals(stage + 1, workout.stage);
		activity.sendBroadcast(new Intent("com.drabedex.hiit.PAUSE_WORKOUT"));
		ShadowLooper.idleMainLooper();
		assertFalse(workout.isRunning());
		activity.sendBroadcast(new Intent("com.drabedex.hiit.START_WORKOUT"));
		ShadowLooper.idleMainLooper();
		assertTrue(workout.isRunning());
		activity.sendBroadcast(new Intent("com.drabedex.hiit.STOP_WORKOUT"));
		ShadowLooper.idleMainLooper();
		assertFalse(workout.isRunning());
	}
}
