/*
 * Receives system and app broadcasts and sends each action to one handler. Time changes and boot
 * reschedule the next reminder; the reminder action shows a notification when no activity is in
 * the foreground, then reschedules. Other actions serve paired devices: sending the saved workout
 * list, opening a workout by id, or reporting wearable support. BaseActivity.resumed decides
 * whether to talk to a running activity by local broadcast or to start the second activity in a
 * new task.
 */
package com.drabedex.hiit.playback;

import com.drabedex.hiit.lib.R;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.LocalBroadcastManager;

import com.drabedex.hiit.BaseActivity;
import com.drabedex.hiit.WorkoutArgs;
import com.drabedex.hiit.WorkoutsListBundle;
import com.drabedex.hiit.lib.application.HiitApplication;
import com.drabedex.hiit.lib.constants.Constants;
import com.drabedex.hiit.lib.database.hiit.HiitDao;
import com.drabedex.hiit.lib.devicestatus.DeviceStatusBroadcaster;
import com.drabedex.hiit.lib.devicestatus.SmartWearableStatusBroadcaster;
import com.drabedex.hiit.lib.navigation.NavigationState;
import com.drabedex.hiit.lib.reminder.ReminderScheduler;
import com.drabedex.hiit.lib.prefs.AudioPrefs;
import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.hiit.lib.workout.Workout;
import com.drabedex.utils.time.TimeSpan;

