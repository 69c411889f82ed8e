/*
 * Runs the text-to-speech settings screen: one selector per prompt key, list preferences for start
 * mode, extra time and stream, and buttons that check or reset the prompts, each filled from the
 * stored settings. Start-up goes through the activity's shared TtsHelper. The engine is
 * initialised, the chosen engine is asked to verify its voice data, and then a
 * HiitVoiceFilesCheckTask runs over the prompt keys, with results coming back through
 * onCheckFinished and onFilesMissing. Changing the engine, voice or start mode resets the settings
 * and repeats that check. The flags pendingSpeak, pendingDataCheck and dataLoaded carry state
 * between these callbacks, because the engine and the engine fragment can become ready in either
 * order.
 */
package com.drabedex.hiit.lib.settings.prefs;

import com.drabedex.hiit.lib.R;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabedex.android.fragment.FragmentResumeListener;
import com.drabedex.hiit.control.TtsSoundSelector;
import com.drabedex.hiit.lib.application.PrefKeys;
import com.drabedex.hiit.lib.application.analytics.ScreenTracker;
import com.drabedex.hiit.lib.countdown.TtsLocalePreference;
import com.drabedex.hiit.lib.prefs.AudioPrefs;
import com.drabedex.hiit.lib.prefs.SettingsManager;
import com.drabedex.hiit.lib.provider.ComponentProvider;
import com.drabedex.hiit.lib.settings.BaseFragment;
import com.drabedex.hiit.lib.navigation.NavigationState;
import com.drabedex.hiit.lib.audio.AudioSettings;
import com.drabedex.hiit.lib.audio.WhistleDurations;
import com.drabedex.hiit.lib.voice.prompts.VoiceDurations;
import com.drabedex.hiit.lib.voice.prompts.CountdownVoices;
import com.drabedex.hiit.lib.voice.prompts.HiitVoiceFilesCheckTask;
import com.drabedex.hiit.lib.voice.prompts.TtsFilesCheckState;
import com.drabedex.hiit.lib.voice.prompts.TtsStarter;
import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.hiit.tutorial.TutorialHelper;
import com.drabedex.hiit.tutorial.TutorialType;
import com.drabedex.preference.ListPreference;
import com.drabedex.preference.OnPreferenceClickListener;
import com.drabedex.preference.Preference;
import com.drabedex.preference.Separator;
import com.drabedex.task.countdown.prefs.tts.TtsEngineFragment;
import com.drabedex.task.countdown.prefs.tts.TtsKeyList;
import com.drabedex.task.countdown.prefs.tts.TtsTextSet;
import com.drabedex.task.countdown.prefs.tts.WorkoutConfig;
import com.drabedex.task.countdown.prefs.tts.OnReadyListener;
import com.drabedex.task.countdown.ui.task.TtsHelper;
import com.drabedex.task.countdown.ui.task.host.TtsHost;
import com.drabedex.task.countdown.voice.sound.VoiceKeySource;
import com.drabedex.task.countdown.voice.sound.callbacks.FilesCheckCallback;
import com.drabedex.task.countdown.voice.sound.callbacks.TtsGenerationListener;
import com.drabedex.task.countdown.voice.sound.callbacks.TtsGeneratorActions;
import com.drabedex.task.countdown.tts.TtsHelperProvider;
import com.drabedex.utils.array.ArrayUtils;
import com.drabedex.utils.media.player.AudioStreamType;
import com.drabedex.utils.system.android.activity.MediaPlayerHandlerActivity;
import com.drabedex.utils.system.android.locale.LocaleFormatter;
import com.drabedex.utils.system.android.permission.PermissionRationaleListener;
import com.drabedex.utils.system.android.permission.PermissionRequester;

import java.util.ArrayList;
import java.util.Locale;

