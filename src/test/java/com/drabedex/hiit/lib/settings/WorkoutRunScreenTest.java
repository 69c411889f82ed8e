/*
 * Robolectric tests that drive the workout run screen of the main activity. Each test starts the
 * main screen through Screens, opens a saved workout with openWorkout, then taps buttons or sends
 * broadcasts. After each action it advances the main looper so posted work runs before the checks.
 * openPastTheGates takes workout 1 through the expiry and licence prompts, so that one more start
 * tap runs the countdown. startOf sums the workout's own stage lengths to predict elapsed time,
 * and everyCueHasItsLength checks that sound or spoken cue stages ended up with non-zero lengths.
 * The static RatingFlags values are captured per test and restored afterwards, so one test's
 * licence state does not carry into the next.
 */
package com.drabedex.hiit.lib.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.Fragment;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.drabedex.hiit.ExerciseType;
import com.drabedex.hiit.lib.R;
import com.drabedex.hiit.lib.countdown.TtsLocalePreference;
import com.drabedex.hiit.lib.database.hiit.HiitDao;
import com.drabedex.hiit.lib.prefs.AudioPrefs;
import com.drabedex.hiit.lib.settings.state.TrainingStateSetter;
import com.drabedex.hiit.lib.workout.CountdownType;
import com.drabedex.hiit.lib.workout.Workout;
import com.drabedex.hiit.lib.workout.stage.WorkoutStageFragment;
import com.drabedex.hiit.pro.ProSecondaryActivity;
import com.drabedex.status.RatingFlags;
import com.drabedex.task.countdown.TaskStages;
import com.drabedex.task.countdown.state.TaskStateUtils;
import com.drabedex.task.countdown.tts.TtsHelperProvider;
import com.drabedex.task.countdown.view.TaskCountDown;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class WorkoutRunScreenTest
{
	/**
	 * JUnit creates a new instance for every test, so these initialisers read the static flags
	 * before that test changes them.
	 */
	private final boolean valid = RatingFlags.valid, error = RatingFlags.error;

	/**
	 * Runs after every test, pass or fail: it closes every screen Screens opened, then puts the
	 * two static flags back.
	 */
	@After
	public void restoreLicenceResult()
	{
		Screens.closeAll();
		RatingFlags.valid = valid;
		RatingFlags.error = error;
	}

	/**
	 * Saves the workout id and countdown type first, then switches the activity's content
	 * container to screen index 3 for a whistle workout or 4 otherwise, and returns the fragment
	 * now showing.
	 */
	private static AbstractWorkoutFragment openWorkout(ProSecondaryActivity activity, long id, CountdownType type)
	{
		AudioPrefs.saveWorkout(id, type, activity);
		com.drabedex.hiit.lib.navigation.FragmentChanger.changeFragment(type == CountdownType.Whistle ? 3 : 4,
				activity.findViewById(R.id.voif_tuuDpxqtll), activity.getSupportFragmentManager());
		// Throws ClassCastException if the screen that ended up current is not an
		// AbstractWorkoutFragment.
		return (AbstractWorkoutFragment) Screens.current(activity);
	}

	/**
	 * Each press is followed by idling the main looper, so the dialog or state change the click
	 * posts exists before the check. The gates are met in order: the expiry message "p", then the
	 * one-time warning "w" once "de" is set, then the licence prompt "z". Only after onSuccess
	 * does a press start the countdown.
	 */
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
		// Robolectric records the intents of started services; a non-null one shows that the start
		// reached the service.
		assertNotNull(shadowOf(activity).getNextStartedService());

		// The stage is recorded so that each broadcast is checked against it: NEXT gives stage +
		// 1, PREVIOUS brings it back to the recorded value, and PAUSE, START and STOP toggle
		// isRunning. Idling after each send lets Robolectric deliver the broadcast to the
		// registered receiver.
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
		activity.sendBroadcast(new Intent("com.drabedex.hiit.PREVIOUS_STAGE"));
		ShadowLooper.idleMainLooper();
		assertEquals(stage, workout.stage);
		activity.sendBroadcast(new Intent("com.drabedex.hiit.STOP_WORKOUT"));
		ShadowLooper.idleMainLooper();
		assertFalse(workout.isRunning());

		// Started again, the countdown runs through every stage to the end by itself and offers
		// the start button again.
		View start = workout.getView().findViewById(R.id.task_btnStart);
		start.performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(View.GONE, start.getVisibility());
		// Thirty minutes of looper time must cover the whole of workout 1, otherwise the start
		// button stays GONE and the last assert fails.
		ShadowLooper.idleMainLooper(30, TimeUnit.MINUTES);
		assertEquals(View.VISIBLE, start.getVisibility());
	}

	@Test
	public void whistleWorkoutMeasuresItsSoundsThenPlaysEveryCueStage() throws Exception
	{
		// The host's player reports each bundled tone as 300 ms long.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
		ProSecondaryActivity activity = Screens.startMain();
		final AbstractWorkoutFragment workout = openWorkout(activity, 1L, CountdownType.Whistle);
		// The test waits until the application's recorded broadcasts include WORKOUT_PREPARED, and
		// only then inspects the stage lengths.
		Screens.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.anyMatch(i -> "com.drabedex.hiit.WORKOUT_PREPARED".equals(i.getAction())));

		assertTrue(everyCueHasItsLength(workout, ExerciseType.SOUND_INFORMATION));
	}

	/** True when the workout has cue stages of this type and none of them lasts 0 ms. */
	private static boolean everyCueHasItsLength(AbstractWorkoutFragment workout, ExerciseType cue)
	{
		TaskStages stages = workout.getWorkoutStages();
		// Walks the duration array and the stage list in step by index, matching each stage's type
		// against the cue's code. The first zero length returns false at once. A workout with no
		// cue stages also returns false, because cues stays 0.
		int cues = 0;
		for (int i = 0; i < stages.stageDurations.length; i++)
			if (stages.stages.get(i).getType() == cue.code)
			{
				if (stages.stageDurations[i] == 0)
					return false;
				cues++;
			}
		return cues > 0;
	}

	/** Opens workout 1 past the expiry (its warning shows once) and the licence (set as the check would on success). */
	private static AbstractWorkoutFragment openPastTheGates(ProSecondaryActivity activity)
	{
		AbstractWorkoutFragment workout = openWorkout(activity, 1L, CountdownType.TTS);
		// Setting "de" before the first tap makes that tap show the one-time warning rather than
		// the expiry message. onSuccess then opens the licence gate, so the caller's next start
		// tap runs the countdown.
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("de", 10).commit();
		tap(workout, R.id.task_btnStart);
		new TrainingStateSetter().onSuccess();
		return workout;
	}

	/**
	 * Clicks the view with this id in the workout's layout, then idles so whatever the click posts
	 * completes before the caller checks state.
	 */
	private static void tap(AbstractWorkoutFragment workout, int id)
	{
		workout.getView().findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Where the given stage (1-based) begins, from the workout's own stage lengths. */
	private static long startOf(AbstractWorkoutFragment workout, int stage)
	{
		// For stage 3, with 10000 ms and 20000 ms as the first two lengths, the loop adds indices
		// 0 and 1 and returns 30000. For stage 1 the loop does not run and the result is 0.
		long start = 0;
		for (int i = 0; i < stage - 1; i++)
			start += workout.getWorkoutStages().stageDurations[i];
		return start;
	}

	@Test
	public void theFirstStopRestartsTheStageTheSecondGoesBackToTheFirst() throws Exception
	{
		AbstractWorkoutFragment workout = openPastTheGates(Screens.startMain());
		tap(workout, R.id.task_btnStart);
		// 12 s in: within workout 1's 20 s stage, which begins after the 10 s warm-up.
		ShadowLooper.idleMainLooper(12, TimeUnit.SECONDS);
		int stage = workout.stage;
		assertTrue(startOf(workout, stage) < 12000);

		// Traced for workout 1: stage 2 starts at 10000, below the 12000 ms reached. The first
		// stop keeps stage 2 and sets elapsedTime back to 10000. The second stop returns to stage
		// 1 with elapsedTime 0.
		tap(workout, R.id.task_btnStop);
		assertEquals(stage, workout.stage);
		assertEquals(startOf(workout, stage), workout.elapsedTime);
		tap(workout, R.id.task_btnStop);
		assertEquals(1, workout.stage);
		assertEquals(0L, workout.elapsedTime);
	}

	@Test
	public void aRingingCallPausesTheRunningWorkout()
	{
		ProSecondaryActivity activity = Screens.startMain();
		AbstractWorkoutFragment workout = openPastTheGates(activity);
		tap(workout, R.id.task_btnStart);

		// The shadow reports the new call state to the telephony manager's listeners. After
		// idling, the pause must show both in the fragment and in the saved task state that
		// TaskStateUtils reads.
		shadowOf(workout.telephonyManager).setCallState(TelephonyManager.CALL_STATE_RINGING);
		ShadowLooper.idleMainLooper();
		assertFalse(workout.isRunning());
		assertTrue(TaskStateUtils.isPaused(activity));
	}

	@Test
	public void releasingPreviousEndsARewindAndOtherwiseLeavesTheTime() throws Exception
	{
		AbstractWorkoutFragment workout = openPastTheGates(Screens.startMain());
		View previous = workout.getView().findViewById(R.id.task_btnPrevious);
		// Four Next taps from stage 1 reach stage 5. The long click on Previous then starts a
		// rewind, and the release ends it one stage back, on stage 4.
		for (int i = 0; i < 4; i++)
			tap(workout, R.id.task_btnNext);
		previous.performLongClick();
		ShadowLooper.idleMainLooper();
		release(previous);

		// One step back from the fifth stage: the 20 s one after the warm-up.
		tap(workout, R.id.task_btnStart);
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		assertEquals(4, workout.stage);
		// Expected time is stage 4's start from the workout's own lengths, plus the 500 ms just
		// run.
		long time = startOf(workout, 4) + 500;
		assertEquals(time, workout.elapsedTime);
		// This release follows no long click, so it must leave elapsedTime unchanged.
		release(previous);
		assertEquals(time, workout.elapsedTime);
	}

	/** The dial on the page of the given stage (0-based). */
	private static TaskCountDown dial(AbstractWorkoutFragment workout, int page)
	{
		// Searches the workout's child fragments for the stage page whose stageIndex matches. It
		// returns null when no attached page has that index, which makes callers fail with a
		// NullPointerException.
		for (Fragment f : workout.getChildFragmentManager().getFragments())
			if (f instanceof WorkoutStageFragment && ((WorkoutStageFragment) f).stageIndex == page)
				return (TaskCountDown) f.getView().findViewById(R.id.stage_count_down);
		return null;
	}

	@Test
	public void stepsBackResetTheDialTheyLeaveAndADialPutBackDrawsAgain() throws Exception
	{
		AbstractWorkoutFragment workout = openPastTheGates(Screens.startMain());
		tap(workout, R.id.task_btnStart);
		ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
		int stage = workout.stage;
		// Stages are 1-based and pages 0-based, so the running stage's dial is on page stage - 1;
		// a position above 0 shows it has advanced.
		TaskCountDown left = dial(workout, stage - 1);
		assertTrue(left.getPosition() > 0);

		tap(workout, R.id.task_btnPrevious);
		assertEquals(stage - 1, workout.stage);
		// After stepping back, the workout is on the earlier stage, and the dial of the stage it
		// left reads 0.
		assertEquals(0, left.getPosition());

		// Detaching and re-adding the dial, then measuring and drawing it into a bare Canvas, must
		// not throw and must give a positive width.
		ViewGroup page = (ViewGroup) left.getParent();
		page.removeView(left);
		page.addView(left);
		// measure(0, 0) passes UNSPECIFIED with size 0 in both directions, so the width comes from
		// the view's own preferred size.
		left.measure(0, 0);
		left.draw(new Canvas());
		assertTrue(left.getMeasuredWidth() > 0);
	}

	private static void release(View view)
	{
		// Sends a single ACTION_UP at (0, 0), using the current uptime as both down and event
		// time, and then idles so the handler's posted work runs.
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void ttsWorkoutOpenedFirstReloadsWhenItsVoiceFilesAreReady() throws Exception
	{
		// Every clip the player loads reports 1000 ms, so each measured phrase gets a non-zero
		// length.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ProSecondaryActivity activity = Screens.startMain();
		HiitDao dao = new HiitDao(activity);
		dao.openWritable();
		// The new workout exists only through this insert, so its id is the one the screen opens.
		long id = dao.insert(new Workout("Sprints"));
		dao.helper.close();
		AbstractWorkoutFragment workout = openWorkout(activity, id, CountdownType.TTS);

		// No voice files yet: the check starts the engine, which answers and passes its data check.
		Screens.idleUntil(() -> ((TtsHelperProvider) activity).getTtsHelper().getTextToSpeech() != null);
		TextToSpeech tts = ((TtsHelperProvider) activity).getTtsHelper().getTextToSpeech();
		// Making the locale available and synthesis succeed before onInit lets the helper's setup
		// after init find the language and write files.
		ShadowTextToSpeech.addLanguageAvailability(new TtsLocalePreference().getLocale(activity));
		shadowOf(tts).simulateSynthesizeToFileResult(TextToSpeech.SUCCESS);
		shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		// Answers the activity-for-result the app last started with CHECK_VOICE_DATA_PASS, which
		// Robolectric delivers to the activity's onActivityResult.
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
				TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, new Intent());

		// The phrases are spoken to files and measured, and the open screen reloads: every spoken
		// event stage now lasts as long as its phrase, so it plays.
		Screens.idleUntil(() -> everyCueHasItsLength(workout, ExerciseType.TTS_INFORMATION));
		assertTrue(everyCueHasItsLength(workout, ExerciseType.TTS_INFORMATION));
	}
}
