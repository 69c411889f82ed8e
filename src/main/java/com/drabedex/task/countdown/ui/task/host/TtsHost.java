/*
 * Callbacks TtsHelper makes to its host. The first four report the engine start and the voice data
 * check; registerEngineListener is called right before onTtsInitialized.
 */
package com.drabedex.task.countdown.ui.task.host;

import android.speech.tts.TextToSpeech;

import java.util.ArrayList;

/**
 * What the TTS helper tells its host: the engine failed to start or started, its voice data
 * check failed or gave the available voices, and the engine choice can now be listened to.
 */
public interface TtsHost
{
    void onTtsInitFailed();
    void onTtsInitialized(TextToSpeech textToSpeech);
    void onTtsDataCheckFailed();
    void onVoicesAvailable(String languageCode, ArrayList<String> voices);
    void registerEngineListener();
}