public abstract class WorkoutBroadcastReceiver extends BroadcastReceiver {
	private final String monitorTag = Constants.tag + "_HiitMonitor";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null) {
			String action = intent.getAction();
			// A clock change or reboot leaves any scheduled reminder needing to be set again, so
			// it is recomputed here.
			if (("android.intent.action.TIME_SET".equals(action)) || ("android.intent.action.BOOT_COMPLETED".equals(action))) {
				ReminderScheduler.scheduleNextReminder(context);
			} else if (HiitApplication.getInstance().config.getReminderAction().equals(action)) {
				// The notification is skipped while an activity is resumed, but the next reminder
				// is scheduled in both cases.
				if (!BaseActivity.resumed) {
				NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
				NotificationCompat.Builder builder = new NotificationCompat.Builder(context);


					Intent openIntent = new Intent(context, HiitApplication
							.getInstance().config.getSecondActivity());
				// Request code 0 and flags 0: each reminder reuses the same PendingIntent slot,
				// opening the second activity.
				PendingIntent pendingIntent = PendingIntent.getActivity(
						context, 0, openIntent, 0);
				builder.setContentTitle(LocalizedStrings.getString(R.string.qwil_ijl_yecp, context));
				builder.setContentText(LocalizedStrings.getString(R.string.asmajlynTpbj, context));
				builder
						.setSmallIcon(R.drawable.qwil_vipzqmsltbfw_iu);
				builder.setContentIntent(pendingIntent);
				builder.setNumber(0);
				builder.setAutoCancel(true);
				builder.setOngoing(false);
				builder.setDefaults(NotificationCompat.DEFAULT_SOUND);
				notificationManager.notify(1024, builder.build());
			}
				ReminderScheduler.scheduleNextReminder(context);
			}else if ("com.drabedex.hiit.GET_WORKOUTS_LIST".equals(action)) {
				sendWorkoutsList(context);
			} else if ("com.drabedex.hiit.OPEN_WORKOUT".equals(action)) {
				// Any running workout is stopped and device status is sent before the requested
				// one is chosen.
				context.sendBroadcast(new Intent("com.drabedex.hiit.STOP_WORKOUT"));
				DeviceStatusBroadcaster.broadcastDeviceStatus(context);
				WorkoutArgs args = new WorkoutArgs(intent);
				// If the workout screen is already active with the saved workout, it is only told
				// that the workout is ready.
				if(NavigationState.isCurrentActive() && AudioPrefs.isSavedWorkout(args.getWorkoutId(), context)) {
					context.sendBroadcast(new Intent("com.drabedex.hiit.WORKOUT_PREPARED"));
				} else if (BaseActivity.resumed) {
					Intent changeIntent = new Intent("com.drabedex.hiit.CHANGE_WORKOUT");
					changeIntent.putExtras(args.extras);
					LocalBroadcastManager.getInstance(context).sendBroadcast(changeIntent);
				} else {
					Intent openIntent = new Intent(context, HiitApplication.getInstance().config.getSecondActivity());
					openIntent.putExtras(args.extras);
					// FLAG_ACTIVITY_NEW_TASK, which startActivity
					// requires from a receiver's context.
					openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(openIntent);
				}
			} else if("com.drabedex.hiit.GET_SUPPORTED_SMARTWEARABLES".equals(action)) {
				SmartWearableStatusBroadcaster.broadcastSmartWearableSupport(context);
			}
		}


	}

	/**
	 * Reads all workouts into four parallel arrays, where index i in each refers to the same row,
	 * and broadcasts them.
	 */
	private static void sendWorkoutsList(Context context)
	{
		String[] names;
		String[] lengths;
		long[] ids;
		String[] rounds;
		HiitDao hiitDao = new HiitDao(context);
		hiitDao.openReadable();
		Cursor cursor = hiitDao.queryAll();
		// A null cursor or an empty result both produce zero-length arrays, so receivers always
		// get all four keys.
		if (cursor == null)
		{
			names = new String[0];
			lengths = new String[0];
			ids = new long[0];
			rounds = new String[0];
		} else {
			if (cursor.moveToFirst())
			{
				names = new String[cursor.getCount()];
				lengths = new String[cursor.getCount()];
				ids = new long[cursor.getCount()];
				rounds = new String[cursor.getCount()];
				int i = 0;
				do {
					// Duration comes from a Workout built from the row; name, id and rounds are
					// read from cursor columns 2, 0 and 8.
					Workout workout = new Workout(cursor);
					names[i] = cursor.getString(2);
					ids[i] = cursor.getLong(0);
					lengths[i] = TimeSpan.formatMillis(workout.getDuration(context));
					rounds[i] = cursor.getString(8);
					i++;
				} while (cursor.moveToNext());
			} else {
				names = new String[0];
				lengths = new String[0];
				ids = new long[0];
				rounds = new String[0];
			}
			cursor.close();
		}
		// The database helper is closed after the cursor, and in every branch, before the
		// broadcast is sent.
		hiitDao.helper.close();
		WorkoutsListBundle bundle = new WorkoutsListBundle();
		bundle.bundle.putStringArray("Hiit_WorkoutsNames", names);
		bundle.bundle.putLongArray("Hiit_WorkoutsIds", ids);
		bundle.bundle.putStringArray("Hiit_WorkoutsLengths", lengths);
		bundle.bundle.putStringArray("Hiit_WorkoutsRounds", rounds);
		// If reading the saved workout id throws a RuntimeException, -1 is sent as the selected
		// id.
		try {
			bundle.setSelectedWorkoutId(AudioPrefs.getSavedWorkoutId(context));
		} catch (RuntimeException e) {
			bundle.setSelectedWorkoutId(-1L);
		}
		Intent listIntent = new Intent("com.drabedex.hiit.WORKOUTS_LIST");
		listIntent.putExtras(bundle.bundle);
		context.sendBroadcast(listIntent);
		// stop any running workout
		context.sendBroadcast(new Intent("com.drabedex.hiit.STOP_WORKOUT"));
		// Same choice as for opening a workout: a local broadcast when an activity is resumed,
		// otherwise start the second activity in a new task.
		if(BaseActivity.resumed) {

			Intent showIntent = new Intent("com.drabedex.hiit.SHOW_WORKOUTS_LIST");
			LocalBroadcastManager.getInstance(context).sendBroadcast(showIntent);
		} else {

			Intent showIntent = new Intent(context, HiitApplication.getInstance().config.getSecondActivity());
			showIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(showIntent);
		}
	}
}
