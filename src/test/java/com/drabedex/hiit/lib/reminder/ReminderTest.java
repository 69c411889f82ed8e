/*
 * Drives the reminder path end to end through broadcasts in Robolectric. A stored workout and an
 * enabled schedule preference make a boot broadcast set an alarm at ScheduleDao's next schedule
 * time. The configured reminder action then posts a notification. Turning the schedule preference
 * off and rescheduling cancels the alarm.
 */
package com.drabedex.hiit.lib.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.drabedex.hiit.BaseActivity;
import com.drabedex.hiit.lib.application.HiitApplication;
import com.drabedex.hiit.lib.application.PrefKeys;
import com.drabedex.hiit.lib.database.hiit.HiitDao;
import com.drabedex.hiit.lib.database.schedule.ScheduleDao;
import com.drabedex.hiit.lib.workout.Workout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest
{
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void noScreenInFront()
	{
		// The reminder notification is for a user away from the app; screens left open by earlier
		// test classes would still count as resumed.
		BaseActivity.resumed = false;
	}

	@Test
	public void bootSetsTheAlarmAndTheReminderShowsItsNotification() throws Exception
	{
		Workout workout = new Workout("Daily");
		// 127 sets the seven low bits, one per weekday, so the workout has schedule entries on
		// every day.
		workout.daysOfWeek = 127;
		HiitDao dao = new HiitDao(context);
		dao.openWritable();
		dao.insert(workout);
		dao.helper.close();
		// commit() writes synchronously, so the preference is already in place when the boot
		// receiver reads it.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(PrefKeys.scheduleEnabledKey, true).commit();

		context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Broadcast delivery is queued on the main looper; idling runs the receivers before the
		// alarm is inspected.
		ShadowLooper.idleMainLooper();
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
		assertNotNull(alarm);
		ScheduleDao schedule = new ScheduleDao(context);
		schedule.openReadable();
		// The alarm must fire at exactly the earliest stored schedule time, not at a rounded or
		// recomputed time.
		assertEquals(schedule.getNextScheduleTime(), alarm.triggerAtTime);
		schedule.helper.close();

		NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Checking that notification 1024 is absent first proves that the reminder broadcast below
		// creates it, not the boot handling.
		assertNull(shadowOf(notifications).getNotification(1024));
		context.sendBroadcast(new Intent(HiitApplication.getInstance().config.getReminderAction()));
		ShadowLooper.idleMainLooper();
		assertNotNull(shadowOf(notifications).getNotification(1024));
	}

	@Test
	public void remindersOffCancelTheAlarm() throws Exception
	{
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(PrefKeys.scheduleEnabledKey, true).commit();
		// A first call with reminders on leaves an alarm behind, so the assertion below tests
		// cancellation and not an alarm that was never set.
		ReminderScheduler.scheduleNextReminder(context);
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(PrefKeys.scheduleEnabledKey, false).commit();
		// With the preference off, scheduleNextReminder's result must report no reminder, and the
		// shadow AlarmManager must hold no pending alarm.
		assertEquals(false, ReminderScheduler.isReminderSet(ReminderScheduler.scheduleNextReminder(context)));
		assertNull(shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
	}
}
