/*
 * Adapts the library TtsFilesGenerator to this app: generation errors appear as a titled message
 * dialog on the activity, and the full SoundFiles list serves as the file set. TtsStarter creates
 * it, sets textSet and generated, and then executes it.
 */
package com.drabedex.hiit.lib.voice.prompts;

import com.drabedex.hiit.lib.R;

import android.speech.tts.TextToSpeech;
import android.support.v4.app.FragmentActivity;

import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.hiit.lib.dialogs.MessageDialog;
import com.drabedex.task.countdown.voice.sound.callbacks.TtsGenerationListener;
import com.drabedex.task.countdown.voice.sound.players.TtsFilesGenerator;

/**
 * TTS task for this app's voice prompts; errors are shown in a message dialog.
 */
public final class TtsPrompter extends TtsFilesGenerator
{
    public TtsPrompter(TextToSpeech tts, TtsGenerationListener listener, FragmentActivity context)
    {
	super(tts, listener, context);
    }

    @Override
    protected final void showError()
    {
	// The dialog is shown only while the referenced activity still exists and is not finishing;
	// otherwise the error is dropped without notice.
	if (activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing())
	{
	    try
	    {
		// An IllegalStateException from showing the dialog is caught, and the method returns
		// without showing anything.
		MessageDialog.newTitledMessage(LocalizedStrings.getString(R.string.ttsFiles_Error, activityRef.get()), errorMessage).show(
		        activityRef.get().getSupportFragmentManager(), "ac");
		return;
	    }
	    catch (IllegalStateException e)
	    {
		return;
	    }
	}
    }

    @Override
    protected final com.drabedex.task.countdown.prefs.tts.SoundFiles createSoundFiles()
    {
	// Uses the default file set, allFileNames.
	return new SoundFiles();
    }
}
