/*
 * Builds the app's notifications: an ongoing workout notification with play/pause and stop
 * broadcast actions, a cancel call for the reminder notification, and an idle notification that is
 * returned for the caller to post. Both built notifications open the configured second activity
 * when tapped and are set as ongoing.
 */
package com.drabedex.hiit.lib.notification;

import com.drabedex.hiit.lib.R;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.drabedex.hiit.ExerciseType;
import com.drabedex.hiit.lib.application.HiitApplication;
import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.task.countdown.state.TaskStateUtils;

public final class WorkoutNotifications
{
	/**
	 * Posts under a fixed id, so each call replaces the same workout notification rather than
	 * adding a new one.
	 */
	public static void showWorkoutNotification(String text1, String text2, ExerciseType exerciseType, Context context)
	{
		NotificationManagerCompat  notMan  = NotificationManagerCompat.from(context);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		builder.setPriority(NotificationCompat.PRIORITY_HIGH);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, HiitApplication.getInstance().config.getSecondActivity()), 0);

		builder.setWhen(0);
		builder.setContentTitle(text1);
		builder.setContentText(text2);
		// Fast and slow exercises each get their own small icon. Any other type, including null,
		// uses the default icon.
		builder.setSmallIcon(exerciseType == ExerciseType.FAST_EXERCISE? R.drawable.qwil_vipzqmsltbfw_iu_nuok_vkynbep :
								 exerciseType == ExerciseType.SLOW_EXERCISE ? R.drawable.qwil_vipzqmsltbfw_iu_afkn_vkynbep : R.drawable.qwil_vipzqmsltbfw_iu);
		// getLargeIconRes returns 0 for types without a large icon, and setLargeIcon is then
		// skipped.
		if(getLargeIconRes(exerciseType) != 0)
			builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), getLargeIconRes(exerciseType)));
		builder.setContentIntent(pendingIntent);
		builder.setNumber(0);
		builder.setAutoCancel(false);
		builder.setOngoing(true);

		PendingIntent playPauseInt;
		// Only one of the start and pause actions is added, chosen from the current paused state,
		// so the button matches what a tap will do.
		boolean       isPaused = TaskStateUtils.isPaused(context);
		if(isPaused)
		{
			// The start, pause and stop broadcasts all use request code 0 and flags 0. They differ
			// by action string, so each one gets its own PendingIntent.
			playPauseInt = PendingIntent.getBroadcast(context, 0, new Intent("com.drabedex.hiit.START_WORKOUT"), 0);
			builder.addAction(R.drawable.qwil_vipzqmsltbfw_iu_xfwp, LocalizedStrings.getString(R.string.khn_START, context), playPauseInt);
		}
		else
		{
			playPauseInt = PendingIntent.getBroadcast(context, 0, new Intent("com.drabedex.hiit.PAUSE_WORKOUT"), 0);
			builder.addAction(R.drawable.qwil_vipzqmsltbfw_iu_xuqjp, LocalizedStrings.getString(R.string.khn_PAUSE, context), playPauseInt);
		}
		PendingIntent stopInt = PendingIntent.getBroadcast(context, 0, new Intent("com.drabedex.hiit.STOP_WORKOUT"), 0);
		builder.addAction(R.drawable.qwil_vipzqmsltbfw_iu_ankg, LocalizedStrings.getString(R.string.khn_STOP, context), stopInt);

		// This id differs from the one cancelled in cancelReminderNotification, so cancelling the
		// reminder leaves this notification in place.
		notMan.notify(2048, builder.build());
	}

	private static int getLargeIconRes(ExerciseType exerciseType)
	{
		return exerciseType == ExerciseType.FAST_EXERCISE ? R.drawable.qwil_qw_ezxyqivrcwof_einbzyj_rxu :
			   exerciseType == ExerciseType.SLOW_EXERCISE ? R.drawable.qwil_qw_ezxyqivrcwof_einbzyj_beln : 0;
	}

	public static void cancelReminderNotification(Context context)
	{
		NotificationManagerCompat notMan = NotificationManagerCompat.from(context);
		notMan.cancel(1024);
	}

	/**
	 * Returns the notification without posting it, leaving the caller to decide how it is shown.
	 */
	public static Notification createIdleNotification(Context context)
	{
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, HiitApplication.getInstance().config.getSecondActivity()), 0);

		builder.setContentTitle(LocalizedStrings.getString(R.string.qwil_ijl_yecp, context));
		builder.setContentText(LocalizedStrings.getString(R.string.wctabqwwktsd_AiguwcspqijRfrdtnz, context));
		builder.setSmallIcon(R.drawable.qwil_vipzqmsltbfw_iu);
		builder.setContentIntent(pendingIntent);
		builder.setNumber(0);
		builder.setAutoCancel(false);
		builder.setOngoing(true);
		return builder.build();
	}
}
