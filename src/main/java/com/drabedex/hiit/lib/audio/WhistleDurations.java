/*
 * Lazily creates one SoundDurations subclass over PrefKeys.StageSoundKeys.others, read from the
 * soundPrefsName file. Its extraSeconds is refreshed from AudioPrefs every time the object is
 * fetched.
 */
package com.drabedex.hiit.lib.audio;

import android.content.Context;

import com.drabedex.hiit.lib.application.PrefKeys;
import com.drabedex.hiit.lib.prefs.AudioPrefs;
import com.drabedex.hiit.lib.voice.SoundDurations;

public final class WhistleDurations extends SoundDurations
{
	/**
	 * Public and writable, so setting it to null makes the next getInstance build a new object.
	 */
	public static WhistleDurations instance;

	private WhistleDurations(Context context)
	{
		super(PrefKeys.StageSoundKeys.others, context);
	}

	@Override
	protected final String prefsName()
	{
		return PrefKeys.soundPrefsName;
	}

	/**
	 * Created once with the first context, while the whistle extra time is reread on every call.
	 * Non-numeric values throw, and the int cast truncates large ones.
	 */
	public static WhistleDurations getInstance(Context c)
	{
		if (instance == null)
		{
			instance = new WhistleDurations(c);
		}
		instance.extraSeconds = (int) Long.parseLong(AudioPrefs.getWhistleExtraTime(c));
		return instance;
	}
}
