/*
 * Keeps a single reminder alarm in step with the schedule preference. When scheduling is enabled,
 * scheduleNextReminder regenerates the schedule rows and then sets an exact wake-up alarm for the
 * next scheduled time. When scheduling is disabled, it cancels the alarm and the reminder
 * notification. The return value is either the alarm time in wall-clock milliseconds or
 * NO_REMINDER, which callers test with isReminderSet.
 */
package com.drabedex.hiit.lib.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.drabedex.hiit.lib.application.HiitApplication;
import com.drabedex.hiit.lib.database.exception.NoNextScheduleException;
import com.drabedex.hiit.lib.database.schedule.ScheduleDao;
import com.drabedex.hiit.lib.notification.WorkoutNotifications;
import com.drabedex.hiit.lib.prefs.SchedulePrefs;
import com.drabedex.utils.system.android.device.DeviceUtils;


public final class ReminderScheduler
{
	private static long NO_REMINDER = -1L;

	public static long scheduleNextReminder(Context context)
	{
		long reminderSet;
		if(SchedulePrefs.isScheduleEnabled(context))
		{
			ScheduleDao helper = new ScheduleDao(context);
			helper.openWritable();
			// Regeneration comes before scheduleReminder, so the next time is read from the
			// rebuilt rows.
			helper.regenerate();
			helper.helper.close();
			reminderSet = scheduleReminder(context);
		}
		else
			reminderSet = cancelReminder(context);
		return reminderSet;
	}

	private static long scheduleReminder(Context context)
	{
		AlarmManager  alarmMgr    = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		PendingIntent reminderInt = buildReminderIntent(new Intent(HiitApplication.getInstance().config.getReminderAction()), context);

		ScheduleDao        helper    = new ScheduleDao(context);
		helper.openReadable();
		long reminderSet;
		try
		{
			reminderSet = helper.getNextScheduleTime();
		}
		catch(NoNextScheduleException sqlEx)
		{
			// With no next schedule the alarm is cleared instead, and the finally block still
			// closes the helper before this return completes.
			return cancelReminder(context);
		}
		finally
		{
			helper.helper.close();
		}

		// From API 23, setExactAndAllowWhileIdle lets the alarm fire in Doze. From API 19, set may
		// be batched, so setExact is used. Below that, set is already exact.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
			alarmMgr.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, reminderSet, reminderInt);
		else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
			alarmMgr.setExact(AlarmManager.RTC_WAKEUP, reminderSet, reminderInt);
		else
			alarmMgr.set(AlarmManager.RTC_WAKEUP, reminderSet, reminderInt);

		return reminderSet;
	}

	private static PendingIntent buildReminderIntent(Intent reminderIntent, Context context)
	{
		// Request code 1 and the reminder action identify the alarm. On Samsung devices an
		// existing intent is updated in place, and on other devices it is cancelled and recreated.
		return PendingIntent.getBroadcast(context, 1, reminderIntent, DeviceUtils.isSamsungDevice() ? PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_CANCEL_CURRENT);
	}

	/**
	 * Always returns NO_REMINDER and also removes the reminder notification.
	 */
	private static long cancelReminder(Context context)
	{
		AlarmManager alarmMgr     = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent       reminderIntent = new Intent(HiitApplication.getInstance().config.getReminderAction());

		if(DeviceUtils.isSamsungDevice())
		{
			// the alarm is moved to the far future instead of being cancelled
			PendingIntent alarmPendingIntent = buildReminderIntent(reminderIntent, context);
			alarmMgr.set(AlarmManager.RTC_WAKEUP, Long.MAX_VALUE, alarmPendingIntent);
		}
		else
		{
			PendingIntent reminderInt = PendingIntent.getBroadcast(context, 1, reminderIntent, PendingIntent.FLAG_CANCEL_CURRENT);
			// AlarmManager.cancel matches by PendingIntent equality, so this intent must use the
			// same action and request code as buildReminderIntent.
			alarmMgr.cancel(reminderInt);
		}

		WorkoutNotifications.cancelReminderNotification(context);
		return NO_REMINDER;
	}

	public static boolean isReminderSet(long time)
	{
		return time != NO_REMINDER;
	}
}
