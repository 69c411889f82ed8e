/*
 * Base media service for workout sounds, plus static helpers that send play, pause and stop
 * requests to it as explicit Intents. Each helper sets MediaPlayerService's static repeat and play
 * flags first, then starts the activity class named by the application config with an action
 * string and extras. The stream type comes from AudioPrefs: whistle sounds use the whistle stream
 * and spoken prompts the TTS stream.
 */
package com.drabedex.hiit.playback;

import android.content.Context;
import android.content.Intent;

import com.drabedex.hiit.lib.application.HiitApplication;
import com.drabedex.hiit.lib.notification.WorkoutNotifications;
import com.drabedex.hiit.lib.prefs.AudioPrefs;
import com.drabedex.hiit.lib.workout.whistle.WhistleCue;
import com.drabedex.utils.media.player.AudioStreamType;
import com.drabedex.utils.media.player.MediaPlayerService;

public abstract class SongPlaybackService extends MediaPlayerService
{
	@Override
	public void onCreate()
	{
		super.onCreate();

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The intent may be null, for example when the system restarts the service, so the extra
		// is only read when it exists and defaults to false.
		if(intent != null &&
			intent.getBooleanExtra("KEY_StartForeground", false)) {
			// Notification id 2048 differs from the 1024 used by the reminder notification, so the
			// two never replace each other.
			startForeground(2048, WorkoutNotifications.createIdleNotification(this));
		}
		return super.onStartCommand(intent, flags, startId);
	}

	public static void playSongResource(int soundResId, Context context) {
		// These static flags are set before the intent is sent, so they are in place when the
		// service handles the request.
		MediaPlayerService.repeatSong = false;
		MediaPlayerService.playRequested = true;
		Intent intent = new Intent();
		intent.setAction("com.drabedex.hiit.pro.ACTION_PLAYSONG");
		intent.setClass(context, HiitApplication.getInstance().config.getThirdActivity());
		intent.putExtra("INTENT_SongResId", soundResId);
		// Every play helper passes -1 as the volume extra.
		intent.putExtra("INTENT_SongVolume",  -1);
		intent.putExtra("INTENT_StreamType",
			AudioStreamType.fromPreference(AudioPrefs.getWhistleStream(context)).streamType);
		// Starting through the application context means the request does not rely on the caller,
		// such as a view, staying alive.
		context.getApplicationContext().startService(intent);
	}

	public static void playSongPath(String path, Context context) {
		MediaPlayerService.repeatSong = false;
		MediaPlayerService.playRequested = true;
		Intent intent = new Intent();
		intent.setAction("com.drabedex.hiit.pro.ACTION_PLAYSONG");
		intent.setClass(context, HiitApplication.getInstance().config.getThirdActivity());
		intent.putExtra("INTENT_SongPath", path);
		intent.putExtra("INTENT_SongVolume", -1);
		intent.putExtra("INTENT_StreamType",
			AudioStreamType.fromPreference(AudioPrefs.getTtsStream(context)).streamType);
		context.getApplicationContext().startService(intent);
	}

	/**
	 * An enabled cue plays its bundled soundId, a disabled one its custom soundName, both on the
	 * whistle stream.
	 */
	public static void playSongSelection(WhistleCue whistleCue, Context context) {
		if (whistleCue.enabled) {
			playSongResource(whistleCue.soundId, context);
		} else {
			playSongPathDefaultStream(whistleCue.soundName, context);
		}
	}

	/**
	 * Differs from playSongPath only in taking the stream type from the whistle preference.
	 */
	public static void playSongPathDefaultStream(String path, Context context) {
		MediaPlayerService.repeatSong = false;
		MediaPlayerService.playRequested = true;
		Intent intent = new Intent();
		intent.setAction("com.drabedex.hiit.pro.ACTION_PLAYSONG");
		intent.setClass(context, HiitApplication.getInstance().config.getThirdActivity());
		intent.putExtra("INTENT_SongPath", path);
		intent.putExtra("INTENT_SongVolume",  -1);
		intent.putExtra("INTENT_StreamType",
			AudioStreamType.fromPreference(AudioPrefs.getWhistleStream(context)).streamType);
		context.getApplicationContext().startService(intent);
	}

	/**
	 * A null context is silently ignored; unlike play, pause leaves playRequested untouched.
	 */
	public static void pauseSong(Context context)
	{
		if(context != null) {
			MediaPlayerService.repeatSong = false;
			Intent intent = new Intent();
			intent.setAction("com.drabedex.hiit.pro.ACTION_PAUSESONG");
			intent.setClass(context, HiitApplication.getInstance().config.getThirdActivity());
			context.getApplicationContext().startService(intent);
		}
	}

	/**
	 * Clears repeatSong and sends the stop action; a null context does nothing.
	 */
	public static void stopSong(Context context) {
		if(context != null) {
			MediaPlayerService.repeatSong = false;
			Intent intent = new Intent();
			intent.setAction("com.drabedex.hiit.pro.ACTION_STOPSONG");
			intent.setClass(context, HiitApplication.getInstance().config.getThirdActivity());
			context.getApplicationContext().startService(intent);
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
}
