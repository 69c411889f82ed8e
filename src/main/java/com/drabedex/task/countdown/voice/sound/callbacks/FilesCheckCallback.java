/*
 * VoiceFilesCheckTask passes itself to onFilesMissing, so getKeys there returns only the keys that
 * failed.
 */
package com.drabedex.task.countdown.voice.sound.callbacks;

import com.drabedex.task.countdown.voice.sound.VoiceKeySource;

/**
 * Result of a voice files check: every file was measured, or the listed keys have no file.
 */
public interface FilesCheckCallback
{
    void onCheckFinished();
    void onFilesMissing(VoiceKeySource keySource);
}
