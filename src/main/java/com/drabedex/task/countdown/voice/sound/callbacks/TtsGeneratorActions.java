/*
 * Both forms take the keys, texts and target files together; they differ only in where the locale
 * comes from.
 */
package com.drabedex.task.countdown.voice.sound.callbacks;

import com.drabedex.task.countdown.prefs.tts.TtsTextSet;

import java.util.Locale;

/**
 * Generates the voice files of a text set, in the stored TTS locale or in the given one.
 */
public interface TtsGeneratorActions
{
    void generate(TtsTextSet textSet);
    void generate(TtsTextSet textSet, Locale locale);
}