public final class TtsSettingsFragment extends BaseFragment implements SharedPreferences.OnSharedPreferenceChangeListener, FilesCheckCallback, TtsGenerationListener, TtsGeneratorActions, TtsEngineFragment.TtsEngineListener, TtsHost, OnReadyListener
{
    /**
     * Holds one selector per entry of keys, in the same order. It is filled in onCreateView, so
     * updateTexts needs the view to exist.
     */
    TtsSoundSelector[] ttsSelectors;
    private Preference checkTtsPreference;
    private ListPreference startModePreference;
    private Preference resetPromptsPreference;
    private TtsEngineFragment engineFragment;
    private TtsStarter ttsStarter;
    /**
     * Event keys followed by minute-form keys. A key's position picks its selector view and title
     * from the two id arrays.
     */
    private String[] keys;
    private TtsHelper ttsHelper;
    private TtsLocalePreference localePreference;
    private TtsFilesCheckState filesCheckState;
    private PermissionRequester permissionRequester;
    /**
     * Set by onEngineChanged. It tells the next onVoicesAvailable to run the full checkTtsData
     * instead of only the file check, and it makes onVoiceChanged skip its own reset in the
     * meantime.
     */
    private boolean pendingSpeak;
    /**
     * Set when onActivityCreated finds the engine already running before the engine fragment is
     * ready; onReady then runs onTtsInitialized.
     */
    private boolean pendingDataCheck;
    private ListPreference streamPreference;
    private Preference englishPromptsPreference;
    /**
     * Parallel to selectorTitleIds and to keys. Both id arrays hold 21 entries, so keys may not be
     * longer, and entry n of each array must belong to keys[n].
     */
    int[] selectorViewIds;
    int[] selectorTitleIds;

    public TtsSettingsFragment()
    {
        this.selectorViewIds = new int[]{ R.id.bstlevao_exi_shlwrSwhmwpfcWeckhlcStsnb, R.id.bstlevao_exi_shlwrSwhmwpfcWeckhlcEnv,
                R.id.bstlevao_exi_shlwrSwhmwpfcWqcmUgShajp, R.id.bstlevao_exi_shlwrSwhmwpfcWqcmUgEbd, R.id.bstlevao_exi_shlwrSwhmwpfcRudtSkjft,
                R.id.bstlevao_exi_shlwrSwhmwpfcRudtEem, R.id.bstlevao_exi_shlwrSwhmwpfcFycsmRxinvSbunk, R.id.bstlevao_exi_shlwrSwhmwpfcFycsmRxinvEvx,
                R.id.bstlevao_exi_shlwrSwhmwpfcSunoguRcufzSnwie, R.id.bstlevao_exi_shlwrSwhmwpfcSunoguRcufzEhz,
                R.id.bstlevao_exi_shlwrSwhmwpfcTxtrwRxinvSbunk, R.id.bstlevao_exi_shlwrSwhmwpfcTxtrwRxinvEvx, R.id.bstlevao_exi_shlwrSwhmwpfcRefnwScorl,
                R.id.bstlevao_exi_shlwrSwhmwpfcRefnwEwr, R.id.bstlevao_exi_shlwrSwhmwpfcLqdtRfdbdSpilp, R.id.bstlevao_exi_shlwrSwhmwpfcLqdtRfdbdEjl,
                R.id.bstlevao_exi_shlwrSwhmwpfcEnprvzbsBjaie, R.id.bstlevao_exi_shlwrSwhmwpfcEnprvzbsCzwvaa, R.id.bstlevao_exi_shlwrSwhmwpfc1ctnnkn,
                R.id.bstlevao_exi_shlwrSwhmwpfc2_4mbedhek, R.id.bstlevao_exi_shlwrSwhmwpfc5ctnnkng };
        this.selectorTitleIds = new int[]{ R.string.bstlevaoClxurokp_Comjbxkny_mzrdfdhSlwzn, R.string.bstlevaoClxurokp_Comjbxkny_mzrdfdhEfz,
                R.string.bstlevaoClxurokp_Comjbxkny_mlrfUyStsnb, R.string.bstlevaoClxurokp_Comjbxkny_mlrfUyEnv,
                R.string.bstlevaoClxurokp_Comjbxkny_hpsmScorl, R.string.bstlevaoClxurokp_Comjbxkny_hpsmEwr,
                R.string.bstlevaoClxurokp_Comjbxkny_vtrlkRcufzSnwie, R.string.bstlevaoClxurokp_Comjbxkny_vtrlkRcufzEhz,
                R.string.bstlevaoClxurokp_Comjbxkny_ipchemRomjlSprcx, R.string.bstlevaoClxurokp_Comjbxkny_ipchemRomjlEju,
                R.string.bstlevaoClxurokp_Comjbxkny_jsikuRcufzSnwie, R.string.bstlevaoClxurokp_Comjbxkny_jsikuRcufzEhz,
                R.string.bstlevaoClxurokp_Comjbxkny_RzuguShajp, R.string.bstlevaoClxurokp_Comjbxkny_RzuguEbd,
                R.string.bstlevaoClxurokp_Comjbxkny_LlsmRxinvSbunk, R.string.bstlevaoClxurokp_Comjbxkny_LlsmRxinvEvx, R.string.qwilDmzeetxyzn_sasac,
                R.string.bstlevaoClxurokp_Comjbxkny_uiektrgeCdihcv, R.string.bstlevaoClxurokp_Comjbxkny_1xiglcs, R.string.bstlevaoClxurokp_Comjbxkny_2_4fzwitwo,
                R.string.bstlevaoClxurokp_Comjbxkny_5xiglcss };
        // These listeners are built once here and are attached to the preferences only between
        // onResume and onPause.
        this.permissionListener = new EmptyTtsCallback(this);
        this.checkTtsClickListener = new CheckTtsClickListener(this);
        this.resetPromptsClickListener = new ResetPromptsClickListener(this);
        this.englishPromptsClickListener = new EnglishPromptsClickListener(this);
    }

