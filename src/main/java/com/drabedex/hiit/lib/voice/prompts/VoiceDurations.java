/*
 * Keeps one shared SoundDurations over the preferences file named by PrefKeys.ttsPrefsName. It is
 * built on first use with the names from VoiceFileNames and is reached through getInstance.
 */
package com.drabedex.hiit.lib.voice.prompts;

import android.content.Context;

import com.drabedex.hiit.lib.application.PrefKeys;
import com.drabedex.hiit.lib.prefs.AudioPrefs;
import com.drabedex.hiit.lib.voice.SoundDurations;

import java.util.Arrays;

public final class VoiceDurations extends SoundDurations
{
    public static VoiceDurations instance;

    private VoiceDurations(Context context)
    {
	super(VoiceFileNames.getNames(), context);
    }

    /**
     * Only the first call's context builds the instance, and later calls use their context just to
     * read the TTS extra time.
     */
    public static VoiceDurations getInstance(Context context)
    {
	if (instance == null)
	    instance = new VoiceDurations(context);
	// Refreshed on every call, even for the cached instance. A non-numeric stored TTS extra time makes
	// parseLong throw.
	instance.extraSeconds = (int) Long.parseLong(AudioPrefs.getTtsExtraTime(context));
	// Runs on every call, adding the count keys again each time.
	instance.unadjustedKeys.addAll(Arrays.asList(PrefKeys.VoiceKeys.countKeys));
	return instance;
    }

    @Override
    protected final String prefsName()
    {
	return PrefKeys.ttsPrefsName;
    }
}
