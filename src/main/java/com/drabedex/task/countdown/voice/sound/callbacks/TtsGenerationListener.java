/*
 * Called from onPostExecute on the main thread, even when some texts failed or nothing ran.
 */
package com.drabedex.task.countdown.voice.sound.callbacks;

import com.drabedex.task.countdown.prefs.tts.TtsKeyList;

/**
 * Told when a generation run has ended, with the keys it wrote, so their files can be checked.
 */
public interface TtsGenerationListener
{
    void onKeyListLoaded(TtsKeyList keyList);
}
