/*
 * Runs the base voice-file check with its config replaced by a WorkoutConfig built from
 * VoiceFileNames, CountdownVoices and VoiceDurations, so the check uses this app's prompt names
 * and stored durations.
 */
package com.drabedex.hiit.lib.voice.prompts;

import android.media.MediaPlayer;
import android.support.v4.app.FragmentActivity;

import com.drabedex.task.countdown.prefs.tts.WorkoutConfig;
import com.drabedex.task.countdown.voice.sound.callbacks.FilesCheckCallback;
import com.drabedex.task.countdown.voice.sound.players.VoiceFilesCheckTask;

/**
 * The voice files check configured with this app's voice keys and settings.
 */
public final class HiitVoiceFilesCheckTask extends VoiceFilesCheckTask
{
    /**
     * Each construction calls VoiceDurations.getInstance again, which rereads the TTS extra time
     * through AudioPrefs.
     */
    public HiitVoiceFilesCheckTask(MediaPlayer player, FilesCheckCallback callback, FragmentActivity activity)
    {
	super(player, callback, activity);
	// Must follow super so that activityRef is set. Both singletons are fetched with the same
	// referenced activity.
	config = new WorkoutConfig(VoiceFileNames.getNames(), CountdownVoices.getInstance(activityRef.get()), VoiceDurations.getInstance(activityRef.get()));
    }
}
