/*
 * Exercises the schedule list screen reached from the main activity's drawer. Each test first
 * stores a workout set for 23:30 on every weekday, then opens the list. firstEntry builds the
 * first day group through the adapter and picks its first entry row. That row's checkbox, text and
 * remaining area write to the schedule store, open the editor or start the workout, and the tests
 * read the store back through ScheduleDao. Screens.closeAll runs after each test so that
 * activities do not carry over.
 */
package com.drabedex.hiit.lib.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.drabedex.hiit.lib.R;
import com.drabedex.hiit.lib.database.hiit.HiitDao;
import com.drabedex.hiit.lib.database.schedule.ScheduleDao;
import com.drabedex.hiit.lib.history.DayHeader;
import com.drabedex.hiit.lib.history.ScheduleEntry;
import com.drabedex.hiit.lib.prefs.SchedulePrefs;
import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.hiit.lib.workout.CountdownType;
import com.drabedex.hiit.lib.workout.Workout;
import com.drabedex.hiit.lib.workout.tts.TtsWorkoutFragment;
import com.drabedex.hiit.lib.workout.whistle.WhistleWorkoutFragment;
import com.drabedex.hiit.pro.ProSecondaryActivity;
import com.drabedex.utils.time.AlarmTimes;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ScheduleScreenTest
{
	@After
	public void closeScreens()
	{
		// Destroying every activity opened through Screens keeps loaders and listeners from one
		// test out of the next.
		Screens.closeAll();
	}

	/** A TTS workout on every weekday at 23:30, stored as the editor would. */
	private static long storeDailyWorkout() throws Exception
	{
		Workout workout = new Workout("Late");
		// 127 sets all seven weekday bits; the loop then gives each day the same 23:30 start.
		workout.daysOfWeek = 127;
		for (int i = 0; i < 7; i++)
		{
			workout.getWeekHours()[i] = 23;
			workout.getWeekMinutes()[i] = 30;
		}
		HiitDao dao = new HiitDao(RuntimeEnvironment.getApplication());
		dao.openWritable();
		long id = dao.insert(workout);
		dao.helper.close();
		return id;
	}

	private static ScheduleListFragment openSchedule(ProSecondaryActivity activity)
	{
		NavigationView drawer = (NavigationView) activity.findViewById(R.id.usfl_llwnpv);
		DrawerLayout drawerLayout = (DrawerLayout) activity.findViewById(R.id.mfaoaz_hrjske);
		drawerLayout.openDrawer(drawer, false);
		drawer.getMenu().performIdentifierAction(R.id.vsnm_awdvoybp, 0);
		drawerLayout.closeDrawer(drawer, false);
		// Screens.current commits pending transactions before the lookup, so the cast sees the
		// schedule list and not the screen shown before.
		return (ScheduleListFragment) Screens.current(activity);
	}

	private static ViewGroup firstEntry(ScheduleListFragment schedule)
	{
		ListView list = (ListView) schedule.getView().findViewById(android.R.id.list);
		// Asking the adapter for a new view of position 0 builds the first day group directly,
		// without waiting for the ListView to lay out.
		ViewGroup day = (ViewGroup) list.getAdapter().getView(0, null, list);
		return (ViewGroup) ((ViewGroup) day.findViewById(R.id.acwSypyzlwi_warWxfkgqbm)).getChildAt(0);
	}

	private static ScheduleEntry entry(long id) throws Exception
	{
		ScheduleDao dao = new ScheduleDao(RuntimeEnvironment.getApplication());
		dao.openReadable();
		// The DAO is left open; the tests only read through it.
		return dao.getById(id);
	}

	@Test
	public void entriesAreGroupedByDayAndTheirCheckboxEditorAndRowAct() throws Exception
	{
		storeDailyWorkout();
		ProSecondaryActivity activity = Screens.startMain();
		ScheduleListFragment schedule = openSchedule(activity);
		ListView list = (ListView) schedule.getView().findViewById(android.R.id.list);
		// A daily workout fills the coming days, so the list holds at least 30 items, and the
		// first is a DayHeader.
		assertTrue(list.getAdapter().getCount() >= 30);
		DayHeader firstDay = (DayHeader) list.getAdapter().getItem(0);
		ScheduleEntry first = firstDay.entries.get(0);

		// The row ends with the clock time the workout ends at.
		ViewGroup row = firstEntry(schedule);
		String times = ((TextView) row.findViewById(R.id.acwSypyzlwiDlyEecfy_pfnTzxi)).getText().toString();
		// The expected end time is the entry's start timestamp plus the workout's total time,
		// formatted with the app's own clock format.
		assertTrue(times, times.endsWith(AlarmTimes.formatMillisClock(first.timestamp + first.workoutTotalTime, activity)));

		// The checkbox switches the entry off.
		row.findViewById(R.id.acwSypyzlwiDlyEecfy_ypeEelfbpd).performClick();
		// The click writes straight to the store, so reading the entry back by id shows checked as
		// false.
		assertFalse(entry(first.entryId).checked);

		// The entry text opens its editor; a new time is saved on the same day.
		row.findViewById(R.id.acwSypyzlwiDlyEecfy_hisEutx).performClick();
		ScheduleFragment editor = (ScheduleFragment) Screens.current(activity);
		editor.timePicker.setHour(6);
		editor.timePicker.setMinutes(15);
		Screens.tapMenu(activity, LocalizedStrings.getString(R.string.khnUllupv, activity));
		Calendar moved = Calendar.getInstance();
		moved.setTimeInMillis(entry(first.entryId).timestamp);
		// 6 and 15 must come back as the hour and minute of the same entry id, which shows the
		// existing row was moved in place.
		assertEquals(6, moved.get(Calendar.HOUR_OF_DAY));
		assertEquals(15, moved.get(Calendar.MINUTE));
		assertTrue(Screens.current(activity) instanceof ScheduleListFragment);

		// The rest of the row starts that workout.
		schedule = (ScheduleListFragment) Screens.current(activity);
		firstEntry(schedule).performClick();
		HiitDao workouts = new HiitDao(activity);
		workouts.openReadable();
		// The workout's countdown type decides which workout screen opens, so the expected
		// fragment class is chosen from the stored value.
		boolean whistle = workouts.getById(first.workoutId).countdownType == CountdownType.Whistle;
		workouts.helper.close();
		assertTrue(whistle ? Screens.current(activity) instanceof WhistleWorkoutFragment : Screens.current(activity) instanceof TtsWorkoutFragment);
	}

	@Test
	public void anEntryGoneSinceTheListLoadedShowsTheErrorAndClosesTheScreen() throws Exception
	{
		storeDailyWorkout();
		ProSecondaryActivity activity = Screens.startMain();
		ScheduleListFragment schedule = openSchedule(activity);
		ViewGroup row = firstEntry(schedule);
		ScheduleDao dao = new ScheduleDao(activity);
		dao.openWritable();
		// All schedule rows are deleted after the row view was built, so the view still refers to
		// an entry id that no longer exists.
		dao.deleteAll();
		dao.helper.close();

		row.findViewById(R.id.acwSypyzlwiDlyEecfy_hisEutx).performClick();
		// The call only flushes transactions and the looper, so the error handling runs before the
		// toast is read.
		Screens.current(activity);
		assertEquals(LocalizedStrings.getString(R.string.nfr_okbaufpuDeyzwwtakv_pypvuIsNfSqhwzcfaDpjyytbfwWildGcrvyID, activity), ShadowToast.getTextOfLatestToast());
		// A missing entry shows the error toast and finishes the whole activity, not just the
		// editor.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void remindersSwitchSetsTheAlarmForTheNextScheduledWorkout() throws Exception
	{
		storeDailyWorkout();
		ProSecondaryActivity activity = Screens.startMain();
		final ScheduleListFragment schedule = openSchedule(activity);
		// Clicking the toggle's outer container is what flips the preference, as a user tap on the
		// row would.
		schedule.scheduleToggle.findViewById(R.id.preference_layOuterContainer).performClick();
		assertTrue(SchedulePrefs.isScheduleEnabled(activity));
		// Answering the dialog tagged aa positively lets the reminder setup continue.
		Screens.answer(activity, "aa", true);
		// The toggle is disabled while scheduling runs in the background, so waiting until it is
		// enabled again means the alarm work has finished.
		Screens.idleUntil(() -> schedule.scheduleToggle.isEnabled());

		ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm next = alarms.getNextScheduledAlarm();
		assertNotNull(next);
		ScheduleDao dao = new ScheduleDao(activity);
		dao.openReadable();
		// The alarm must match the earliest time ScheduleDao reports once the 23:30 entries exist.
		assertEquals(dao.getNextScheduleTime(), next.triggerAtTime);
		dao.helper.close();
	}
}
