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
import com.drabedex.hiit.lib.notification.WorkoutNotifications;
import com.drabedex.hiit.lib.navigation.NavigationState;
import com.drabedex.hiit.lib.reminder.ReminderScheduler;
import com.drabedex.hiit.lib.prefs.AudioPrefs;
import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.hiit.lib.workout.Workout;
import com.drabedex.utils.time.TimeSpan;

/**
 * Dispatches on the action: clock change or boot, reminder, workouts list, open workout, and
 * wearable support. A null intent or an unmatched action does nothing.
 */
public abstract class WorkoutBroadcastReceiver extends BroadcastReceiver {
	private final String monitorTag = Constants.tag + "_HiitMonitor";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null) {
			String str = intent.getAction();
			// A clock change or a reboot reschedules the next reminder.
			if (("android.intent.action.TIME_SET".equals(str)) || ("android.intent.action.BOOT_COMPLETED".equals(str))) {
				ReminderScheduler.scheduleNextReminder(context);
			} else if (HiitApplication.getInstance().config.getReminderAction().equals(str)) {
				// The reminder notification is posted only when no activity is resumed. The next
				// reminder is scheduled either way.
				if (!BaseActivity.resumed) {
				NotificationManagerCompat localNotificationManager = NotificationManagerCompat.from(context);
				NotificationCompat.Builder localBuilder = new NotificationCompat.Builder(context);


					Intent localIntent = new Intent(context, HiitApplication
							.getInstance().config.getSecondActivity());
				PendingIntent localPendingIntent = PendingIntent.getActivity(
						context, 0, localIntent, 0);
				localBuilder.setContentTitle(LocalizedStrings.getString(R.string.qwil_ijl_yecp, context));
				localBuilder.setContentText(LocalizedStrings.getString(R.string.asmajlynTpbj, context));
				localBuilder
						.setSmallIcon(R.drawable.qwil_vipzqmsltbfw_iu);
				localBuilder.setContentIntent(localPendingIntent);
				localBuilder.setNumber(0);
				localBuilder.setAutoCancel(true);
				localBuilder.setOngoing(false);
				localBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND);
				// Id 1024 is fixed, so a new reminder replaces one still showing.
				localNotificationManager.notify(1024, localBuilder.build());
			}
				ReminderScheduler.scheduleNextReminder(context);
			}else if ("com.drabedex.hiit.GET_WORKOUTS_LIST".equals(str)) {
				sendWorkoutsList(context);
			} else if ("com.drabedex.hiit.OPEN_WORKOUT".equals(str)) {
				// Any running workout is stopped before another one is opened.
				context.sendBroadcast(new Intent("com.drabedex.hiit.STOP_WORKOUT"));
				DeviceStatusBroadcaster.broadcastDeviceStatus(context);
				WorkoutArgs args = new WorkoutArgs(intent);
				// If a workout is active and the requested id is the saved one, only
				// WORKOUT_PREPARED is sent and the workout is not reopened.
				if(NavigationState.isCurrentActive() && AudioPrefs.isSavedWorkout(args.getWorkoutId(), context)) {
					context.sendBroadcast(new Intent("com.drabedex.hiit.WORKOUT_PREPARED"));
				} else if (BaseActivity.resumed) {
					Intent localIntent = new Intent("com.drabedex.hiit.CHANGE_WORKOUT");
					localIntent.putExtras(args.extras);
					LocalBroadcastManager.getInstance(context).sendBroadcast(localIntent);
				} else {
					Intent localIntent = new Intent(context, HiitApplication.getInstance().config.getSecondActivity());
					localIntent.putExtras(args.extras);
					// FLAG_ACTIVITY_NEW_TASK, which startActivity
					// requires from a receiver's context.
					localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(localIntent);
				}
			} else if("com.drabedex.hiit.GET_SUPPORTED_SMARTWEARABLES".equals(str)) {
				SmartWearableStatusBroadcaster.broadcastSmartWearableSupport(context);
			}
		}


	}

	/**
	 * Builds four parallel arrays with one entry per cursor row, at the same index. A null cursor
	 * or an empty one gives four empty arrays.
	 */
	private static void sendWorkoutsList(Context paramContext)
	{
		String[] arrayOfString1;
		String[] arrayOfString2;
		long[] arrayOfLong;
		String[] arrayOfString3;
		HiitDao localHiitDao = new HiitDao(paramContext);
		localHiitDao.openReadable();
		Cursor cursor = localHiitDao.queryAll();
		if (cursor == null)
		{
			arrayOfString1 = new String[0];
			arrayOfString2 = new String[0];
			arrayOfLong = new long[0];
			arrayOfString3 = new String[0];
		} else {
			if (cursor.moveToFirst())
			{
				arrayOfString1 = new String[cursor.getCount()];
				arrayOfString2 = new String[cursor.getCount()];
				arrayOfLong = new long[cursor.getCount()];
				arrayOfString3 = new String[cursor.getCount()];
				int i = 0;
				do {
					Workout workout = new Workout(cursor);
					// These column positions (0 id, 2 name, 8 rounds) must match the projection of
					// queryAll.
					arrayOfString1[i] = cursor.getString(2);
					arrayOfLong[i] = cursor.getLong(0);
					arrayOfString2[i] = TimeSpan.formatMillis(workout.getDuration(paramContext));
					arrayOfString3[i] = cursor.getString(8);
					i++;
				} while (cursor.moveToNext());
			} else {
				arrayOfString1 = new String[0];
				arrayOfString2 = new String[0];
				arrayOfLong = new long[0];
				arrayOfString3 = new String[0];
			}
			cursor.close();
		}
		// The helper is closed on every path, including the null-cursor one, after the cursor is
		// closed.
		localHiitDao.helper.close();
		WorkoutsListBundle bundle = new WorkoutsListBundle();
		bundle.bundle.putStringArray("Hiit_WorkoutsNames", arrayOfString1);
		bundle.bundle.putLongArray("Hiit_WorkoutsIds", arrayOfLong);
		bundle.bundle.putStringArray("Hiit_WorkoutsLengths", arrayOfString2);
		bundle.bundle.putStringArray("Hiit_WorkoutsRounds", arrayOfString3);
		try {
			// If the saved workout id cannot be read, -1 marks no selection.
			bundle.setSelectedWorkoutId(AudioPrefs.getSavedWorkoutId(paramContext));
		} catch (RuntimeException localWorkoutDataException) {
			bundle.setSelectedWorkoutId(-1L);
		}
		Intent localIntent = new Intent("com.drabedex.hiit.WORKOUTS_LIST");
		localIntent.putExtras(bundle.bundle);
		paramContext.sendBroadcast(localIntent);
		// stop any running workout
		paramContext.sendBroadcast(new Intent("com.drabedex.hiit.STOP_WORKOUT"));
		// Same resumed check as for opening a workout. The list is shown in place or the main
		// activity is started.
		if(BaseActivity.resumed) {

			Intent localIntent2 = new Intent("com.drabedex.hiit.SHOW_WORKOUTS_LIST");
			LocalBroadcastManager.getInstance(paramContext).sendBroadcast(localIntent2);
		} else {

			Intent localIntent2 = new Intent(paramContext, HiitApplication.getInstance().config.getSecondActivity());
			localIntent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			paramContext.startActivity(localIntent2);
		}
	}
}
