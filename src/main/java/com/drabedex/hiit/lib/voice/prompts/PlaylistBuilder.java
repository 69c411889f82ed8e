/*
 * Pairs voice key names with their spoken texts, which VoiceTexts looks up once in the
 * constructor. createCountdown wraps them, with the CountdownVoices and VoiceDurations singletons,
 * into a TtsTextSet. The one-argument constructor uses the full key list from VoiceFileNames.
 */
package com.drabedex.hiit.lib.voice.prompts;

import android.content.Context;

import com.drabedex.hiit.lib.countdown.VoiceTexts;
import com.drabedex.task.countdown.prefs.tts.TtsTextSet;

/**
 * Used to create TtsTextSet.
 */
public final class PlaylistBuilder
{
    String[] names;
    String[] voices;

    public PlaylistBuilder(Context context)
    {
	this(VoiceFileNames.getNames(), context);
    }

    public PlaylistBuilder(String[] names, Context context)
    {
	this.names = names;
	// voices is filled once here and reused by every createCountdown call, so the texts reflect
	// the settings at construction time.
	voices = new VoiceTexts(context).getTexts(names, context);
    }

    public final TtsTextSet createCountdown(Context context)
    {
	// Fetching VoiceDurations here also refreshes its extra time.
	return new TtsTextSet(names, voices, CountdownVoices.getInstance(context), VoiceDurations.getInstance(context));
    }
}
