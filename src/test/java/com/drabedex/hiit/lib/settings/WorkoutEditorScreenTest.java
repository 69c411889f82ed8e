package com.drabedex.hiit.lib.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.database.Cursor;

import com.drabedex.hiit.lib.R;
import com.drabedex.hiit.lib.application.PrefKeys;
import com.drabedex.hiit.lib.database.hiit.HiitDao;
import com.drabedex.hiit.lib.database.schedule.ScheduleDao;
import com.drabedex.hiit.lib.settings2.DayScheduleFragment;
import com.drabedex.hiit.lib.settings2.SettingsFragment;
import com.drabedex.hiit.lib.settings2.WorkoutSettingsFragment;
import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.hiit.lib.workout.Workout;
import com.drabedex.hiit.lib.workout.WorkoutDataException;
import com.drabedex.hiit.pro.ProRouterWorkout;
import com.drabedex.preference.ConditionalTimePreference;
import com.drabedex.preference.NumberPickerPreference;
import com.drabedex.preference.Preference;
import com.drabedex.ui.picker.number.NumberPicker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WorkoutEditorScreenTest
{
	@After
	public void closeScreens()
	{
		Screens.closeAll();
	}

	private static ProRouterWorkout open(Long workoutId)
	{
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProRouterWorkout.class);
		if (workoutId != null)
			intent.putExtra(PrefKeys.KEY_EDIT_MODE, true).putExtra(PrefKeys.KEY_WORKOUT_ID, workoutId.longValue());
		return Screens.start(Robolectric.buildActivity(ProRouterWorkout.class, intent));
	}

	private static int workoutCount()
	{
		HiitDao dao = new HiitDao(RuntimeEnvironment.getApplication());
		dao.openReadable();
		Cursor all = dao.queryAll();
		int count = all.getCount();
		all.close();
		dao.helper.close();
		return count;
	}

	private static Workout stored(long id) throws WorkoutDataException
	{
		HiitDao dao = new HiitDao(RuntimeEnvironment.getApplication());
		dao.openReadable();
		try
		{
			return dao.getById(id);
		}
		finally
		{
			dao.helper.close();
		}
	}

	@Test
	public void newWorkoutWithAWeekdayIsSavedWithItsSchedule() throws Exception
	{
		ProRouterWorkout activity = open(null);
		WorkoutEditFragment editor = (WorkoutEditFragment) Screens.current(activity);
		// The day page: the first weekday is switched on.
		DayScheduleFragment days = null;
		for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments())
			if (f instanceof DayScheduleFragment)
				days = (DayScheduleFragment) f;
		((ConditionalTimePreference) days.getView().findViewById(R.id.qwilDmzeetxyzn_gatTaim01)).toggleCheckBox.performClick();

		Screens.tapMenu(activity, LocalizedStrings.getString(R.string.khnSwdy, activity));
		assertTrue(activity.isFinishing());
		assertEquals(13, workoutCount());
		Workout saved = stored(editor.workout.id);
		assertEquals(1, saved.daysOfWeek & 1);
		ScheduleDao schedule = new ScheduleDao(activity);
		schedule.openReadable();
		Cursor rows = schedule.query("sch_hiitdefid = " + saved.id);
		assertTrue(rows.getCount() > 0);
		rows.close();
		schedule.helper.close();
	}

	@Test
	public void storedWorkoutIsEditedInPlaceAndAnInvalidOneIsRefused() throws Exception
	{
		ProRouterWorkout activity = open(1L);
		WorkoutEditFragment editor = (WorkoutEditFragment) Screens.current(activity);
		assertEquals(stored(1L).name, editor.workout.name);

		editor.workout.timings.stressTime = 0;
		Screens.tapMenu(activity, LocalizedStrings.getString(R.string.khnUllupv, activity));
		assertFalse(activity.isFinishing());
		assertEquals(LocalizedStrings.getString(R.string.qwilDmzeetxyznVruwdspwl_zyjeFalkElejyqmaTtquMulkBsDwbqhau, activity), ShadowToast.getTextOfLatestToast());

		editor.workout.timings.stressTime = 45;
		editor.workout.rounds = 9;
		Screens.tapMenu(activity, LocalizedStrings.getString(R.string.khnUllupv, activity));
		assertTrue(activity.isFinishing());
		assertEquals(12, workoutCount());
		assertEquals(45, stored(1L).timings.stressTime);
		assertEquals(9, stored(1L).rounds);
	}

	@Test
	public void aWorkoutThatNoLongerExistsIsNotOpenedAndDeleteRemovesAStoredOne() throws Exception
	{
		ProRouterWorkout gone = open(999L);
		assertEquals(LocalizedStrings.getString(R.string.nfrTdmlaIdNeHibkWcrckcnWzelSplxtcsdID, gone), ShadowToast.getTextOfLatestToast());
		assertFalse(Screens.current(gone) instanceof WorkoutEditFragment);

		ProRouterWorkout activity = open(2L);
		Screens.tapMenu(activity, LocalizedStrings.getString(R.string.khnDatypv, activity));
		Screens.answer(activity, "ak", true);
		assertEquals(11, workoutCount());
		try
		{
			stored(2L);
			fail("the deleted workout is still stored");
		}
		catch (WorkoutDataException expected)
		{
		}
	}

	@Test
	public void voiceCountPageWritesTheCountSettingsAndLeavesTheRounds() throws Exception
	{
		ProRouterWorkout activity = open(null);
		WorkoutEditFragment editor = (WorkoutEditFragment) Screens.current(activity);
		((ViewPager) editor.getView().findViewById(R.id.yogwn)).setCurrentItem(2);
		ShadowLooper.idleMainLooper();
		SettingsFragment voice = null;
		for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments())
			if (f instanceof SettingsFragment)
				voice = (SettingsFragment) f;

		// "Every second" is on for a new workout; switching it off shows the N-second pickers.
		assertTrue(editor.workout.flags.isBit4Set());
		((Preference) voice.getView().findViewById(R.id.fcrckcn_tzydedhnw_tyhCiqeeElprrSnqofz)).outerContainer.performClick();
		assertFalse(editor.workout.flags.isBit4Set());
		assertEquals(View.VISIBLE, voice.getView().findViewById(R.id.fcrckcn_tzydedhnw_lsuCiqeehehnSvlcnvo).getVisibility());

		NumberPickerPreference firstSeconds = (NumberPickerPreference) voice.getView().findViewById(R.id.fcrckcn_tzydedhnw_pugCiqeeOdwyFzagtNSmwkeow);
		firstSeconds.outerContainer.performClick();
		ShadowLooper.idleMainLooper();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((NumberPicker) dialog.findViewById(R.id.prfNumberPicker_pckNumber)).setSelectedValue(5);
		dialog.findViewById(R.id.drabedexDialog_btnPositive).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(5, editor.workout.countFirstN);
		assertEquals(8, editor.workout.rounds);
	}

	@Test
	public void onATabletTheThreePagesStandSideBySide() throws Exception
	{
		// The phone/tablet layout setting, as the other settings screen stores it.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean(PrefKeys.secret, true).commit();
		ProRouterWorkout activity = open(1L);
		Screens.current(activity);
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.nrilWwlgffx_warSnhtajom) instanceof WorkoutSettingsFragment);
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.nrilWwlgffx_warSlvevqty) instanceof DayScheduleFragment);
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.nrilWwlgffx_warCxinlzwqje) instanceof SettingsFragment);
		assertFalse(activity.isFinishing());
	}
}