    @Override
    public final void onCheckFinished()
    {
        // Results can arrive after the fragment is detached; they are then dropped and no activity
        // is touched.
        if (this.isAttached())
        {
            this.filesCheckState.onCheckFinished();
            this.updateTexts();
            // The tutorial opens only after a finished check, so it appears over texts that have
            // just been refreshed.
            if (TutorialHelper.isTutorialPending(TutorialType.SETTINGS_COUNTDOWN_TTS, this.getActivity()))
            {
                TutorialHelper.launch(TutorialType.SETTINGS_COUNTDOWN_TTS, this.getActivity());
            }
        }
    }

    /**
     * The activity must implement MediaPlayerHandlerActivity, or the cast throws. Calls made while detached
     * do nothing.
     */
    private void startGeneration(String[] keys)
    {
        if (this.isAttached())
        {
            // The task gets this fragment as its FilesCheckCallback, so its results come back to
            // onCheckFinished and onFilesMissing.
            HiitVoiceFilesCheckTask filesCheckTask = new HiitVoiceFilesCheckTask(((MediaPlayerHandlerActivity) this.getActivity()).getMediaPlayer(), this, this.getActivity());
            // The config is set before execute, so the task checks exactly the given keys with the
            // current CountdownVoices and VoiceDurations instances.
            filesCheckTask.config = new WorkoutConfig(keys, CountdownVoices.getInstance(this.getActivity()), VoiceDurations.getInstance(this.getActivity()));
            filesCheckTask.execute();
        }
    }

    /**
     * Set once the engine fragment reports ready through onReady. onActivityCreated uses it to
     * decide whether the data check can start at once.
     */
    private boolean dataLoaded;

