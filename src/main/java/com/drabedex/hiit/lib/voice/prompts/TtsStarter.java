/*
 * Implements TtsGeneratorActions by starting a TtsPrompter task on the SpeechController's
 * TextToSpeech engine. The one-argument generate resolves the locale from TtsLocalePreference and
 * delegates to the two-argument form. That form needs an engine to exist already: if
 * getTextToSpeech returns null it only starts initialization and generates nothing for that call.
 * If the locale's voice data is missing, it shows a toast and stops. Otherwise it applies the
 * locale, hands the text set to the prompter and runs it.
 */
package com.drabedex.hiit.lib.voice.prompts;

import com.drabedex.hiit.lib.R;

import android.speech.tts.TextToSpeech;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.drabedex.hiit.lib.countdown.TtsLocalePreference;
import com.drabedex.task.countdown.locale.TtsLocaleSetter;
import com.drabedex.task.countdown.voice.sound.SpeechController;
import com.drabedex.task.countdown.prefs.tts.TtsTextSet;
import com.drabedex.task.countdown.voice.sound.callbacks.TtsGenerationListener;
import com.drabedex.task.countdown.voice.sound.callbacks.TtsGeneratorActions;

import java.util.Locale;

public final class TtsStarter implements TtsGeneratorActions
{
    private SpeechController countdown;
    private FragmentActivity activity;
    private TtsGenerationListener listener;

    public TtsStarter(SpeechController countdown, TtsGenerationListener listener, FragmentActivity activity)
    {
	this.countdown = countdown;
	this.listener = listener;
	this.activity = activity;
    }

    @Override
    public final void generate(TtsTextSet textSet)
    {
	TtsLocalePreference localePreference = new TtsLocalePreference();
	generate(textSet, localePreference.getLocale(activity));
    }

    @Override
    public final void generate(TtsTextSet textSet, Locale locale)
    {
	if (countdown.getTextToSpeech() == null)
	{
	    // Nothing is generated on this call; the requested text set is not kept.
	    countdown.initTextToSpeech();
	}
	else
	{
	    // Other results, such as LANG_NOT_SUPPORTED, still proceed.
	    if (countdown.getTextToSpeech().isLanguageAvailable(locale) == TextToSpeech.LANG_MISSING_DATA)
	    {
		Toast.makeText(activity, R.string.ttsSelection_ttsVoice_MissingData, Toast.LENGTH_LONG).show();
		return;
	    }

	    TtsPrompter ttsPrompter = new TtsPrompter(countdown.getTextToSpeech(), listener, activity);
	    // The locale is applied to the prompter's engine before execute, so the files are
	    // synthesized in it.
	    new TtsLocaleSetter(ttsPrompter.textToSpeech).applyLocale(locale);
	    ttsPrompter.textSet = textSet;
	    // One flag per text, all false at creation.
	    ttsPrompter.generated = new boolean[ttsPrompter.textSet.texts.length];
	    ttsPrompter.execute(new Void[0]);
	}
    }
}
