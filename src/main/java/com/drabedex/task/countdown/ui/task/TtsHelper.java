/*
 * Keeps at most one TextToSpeech engine and hands its events to a host. initTextToSpeech replaces
 * any earlier engine with a new one built from the stored engine name. When onInit succeeds, the
 * stored locale is applied and the host is told; when it fails, the engine is released and
 * showInfoDialog runs. target() picks the receiver on every event, so a listener set later takes
 * over from host.
 */
package com.drabedex.task.countdown.ui.task;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.drabedex.task.countdown.locale.LocalePreference;
import com.drabedex.task.countdown.locale.TtsLocaleSetter;
import com.drabedex.task.countdown.ui.task.host.TtsHost;
import com.drabedex.task.countdown.voice.sound.SpeechController;

import java.util.ArrayList;

/**
 * Owns the Android TextToSpeech engine, made with the engine and locale the LocalePreference
 * stores. Its events go to listener when one is set, else to the host. The voice data check is
 * started by the host with request code 68, and its result comes back through
 * handleActivityResult.
 */
public abstract class TtsHelper implements SpeechController, TextToSpeech.OnInitListener
{
    public FragmentActivity activity;
    /**
     * Public and read on every event; setting it redirects callbacks away from host, and setting
     * it back to null restores host.
     */
    public TtsHost listener;
    private TtsHost host;
    private LocalePreference engineSettings;
    private TextToSpeech textToSpeech;

    public TtsHelper(TtsHost host, FragmentActivity activity)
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

    private TtsHost target()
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
        // The previous engine is shut down first, so repeated calls never leave two engines
        // running.
        release();
        String engine = engineSettings.getEngineName(activity);
        // An empty stored engine name uses the system's default engine; a non-empty name asks for
        // that engine.
        textToSpeech = TextUtils.isEmpty(engine) ? new TextToSpeech(activity, this) : new TextToSpeech(activity, this, engine);
    }

    @Override
    public final void onInit(int status)
    {
        // After release has nulled the field, a late onInit is dropped, so a released engine never
        // reaches the host.
        if (textToSpeech == null)
            return;
        if (status == TextToSpeech.SUCCESS)
        {
            // The locale is applied before the host hears of the engine, so the host receives it
            // already set to the stored language.
            new TtsLocaleSetter(textToSpeech).applyLocale(engineSettings.getLocale(activity));
            target().registerEngineListener();
            target().onTtsInitialized(textToSpeech);
        }
        else
            onTtsMissing();
    }

    public final void onTtsMissing()
    {
        // The engine is released before the host is told, so isActive is already false when
        // onTtsInitFailed runs.
        release();
        target().onTtsInitFailed();
        showInfoDialog();
    }

    public final void handleActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only the voice data check's result is handled; results for any other request code are
        // ignored here.
        if (requestCode != 68)
            return;
        if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS && data != null)
        {
            ArrayList<String> voices = data.getStringArrayListExtra(TextToSpeech.Engine.EXTRA_AVAILABLE_VOICES);
            // A missing voices extra becomes an empty list, so the host never receives null for
            // voices.
            target().onVoicesAvailable(engineSettings.getLocaleCode(activity), voices != null ? voices : new ArrayList<String>());
        }
        else
        {
            target().onTtsDataCheckFailed();
            showExtraInfoDialog();
        }
    }

    /**
     * Opens the voice data installer of the stored engine (of any engine when none is stored),
     * when the device has one.
     */
    public final void installTtsData()
    {
        Intent intent = new Intent(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
        String engine = engineSettings.getEngineName(activity);
        if (!TextUtils.isEmpty(engine))
            intent.setPackage(engine);
        // startActivity runs only when an activity resolves, so a device with no installer does
        // nothing instead of throwing.
        if (activity.getPackageManager().resolveActivity(intent, 0) != null)
            activity.startActivity(intent);
    }

    /**
     * For an engine that cannot be asked to check its voice data: no onVoicesAvailable follows,
     * so the stored locale is put back on the engine, which a generation round may have left in
     * another one.
     */
    public final void skipDataCheck()
    {
        if (textToSpeech != null)
            new TtsLocaleSetter(textToSpeech).applyLocale(engineSettings.getLocale(activity));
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
            // Nulling after shutdown makes isActive false and lets onInit drop late results.
            textToSpeech.shutdown();
            textToSpeech = null;
        }
    }
}