    public final void updateTexts()
    {
        // A new VoiceTexts is built on every call, so each refresh reads the stored texts again.
        com.drabedex.hiit.lib.countdown.VoiceTexts countdownStrings = new com.drabedex.hiit.lib.countdown.VoiceTexts(this.getActivity());
        int n = 0;
        while (n < this.ttsSelectors.length)
        {
            // Each selector is refilled through the key it was given in onCreateView.
            this.ttsSelectors[n].setText(countdownStrings.getText(this.ttsSelectors[n].getKey(), this.getActivity()));
            ++n;
        }
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        this.keys = ArrayUtils.concat(PrefKeys.SequenceKeys.eventKeys, PrefKeys.SequenceKeys.minuteFormKeys);
        // The activity must implement TtsHelperProvider. The helper comes from the activity rather
        // than this fragment, which is why onDestroy clears its listener.
        this.ttsHelper = ((TtsHelperProvider) this.getActivity()).getTtsHelper();
        this.ttsHelper.listener = this;
        this.filesCheckState = new TtsFilesCheckState(this, this.getActivity());
        this.ttsStarter = new TtsStarter(this.ttsHelper, this, this.getActivity());
        this.localePreference = new TtsLocalePreference();
        this.getActivity().setTitle(LocalizedStrings.getString(R.string.bstlevaoTlfi_ChlwhdgsvTTS, this.getActivity()));
        this.setScreenTypes(BaseFragment.ScreenType.PHONE);
        ScreenTracker.trackScreen("Settings - TTS");
        this.permissionRequester = new PermissionRequester(this, this.permissionListener);
    }

    private PermissionRationaleListener permissionListener;

    public final void checkTtsData()
    {
        // Without an engine instance the check is only started here. initTextToSpeech begins
        // engine set-up, and the rest continues from callbacks to this fragment, which is the
        // helper's listener.
        if (this.ttsHelper.getTextToSpeech() == null)
        {
            this.ttsHelper.initTextToSpeech();
            return;
        }
        else
        {
            // When an engine is present, all settings are reset before every prompt key is checked
            // again.
            SettingsManager.resetAll(this.getActivity());
            this.startGeneration(this.keys);
        }
    }

