/*
 * Supplies a TtsHelper to whoever holds the implementer.
 */
package com.drabedex.task.countdown.tts;

import com.drabedex.task.countdown.ui.task.TtsHelper;

public interface TtsHelperProvider
{
    TtsHelper getTtsHelper();
}
