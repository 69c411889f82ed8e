/*
 * Covers the workout editor opened through ProRouterWorkout, both for a new workout and for stored
 * ids. open() passes the edit-mode extras only when an id is given. Tests change the editor's
 * workout object or its pages, tap a titled action bar item through Screens.tapMenu, and then
 * check the workout and schedule stores with fresh DAO reads. Counts of 13, 12 and 11 rest on the
 * twelve workouts the store already holds when each test starts.
 */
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
import com.drabedex.utils.time.WeekDays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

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
		// Counts every stored workout row; the cursor and helper are closed so that repeated
		// counts in one test do not leave open handles.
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
			// getById throws WorkoutDataException for an id that is not stored, and the finally
			// still closes the helper.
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
		// Thirteen means exactly one row was added to the twelve stored ones.
		assertEquals(13, workoutCount());
		Workout saved = stored(editor.workout.id);
		// Bit 0 is the first weekday, the one whose checkbox was tapped.
		assertEquals(1, saved.daysOfWeek & 1);
		// Saving a workout with a weekday also generates schedule rows linked to it through
		// sch_hiitdefid.
		assertTrue(scheduleRows("sch_hiitdefid = " + saved.id) > 0);
	}

	private static int scheduleRows(String selection)
	{
		ScheduleDao schedule = new ScheduleDao(RuntimeEnvironment.getApplication());
		schedule.openReadable();
		Cursor rows = schedule.query(selection);
		int count = rows.getCount();
		rows.close();
		schedule.helper.close();
		return count;
	}

	@Test
	public void savedDayChangesMoveOrDeleteOnlyTheRowsAtTheStoredTime() throws Exception
	{
		// Tomorrow and the day after at 7:00; tomorrow's weekday also holds a second time, 20:00.
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DATE, 1);
		int kept = WeekDays.dayOfWeekIndex(tomorrow);
		// Taking the remainder modulo 7 wraps the week: if tomorrow has index 6, the other day is
		// 0.
		int dropped = (kept + 1) % 7;
		Workout workout = new Workout("Twice");
		workout.daysOfWeek = (1 << kept) | (1 << dropped);
		workout.getWeekHours()[kept] = workout.getWeekHours()[dropped] = 7;
		workout.getWeekMinutes()[kept] = workout.getWeekMinutes()[dropped] = 0;
		HiitDao dao = new HiitDao(RuntimeEnvironment.getApplication());
		dao.openWritable();
		workout.id = dao.insert(workout);
		dao.helper.close();
		ScheduleDao schedule = new ScheduleDao(RuntimeEnvironment.getApplication());
		schedule.openWritable();
		schedule.generate(workout);
		// generate adds the 7:00 rows for both days, and generateForWeekday adds separate 20:00
		// rows on tomorrow's weekday only.
		schedule.generateForWeekday(workout.id, kept, 20, 0);
		schedule.helper.close();
		String atHour = "sch_hiitdefid = " + workout.id + " AND sch_hour = ";
		int evenings = scheduleRows(atHour + 20);
		assertTrue(evenings > 0);

		// Tomorrow's weekday moves from 7:00 to 8:00; the day after gets 9:00 and is unticked.
		ProRouterWorkout activity = open(workout.id);
		WorkoutEditFragment editor = (WorkoutEditFragment) Screens.current(activity);
		editor.workout.getWeekHours()[kept] = 8;
		editor.workout.getWeekHours()[dropped] = 9;
		// Only tomorrow's bit stays set, so the day after is unticked even though its hour was
		// changed to 9.
		editor.workout.daysOfWeek = 1 << kept;
		Screens.tapMenu(activity, LocalizedStrings.getString(R.string.khnUllupv, activity));

		// The 20:00 rows were not at the stored 7:00 time, so the save must leave their count
		// unchanged.
		assertEquals(evenings, scheduleRows(atHour + 20));
		// No 7:00 rows remain: those on tomorrow's weekday moved to 8:00, and those on the
		// unticked day were deleted.
		assertEquals(0, scheduleRows(atHour + 7));
		assertTrue(scheduleRows(atHour + 8) > 0);
	}

	@Test
	public void storedWorkoutIsEditedInPlaceAndAnInvalidOneIsRefused() throws Exception
	{
		ProRouterWorkout activity = open(1L);
		WorkoutEditFragment editor = (WorkoutEditFragment) Screens.current(activity);
		assertEquals(stored(1L).name, editor.workout.name);

		// A stress time of 0 fails validation: the save is refused with a toast and the activity
		// stays open.
		editor.workout.timings.stressTime = 0;
		Screens.tapMenu(activity, LocalizedStrings.getString(R.string.khnUllupv, activity));
		assertFalse(activity.isFinishing());
		assertEquals(LocalizedStrings.getString(R.string.qwilDmzeetxyznVruwdspwl_zyjeFalkElejyqmaTtquMulkBsDwbqhau, activity), ShadowToast.getTextOfLatestToast());

		editor.workout.timings.stressTime = 45;
		editor.workout.rounds = 9;
		Screens.tapMenu(activity, LocalizedStrings.getString(R.string.khnUllupv, activity));
		assertTrue(activity.isFinishing());
		// The count stays at twelve, so saving a stored workout updates its row instead of adding
		// one.
		assertEquals(12, workoutCount());
		assertEquals(45, stored(1L).timings.stressTime);
		assertEquals(9, stored(1L).rounds);
	}

	@Test
	public void aWorkoutThatNoLongerExistsIsNotOpenedAndDeleteRemovesAStoredOne() throws Exception
	{
		ProRouterWorkout gone = open(999L);
		// An id with no stored workout shows the error toast, and the router does not open the
		// editor.
		assertEquals(LocalizedStrings.getString(R.string.nfrTdmlaIdNeHibkWcrckcnWzelSplxtcsdID, gone), ShadowToast.getTextOfLatestToast());
		assertFalse(Screens.current(gone) instanceof WorkoutEditFragment);

		ProRouterWorkout activity = open(2L);
		Screens.tapMenu(activity, LocalizedStrings.getString(R.string.khnDatypv, activity));
		// Deletion waits for the confirmation dialog tagged ak; the row is only removed after the
		// positive answer.
		Screens.answer(activity, "ak", true);
		assertEquals(11, workoutCount());
		try
		{
			// Reaching fail means the row is still there; the expected exception ends the test
			// successfully.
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
		assertTrue(editor.workout.flags.countsEverySecond());
		((Preference) voice.getView().findViewById(R.id.fcrckcn_tzydedhnw_tyhCiqeeElprrSnqofz)).outerContainer.performClick();
		assertFalse(editor.workout.flags.countsEverySecond());
		assertEquals(View.VISIBLE, voice.getView().findViewById(R.id.fcrckcn_tzydedhnw_lsuCiqeehehnSvlcnvo).getVisibility());

		NumberPickerPreference firstSeconds = (NumberPickerPreference) voice.getView().findViewById(R.id.fcrckcn_tzydedhnw_pugCiqeeOdwyFzagtNSmwkeow);
		firstSeconds.outerContainer.performClick();
		ShadowLooper.idleMainLooper();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((NumberPicker) dialog.findViewById(R.id.prfNumberPicker_pckNumber)).setSelectedValue(5);
		dialog.findViewById(R.id.drabedexDialog_btnPositive).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(5, editor.workout.countFirstN);
		// 8 is the rounds value of a new workout; seeing it unchanged shows the count picker wrote
		// only countFirstN.
		assertEquals(8, editor.workout.rounds);
	}

	@Test
	public void onATabletTheThreePagesStandSideBySide() throws Exception
	{
		// The phone/tablet layout setting, as the other settings screen stores it.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean(PrefKeys.tabletKey, true).commit();
		ProRouterWorkout activity = open(1L);
		Screens.current(activity);
		// In the tablet layout each page has its own container, so all three fragments are added
		// at once instead of being paged.
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.nrilWwlgffx_warSnhtajom) instanceof WorkoutSettingsFragment);
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.nrilWwlgffx_warSlvevqty) instanceof DayScheduleFragment);
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.nrilWwlgffx_warCxinlzwqje) instanceof SettingsFragment);
		assertFalse(activity.isFinishing());
	}
}
