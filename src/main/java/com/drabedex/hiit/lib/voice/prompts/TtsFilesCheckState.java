/*
 * Reacts to the result of a check for generated speech files, retrying generation with escalating
 * steps each time files are reported missing and reporting to the user through dialogs.
 * onFilesMissing counts attempts in attemptCount and, depending on the count, asks the
 * TtsGeneratorActions listener to regenerate a TtsTextSet built from the source's keys, switching
 * to English on the third and fourth attempts. onCheckFinished shows a summary dialog if the third
 * attempt produced one, then resets attemptCount and finished so the next check starts again at
 * attempt one. finished is set to true only on the two English retries.
 */
package com.drabedex.hiit.lib.voice.prompts;

import com.drabedex.hiit.lib.R;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.drabedex.hiit.lib.constants.Constants;
import com.drabedex.hiit.lib.countdown.VoiceTexts;
import com.drabedex.hiit.lib.prefs.SettingsManager;
import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.hiit.lib.dialogs.MessageDialog;
import com.drabedex.task.countdown.prefs.tts.TtsTextSet;
import com.drabedex.task.countdown.voice.sound.VoiceKeySource;
import com.drabedex.task.countdown.voice.sound.callbacks.FilesCheckCallback;
import com.drabedex.task.countdown.voice.sound.callbacks.TtsGeneratorActions;

import java.util.HashMap;
import java.util.Locale;

/**
 * Behaviour to use for TTS files check.
 */
public final class TtsFilesCheckState implements FilesCheckCallback
{
    private final String handlerTag = Constants.tag + "_TtsFilesCheckStateHandler";
    private FragmentActivity activity;
    private TtsGeneratorActions listener;

    public boolean finished;
    private String summary;
    /**
     * Counts onFilesMissing calls since the last reset; onCheckFinished resets it, and so does the
     * failure branch once it reaches five.
     */
    public int attemptCount;

    public TtsFilesCheckState(TtsGeneratorActions ttsGenerator, FragmentActivity activity)
    {
	this.listener = ttsGenerator;
	this.activity = activity;
    }

    @Override
    public final void onCheckFinished()
    {
	// summary is only filled on the third attempt, so this dialog appears only after that path has
	// run.
	if (!TextUtils.isEmpty(summary))
	{
	    try
	    {
		// {0} becomes the attempt count and {1} the summary lines; an IllegalStateException from
		// showing the dialog is swallowed, and the reset below still runs.
		MessageDialog
		        .newMessage(LocalizedStrings.getString(R.string.ttsFiles_VoicesChanged, activity).replace("{0}",
		                Integer.toString(attemptCount)).replace("{1}", summary)).show(activity.getSupportFragmentManager(), "af");
	    }
	    catch (IllegalStateException e)
	    {
	    }
	    summary = "";
	}
	attemptCount = 0;
	finished = false;
    }

    /**
     * The first two attempts regenerate with the default locale, the third stores the
     * configured values and retries in English, the fourth retries in English and any
     * later attempt reports the failure and starts over.
     */
    @Override
    public final void onFilesMissing(VoiceKeySource keySource)
    {
	attemptCount++;
	// Built on every attempt but used only on attempts 1, 2 and 4; attempt 3 builds its own after
	// saving values.
	TtsTextSet ttsTextSet = new PlaylistBuilder(keySource.getKeys(), activity).createCountdown(activity);

	if (attemptCount != 1 && attemptCount != 2)
	{
	    if (attemptCount == 3)
	    {
		// Attempt 3: copies each key's value from the settings map into default shared preferences
		// under the same key and records one "text - value" line per key in summary.
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
		String[] localizedExerciseNames = new VoiceTexts(activity).getTexts(keySource.getKeys(), activity);

		String[] keys = keySource.getKeys();
		HashMap<String, String> exerciseNames = SettingsManager.buildSettingsMap(activity);
		String[] values = new String[keys.length];
		for (int i = 0; i < values.length; i++)
		    values[i] = exerciseNames.get(keys[i]);
		String[] prefKeys = keySource.getKeys();

		summary = "";
		for (int i = 0; i < values.length; i++)
		{
		    summary = summary + localizedExerciseNames[i] + " - " + values[i] + "\n";
		    editor.putString(prefKeys[i], values[i]);
		}
		// commit writes synchronously, so the values are stored before the second PlaylistBuilder
		// below looks up its texts.
		editor.commit();

		TtsTextSet textSet = new PlaylistBuilder(keySource.getKeys(), activity).createCountdown(activity);

		finished = true;

		listener.generate(textSet, new Locale("en"));
	    }
	    else if (attemptCount == 4)
	    {
		finished = true;
		listener.generate(ttsTextSet, new Locale("en"));
	    }
	    else
	    {
		// Attempt 5: shows a failure dialog listing the localized texts, then resets so the next
		// call counts as attempt 1 again.
		try
		{
		    String[] localized = new VoiceTexts(activity).getTexts(keySource.getKeys(), activity);
		    String s = LocalizedStrings.getString(R.string.ttsFiles_CheckFailed, activity).replace("{0}", Integer.toString(attemptCount))
		            .replace("{1}", join(localized));
		    MessageDialog.newTitledMessage(LocalizedStrings.getString(R.string.ttsFiles_Error, activity), s).show(
		            activity.getSupportFragmentManager(), "ad");
		}
		catch (IllegalStateException e)
		{
		}
		finished = false;
		attemptCount = 0;
	    }
	}
	else
	{
	    // Attempts 1 and 2 use the one-argument generate, which in TtsStarter takes the locale
	    // from TtsLocalePreference.
	    finished = false;
	    listener.generate(ttsTextSet);
	}
    }

    /**
     * Appends a newline after every element, so {"a", "b"} gives "a\nb\n" and an empty array gives
     * "".
     */
    private static String join(String[] stringArr)
    {
	StringBuilder sb = new StringBuilder();
	for (int i = 0; i < stringArr.length; i++)
	{
	    sb.append(stringArr[i]).append("\n");
	}
	return sb.toString();
    }
}
