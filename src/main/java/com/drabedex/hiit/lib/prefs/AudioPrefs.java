package com.drabedex.hiit.lib.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.preference.PreferenceManager;

import com.drabedex.hiit.lib.application.PrefKeys;
import com.drabedex.hiit.lib.workout.CountdownType;
import com.drabedex.utils.audio.stream.StreamType;

/**
 * This is a helper class to check and manipulate the value set in the preferences
 *
 **/
public final class AudioPrefs
{
	/**
	 * Returns the saved workout ID, or -1 if none is saved.
	 *
	 */
	public static long getSavedWorkoutId(Context context)
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getLong(PrefKeys.savedWorkoutIdKey, -1);
	}

	/**
	 * Returns true if workoutId is the saved workout ID.
	 *
	 */
	public static boolean isSavedWorkout(long workoutId, Context context)
	{
		try
		{
			// Passing -1 returns true when no workout is saved, since -1 is the default.
			return getSavedWorkoutId(context) == workoutId;
		}
		catch (RuntimeException e)
		{
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Saves the workout ID and its type.
	 *
	 */
	public static void saveWorkout(long workoutId, CountdownType type, Context context)
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// The ID and the type go in one commit, so they are written together.
		prefs.edit().putLong(PrefKeys.savedWorkoutIdKey, workoutId).putInt(PrefKeys.savedWorkoutTypeKey, type.value).commit();

	}

	public static String getWhistleExtraTime(Context context)
	{
		// Stored and returned as a string; unset gives "400".
		return PreferenceManager.getDefaultSharedPreferences(context).getString(PrefKeys.WorkoutKeys.whistleExtraTimeKey, "400");
	}

	public static String getTtsExtraTime(Context context)
	{
		return PreferenceManager.getDefaultSharedPreferences(context).getString(PrefKeys.WorkoutKeys.ttsExtraTimeKey, "400");
	}

	public static String getTtsStream(Context context)
	{
		AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// Headphones force the music stream
		if (am.isWiredHeadsetOn() || am.isBluetoothA2dpOn())
		{
			return StreamType.STREAM_TYPE_MUSIC.toString();
		}
		// The stored choice under ttsStreamKey applies only when no headphones are connected; unset
		// gives the music stream.
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getString(PrefKeys.WorkoutKeys.ttsStreamKey,
						   StreamType.STREAM_TYPE_MUSIC.toString());
	}

	public static String getWhistleStream(Context context)
	{
		AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// Headphones force the music stream
		if (am.isWiredHeadsetOn() || am.isBluetoothA2dpOn())
		{
			return StreamType.STREAM_TYPE_MUSIC.toString();
		}
		// Unset gives "2" under whistleStreamKey, unlike the TTS stream's music default.
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getString(PrefKeys.WorkoutKeys.whistleStreamKey, "2");
	}
}