    private OnPreferenceClickListener englishPromptsClickListener;
    private OnPreferenceClickListener checkTtsClickListener;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle)
    {
        ViewGroup root = (ViewGroup) layoutInflater.inflate(R.layout.qwil_nlwxxide_lvchifca_pkd, viewGroup, false);
        ComponentProvider theme = ComponentProvider.getInstance(this.getActivity().getApplicationContext());
        Separator separator = (Separator) root.findViewById(R.id.bstlevao_exi_sxgjfalkz);
        separator.setTheme(theme);
        separator.setTitle(LocalizedStrings.getString(R.string.bstlevaoTlfi_ChlwhdgsvTTS, this.getActivity()));
        com.drabedex.hiit.lib.countdown.VoiceTexts countdownStrings = new com.drabedex.hiit.lib.countdown.VoiceTexts(this.getActivity());
        // The array is sized by keys, not by the id arrays, so only the first keys.length ids are
        // used.
        this.ttsSelectors = new TtsSoundSelector[this.keys.length];
        int n = 0;
        while (n < this.keys.length)
        {
            this.ttsSelectors[n] = ((TtsSoundSelector) root.findViewById(this.selectorViewIds[n]));
            this.ttsSelectors[n].setKey(this.keys[n]);
            this.ttsSelectors[n].setTitle(LocalizedStrings.getString(this.selectorTitleIds[n], this.getActivity()));
            this.ttsSelectors[n].setText(countdownStrings.getText(this.keys[n], this.getActivity()));
            // Generation requests from a selector come back through generate(), and its preference
            // changes reach onSharedPreferenceChanged.
            this.ttsSelectors[n].setTtsGeneratorActions(this);
            this.ttsSelectors[n].setOnPreferenceChangedListener(this);
            ++n;
        }
        this.checkTtsPreference = (Preference) root.findViewById(R.id.bstlevao_exi_RxsdwlvAtf);
        this.checkTtsPreference.setTheme(theme);
        this.checkTtsPreference.setTitle(LocalizedStrings.getString(R.string.bstlevaoClxurokp_Comjbxkny_hpbnzurAdhTytkd, this.getActivity()));
        this.checkTtsPreference.setSummary(LocalizedStrings.getString(R.string.bstlevaoClxurokp_Comjbxkny_hpbnzurAdhTytkdSkxmtih, this.getActivity()));
        this.startModePreference = (ListPreference) root.findViewById(R.id.bstlevao_exi_llkAidakTytkFmbpsLflotakv);
        // onSharedPreferenceChanged compares incoming keys with this key to trigger a full reset
        // and re-check.
        this.startModePreference.setKey(PrefKeys.startModeKey);
        this.startModePreference.setTheme(theme);
        this.startModePreference.setEntries(LocalizedStrings.getStringArray(R.array.jidakTytkFmbpsLflotakv, this.getActivity()));
        this.startModePreference.setEntryValues(LocalizedStrings.getStringArray(R.array.jidakTytkFmbpsLflotakvVwcfii, this.getActivity()));
        // The shown value is taken from the stored start mode; generate() reads it again so the
        // list stays in step after a reset.
        this.startModePreference.setValue(SettingsManager.getStartMode(this.getActivity()));
        this.startModePreference.setTitle(LocalizedStrings.getString(R.string.bstlevaoClxurokp_Comjbxkny_AfdbfTsxloLiyremey, this.getActivity()));
        this.resetPromptsPreference = (Preference) root.findViewById(R.id.bstlevao_exi_RxjnhTgDmzwlwxi);
        this.resetPromptsPreference.setTheme(theme);
        this.resetPromptsPreference.setTitle(LocalizedStrings.getString(R.string.bstlevao_eineThSyseud_lajpxTzDxwjillo, this.getActivity()));
        this.resetPromptsPreference.setSummary(LocalizedStrings.getString(R.string.bstlevao_eineThSyseud_lajpxTzDxwjilloSoidlvo, this.getActivity()));
        this.englishPromptsPreference = (Preference) root.findViewById(R.id.bstlevao_exi_RxjccrwEvahzdlTesTvghs);
        this.englishPromptsPreference.setTheme(theme);
        this.englishPromptsPreference.setTitle(LocalizedStrings.getString(R.string.bstlevaoClxurokp_Ttk_RyokzvuEnzcrghTpaTaoew, this.getActivity()));
        ListPreference extraTimePreference = (ListPreference) root.findViewById(R.id.bstlevao_exi_llkThsDatuu);
        extraTimePreference.setTheme(theme);
        extraTimePreference.setKey(PrefKeys.WorkoutKeys.ttsExtraTimeKey);
        extraTimePreference.setTitle(LocalizedStrings.getString(R.string.bstlevaoClxurokp_Ttk_PuqjpAveekTnlt, this.getActivity()));
        extraTimePreference.setEntries(LocalizedStrings.getStringArray(R.array.jidakDyhrj, this.getActivity()));
        extraTimePreference.setEntryValues(LocalizedStrings.getStringArray(R.array.jidakDyhrjVqwuxj, this.getActivity()));
        extraTimePreference.setValue(AudioPrefs.getTtsExtraTime(this.getActivity()));
        this.streamPreference = (ListPreference) root.findViewById(R.id.bstlevao_exi_llkVclmimLampp);
        this.streamPreference.setTheme(theme);
        // This key sends stream changes to the volume-control branch of onSharedPreferenceChanged.
        this.streamPreference.setKey(PrefKeys.WorkoutKeys.ttsStreamKey);
        this.streamPreference.setTitle(LocalizedStrings.getString(R.string.bstlevaoClxurokp_VodquyLvgib, this.getActivity()));
        this.streamPreference.setEntries(LocalizedStrings.getStringArray(R.array.eclmimTugp, this.getActivity()));
        this.streamPreference.setEntryValues(LocalizedStrings.getStringArray(R.array.eclmimTugpVqwuxj, this.getActivity()));
        this.streamPreference.setValue(AudioPrefs.getTtsStream(this.getActivity()));
        this.streamPreference.setAdditionalView(root);
        this.streamPreference.setOnPreferenceChangedListener(this);
        Preference streamInfoPreference = (Preference) root.findViewById(R.id.bstlevao_exi_pkwVclmimLamppIyfh);
        streamInfoPreference.setTheme(theme);
        // The summary text holds a {0} placeholder, which is replaced by a second localized
        // string.
        streamInfoPreference.setSummary(LocalizedStrings.getString(R.string.bstlevaoClxurokp_VodquyLvgibInyf, this.getActivity()).replace("{0}", LocalizedStrings.getString(R.string.eclmimTugp_vzleffMevei, this.getActivity())));
        int currentIndex = NavigationState.getCurrentIndex();
        // engineFragment is created only on this branch, and the engine callbacks below use it.
        // onActivityCreated tests the same index before it starts the engine.
        if (currentIndex == 11)
        {
            this.engineFragment = new TtsEngineFragment();
            this.engineFragment.theme = ComponentProvider.getInstance(this.getActivity().getApplicationContext());
            this.engineFragment.darkTheme = false;
            // As readyListener, this fragment gets onReady from the engine fragment, and onReady
            // releases a deferred data check.
            this.engineFragment.readyListener = this;
            this.getFragmentManager().beginTransaction().replace(R.id.settings_tts_layTtsEngineSettings, this.engineFragment).commit();
        }
        return root;
    }

    private OnPreferenceClickListener resetPromptsClickListener;

    @Override
    public final void onResume()
    {
        // Click and start-mode listeners are attached only while the fragment is resumed, so
        // clicks and start-mode changes made while paused trigger no reset or check.
        this.resetPromptsPreference.setOnPreferenceClickListener(this.resetPromptsClickListener);
        this.checkTtsPreference.setOnPreferenceClickListener(this.checkTtsClickListener);
        this.englishPromptsPreference.setOnPreferenceClickListener(this.englishPromptsClickListener);
        this.startModePreference.setOnPreferenceChangedListener(this);
        super.onResume();
        // Activities that implement FragmentResumeListener are told only after super.onResume has
        // run.
        if (this.getActivity() instanceof FragmentResumeListener)
        {
            ((FragmentResumeListener) this.getActivity()).onFragmentResumed();
        }
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        if (this.ttsHelper != null)
        {
            // The helper comes from the activity, so its listener is cleared here to stop
            // callbacks into a destroyed fragment.
            this.ttsHelper.listener = null;
        }
    }

    @Override
    public final void onActivityCreated(Bundle bundle)
    {
        super.onActivityCreated(bundle);
        if (NavigationState.getCurrentIndex() == 11)
        {
            // There are three cases. With no active engine, it is started and the callbacks take
            // over. With a running engine and a ready engine fragment, onTtsInitialized runs now.
            // Otherwise the check waits for onReady.
            if (!this.ttsHelper.isActive())
            {
                this.ttsHelper.initTextToSpeech();
                return;
            }
            else
            {
                if (this.dataLoaded)
                {
                    this.onTtsInitialized(this.ttsHelper.getTextToSpeech());
                    return;
                }
                this.pendingDataCheck = true;
            }
        }
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
    {
        if (this.startModePreference.getKey().equals(key))
        {
            // A new start mode resets all settings and drops the static WhistleDurations and
            // AudioSettings instances before every key is checked again; each branch returns, so
            // one change runs only one action.
            SettingsManager.resetAll(this.getActivity());
            WhistleDurations.instance = null;
            AudioSettings.instance = null;
            this.startGeneration(this.keys);
            return;
        }
        // The dg, dh and di branches delete stored prefs together with their sound files. For
        // example, dg removes dj_1 with countminute1.wav, dh removes dj_2 to dj_4 with
        // countminute2.wav to countminute4.wav, and di removes dj_5 to dj_59 with their matching
        // files.
        if ("dg".equals(key))
        {
            SettingsManager.removePrefsAndSounds(new String[]{ "dj_1" }, new String[]{ "countminute1.wav" }, this.getActivity());
            return;
        }
        if ("dh".equals(key))
        {
            SettingsManager.removePrefsAndSounds(new String[]{ "dj_2", "dj_3", "dj_4" }, new String[]{ "countminute2.wav", "countminute3.wav", "countminute4.wav" }, this.getActivity());
            return;
        }
        if ("di".equals(key))
        {
            SettingsManager.removePrefsAndSounds(new String[]{ "dj_5", "dj_6", "dj_7", "dj_8", "dj_9", "dj_10", "dj_11", "dj_12", "dj_13", "dj_14", "dj_15", "dj_16", "dj_17", "dj_18", "dj_19", "dj_20", "dj_21", "dj_22", "dj_23", "dj_24", "dj_25", "dj_26", "dj_27", "dj_28", "dj_29", "dj_30", "dj_31", "dj_32", "dj_33", "dj_34", "dj_35", "dj_36", "dj_37", "dj_38", "dj_39", "dj_40", "dj_41", "dj_42", "dj_43", "dj_44", "dj_45", "dj_46", "dj_47", "dj_48", "dj_49", "dj_50", "dj_51", "dj_52", "dj_53", "dj_54", "dj_55", "dj_56", "dj_57", "dj_58", "dj_59" }, new String[]{ "countminute5.wav", "countminute6.wav", "countminute7.wav", "countminute8.wav", "countminute9.wav", "countminute10.wav", "countminute11.wav", "countminute12.wav", "countminute13.wav", "countminute14.wav", "countminute15.wav", "countminute16.wav", "countminute17.wav", "countminute18.wav", "countminute19.wav", "countminute20.wav", "countminute21.wav", "countminute22.wav", "countminute23.wav", "countminute24.wav", "countminute25.wav", "countminute26.wav", "countminute27.wav", "countminute28.wav", "countminute29.wav", "countminute30.wav", "countminute31.wav", "countminute32.wav", "countminute33.wav", "countminute34.wav", "countminute35.wav", "countminute36.wav", "countminute37.wav", "countminute38.wav", "countminute39.wav", "countminute40.wav", "countminute41.wav", "countminute42.wav", "countminute43.wav", "countminute44.wav", "countminute45.wav", "countminute46.wav", "countminute47.wav", "countminute48.wav", "countminute49.wav", "countminute50.wav", "countminute51.wav", "countminute52.wav", "countminute53.wav", "countminute54.wav", "countminute55.wav", "countminute56.wav", "countminute57.wav", "countminute58.wav", "countminute59.wav" }, this.getActivity());
            return;
        }
        // Makes the hardware volume keys adjust the stream chosen for the spoken prompts.
        if (this.streamPreference.getKey().equals(key))
        {
            this.getActivity().setVolumeControlStream(AudioStreamType.fromPreference(AudioPrefs.getTtsStream(this.getActivity())).streamType);
        }
    }

    @Override
    public final void onPause()
    {
        // Mirrors onResume. The stream and selector listeners set in onCreateView stay attached.
        this.resetPromptsPreference.setOnPreferenceClickListener(null);
        this.checkTtsPreference.setOnPreferenceClickListener(null);
        this.englishPromptsPreference.setOnPreferenceClickListener(null);
        this.startModePreference.setOnPreferenceChangedListener(null);
        super.onPause();
    }

    @Override
    public final void onReady()
    {
        // Called by the engine fragment through readyListener.
        this.dataLoaded = true;
        // True only when onActivityCreated found the engine already active before the engine
        // fragment was ready.
        if (this.pendingDataCheck)
        {
            this.onTtsInitialized(this.ttsHelper.getTextToSpeech());
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // The CHECK_TTS_DATA result that onTtsInitialized starts with request code 68 arrives here
        // and is passed to the helper.
        this.ttsHelper.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onTtsInitFailed()
    {
        if (this.isAttached())
        {
            // When the engine fails to start, the install prompt is shown and the helper starts
            // installing voice data.
            this.engineFragment.showInstallPrompt();
            this.ttsHelper.installTtsData();
        }
    }

    @Override
    public final void onTtsInitialized(TextToSpeech textToSpeech)
    {
        // Fills the engine list first, with the engine currently stored in the locale preference.
        this.engineFragment.setupEngines(textToSpeech, this.localePreference.getEngineName(this.getActivity()));
        try
        {
            // Ask the selected engine to verify its voice data.
            Intent intent = new Intent();
            intent.setAction("android.speech.tts.engine.CHECK_TTS_DATA");
            // Setting the package sends the check only to the engine the helper has selected.
            intent.setPackage(this.ttsHelper.getEngineSettings().getEngineName(this.getActivity()));
            // The answer arrives later in onActivityResult.
            this.startActivityForResult(intent, 68);
            return;
        }
        catch (Exception ex)
        {
            // If the check cannot be started, for example when no activity answers the intent, the
            // data check is skipped, the engine listener is attached and the prompt files are
            // checked directly.
            this.ttsHelper.skipDataCheck();
            this.registerEngineListener();
            this.startGeneration(this.keys);
        }
    }

    @Override
    public final void onTtsDataCheckFailed()
    {
        // Only the install prompt is shown here; unlike onTtsInitFailed, no install is started.
        this.engineFragment.showInstallPrompt();
    }

    @Override
    public final void onVoicesAvailable(String languageCode, ArrayList<String> voices)
    {
        // The engine fragment first receives the installed voices for languageCode.
        this.engineFragment.applyInstalledVoices(voices, languageCode);
        // After an engine change, pendingSpeak is cleared before checkTtsData runs, so later voice
        // lists only run the file check. The sequence is: onEngineChanged sets the flag, the new
        // engine lists its voices, and this branch resets the settings and checks all keys once.
        if (this.pendingSpeak)
        {
            this.pendingSpeak = false;
            this.checkTtsData();
            return;
        }
        this.startGeneration(this.keys);
    }

    @Override
    public final void onFilesMissing(VoiceKeySource keySource)
    {
        // Missing files are passed to the check state only while the fragment is attached.
        if (this.isAttached())
        {
            this.filesCheckState.onFilesMissing(keySource);
        }
    }

    @Override
    public final void registerEngineListener()
    {
        // From this point, engine and voice picks in the engine fragment reach onEngineChanged and
        // onVoiceChanged.
        this.engineFragment.engineListener = this;
        // getTextToSpeech must be non-null here; a null language skips the comparison below.
        if (this.ttsHelper.getTextToSpeech().getLanguage() != null)
        {
            String selectedVoice = this.engineFragment.selectedVoice;
            String currentVoice = new LocaleFormatter(this.ttsHelper.getTextToSpeech().getLanguage()).format();
            // A non-empty voice in the engine fragment that differs from the engine's current
            // language, as formatted by LocaleFormatter, is applied through onVoiceChanged.
            if (!TextUtils.isEmpty(selectedVoice) && !selectedVoice.equals(currentVoice))
            {
                this.onVoiceChanged(selectedVoice);
            }
        }
    }

    @Override
    public final void generate(TtsTextSet ttsTextSet)
    {
        if (this.isAttached())
        {
            // The start mode may have been reset since the list was filled, so its shown value is
            // read again before generating.
            this.startModePreference.setValue(SettingsManager.getStartMode(this.getActivity()));
            this.ttsStarter.generate(ttsTextSet);
        }
    }

    @Override
    public final void generate(TtsTextSet ttsTextSet, Locale locale)
    {
        if (this.isAttached())
        {
            this.startModePreference.setValue(SettingsManager.getStartMode(this.getActivity()));
            // Same as the one-argument form, except the text set is generated for the given
            // locale.
            this.ttsStarter.generate(ttsTextSet, locale);
        }
    }

    @Override
    public final void onKeyListLoaded(TtsKeyList ttsKeyList)
    {
        // Checks only the files of the keys just generated, not the whole playlist.
        this.startGeneration(ttsKeyList.keys);
    }

    /**
     * Order matters: the new engine is stored, the old instance shut down and the prompts reset.
     * pendingSpeak is set before initTextToSpeech(), so the following onVoicesAvailable runs the full
     * check.
     */
    @Override
    public final void onEngineChanged(String engine)
    {
        this.localePreference.setEngineName(engine, this.getActivity());
        this.ttsHelper.release();
        SettingsManager.resetAll(this.getActivity());
        this.pendingSpeak = true;
        this.ttsHelper.initTextToSpeech();
    }

    @Override
    public final void onVoiceChanged(String voice)
    {
        // The voice is stored even while an engine change is pending.
        this.localePreference.setLocaleCode(voice, this.getActivity());
        // During an engine change, onVoicesAvailable will run checkTtsData, so resetting here as
        // well would repeat that work.
        if (!this.pendingSpeak)
        {
            SettingsManager.resetAll(this.getActivity());
            this.checkTtsData();
        }
    }
}
