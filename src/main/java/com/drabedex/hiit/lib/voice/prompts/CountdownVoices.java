/*
 * Provides the app's voice sound preferences as a lazily created singleton of the library
 * WorkoutSoundPrefs, built over the voice key names from VoiceFileNames and a SoundFiles set. The
 * preferences file name and key suffix both come from PrefKeys. getInstance keeps handing out one
 * shared instance, rebuilding it whenever the base class reports it as not initialized.
 */
package com.drabedex.hiit.lib.voice.prompts;

import android.content.Context;

import com.drabedex.hiit.lib.application.PrefKeys;
import com.drabedex.task.countdown.prefs.tts.WorkoutSoundPrefs;

public final class CountdownVoices extends WorkoutSoundPrefs
{
    public static CountdownVoices instance;

    private CountdownVoices(Context context)
    {
	// Built over the full allFileNames list.
	super(VoiceFileNames.getNames(), new SoundFiles(SoundFiles.allFileNames), context);
    }

    public static CountdownVoices getInstance(Context context)
    {
	// A cached instance whose inherited initialized flag is false is replaced by a fresh one built
	// with the given context; otherwise the first instance is reused and any later context is
	// ignored.
	if (instance == null)
	    instance = new CountdownVoices(context);
	else if (!instance.initialized)
	    instance = new CountdownVoices(context);
	return instance;
    }

    @Override
    public final String prefsName()
    {
	return PrefKeys.ttsPrefsName;
    }

    @Override
    public final String getKeySuffix()
    {
	return PrefKeys.soundKeySuffix;
    }
}
