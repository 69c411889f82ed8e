package com.drabedex.task.countdown.tts;

import com.drabedex.task.countdown.ui.task.BaseDialogTask;

/**
 * Exposes the BaseDialogTask that owns the text-to-speech engine.
 */
public interface TtsHelperProvider
{
    BaseDialogTask getTtsHelper();
}
