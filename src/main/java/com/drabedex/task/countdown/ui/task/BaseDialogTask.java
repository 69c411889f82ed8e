package com.drabedex.task.countdown.ui.task;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.drabedex.task.countdown.locale.LocalePreference;
import com.drabedex.task.countdown.locale.TtsLocaleSetter;
import com.drabedex.task.countdown.ui.task.host.TaskActivity;
import com.drabedex.task.countdown.voice.sound.SpeechController;

import java.util.ArrayList;

/**
 * Owns the Android TextToSpeech engine, made with the engine and locale the LocalePreference
 * stores. Its events go to listener when one is set, else to the host. The voice data check is
 * started by the host with request code 68, and its result comes back through
 * handleActivityResult.
 */
public abstract class BaseDialogTask implements SpeechController, TextToSpeech.OnInitListener
{
    public FragmentActivity activity;
    public TaskActivity listener;
    private TaskActivity host;
    private LocalePreference engineSettings;
    private TextToSpeech textToSpeech;

    public BaseDialogTask(TaskActivity host, FragmentActivity activity)
    {
        this.host = host;
        this.activity = activity;
        this.engineSettings = createLocalePreference();
    }

    public abstract LocalePreference createLocalePreference();

    protected abstract TitleProvider createTitleProvider();

    /**
     * Shown when no TTS engine can be started.
     */
    public abstract void showInfoDialog();

    /**
     * Shown when the engine's voice data check fails.
     */
    public abstract void showExtraInfoDialog();

    public final LocalePreference getEngineSettings()
    {
        return engineSettings;
    }

    private TaskActivity target()
    {
        return listener != null ? listener : host;
    }

    @Override
    public final TextToSpeech getTextToSpeech()
    {
        return textToSpeech;
    }

    public final boolean isActive()
    {
        return textToSpeech != null;
    }

    @Override
    public final void initTextToSpeech()
    {
        release();
        String engine = engineSettings.getVoiceName(activity);
        textToSpeech = TextUtils.isEmpty(engine) ? new TextToSpeech(activity, this) : new TextToSpeech(activity, this, engine);
    }

    @Override
    public final void onInit(int status)
    {
        if (textToSpeech == null)
            return;
        if (status == TextToSpeech.SUCCESS)
        {
            new TtsLocaleSetter(textToSpeech).applyLocale(engineSettings.getLocale(activity));
            target().registerEngineListener();
            target().onTtsInitialized(textToSpeech);
        }
        else
            onTtsMissing();
    }

    public final void onTtsMissing()
    {
        release();
        target().onTtsInitFailed();
        showInfoDialog();
    }

    public final void handleActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode != 68)
            return;
        if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS && data != null)
        {
            ArrayList<String> voices = data.getStringArrayListExtra(TextToSpeech.Engine.EXTRA_AVAILABLE_VOICES);
            target().onVoicesAvailable(engineSettings.getLocaleCode(activity), voices != null ? voices : new ArrayList<String>());
        }
        else
        {
            target().onTtsDataCheckFailed();
            showExtraInfoDialog();
        }
    }

    public final void stopSpeech()
    {
        if (textToSpeech != null)
            textToSpeech.stop();
    }

    public final void release()
    {
        if (textToSpeech != null)
        {
            textToSpeech.shutdown();
            textToSpeech = null;
        }
    }
}
