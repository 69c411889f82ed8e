/*
 * Two callbacks from a spoken countdown: one carries the key list once the prompts are ready, the
 * other comes after speaking ends.
 */
package com.drabedex.task.countdown.speech.text.callback;

import com.drabedex.task.countdown.prefs.tts.TtsKeyList;

/**
 * A spoken countdown told when its prompts are ready and when speaking has finished.
 */
public interface CountdownListener
{
    void onTaskReady(TtsKeyList keyList);

    void onTtsFinished();
}
