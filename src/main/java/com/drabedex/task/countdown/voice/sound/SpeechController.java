/*
 * Callers should check for null and call initTextToSpeech before speaking.
 */
package com.drabedex.task.countdown.voice.sound;

import android.speech.tts.TextToSpeech;

/**
 * Owns the TextToSpeech engine; getTextToSpeech is null until initTextToSpeech has made one.
 */
public interface SpeechController
{
    TextToSpeech getTextToSpeech();
    void initTextToSpeech();
}
