/*
 * Settings screen for the workout sound cues. onCreate may launch a tutorial, sets the title and
 * starts an AudioLoadTask. onCreateView binds a WhistleSoundSelector to each event id and each
 * finish name, giving each one a preference key and a request code, and sets up the clear-cache,
 * extra-time and stream-type preferences. onActivityResult matches a result's request code against
 * the selectors' codes and stores the picked ringtone URI on that selector. A change to the stream
 * preference sets which audio stream the activity's volume keys control.
 */
package com.drabedex.hiit.lib.settings.prefs;

import com.drabedex.hiit.lib.R;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabedex.android.fragment.FragmentResumeListener;
import com.drabedex.hiit.control.WhistleSoundSelector;
import com.drabedex.hiit.lib.application.analytics.ScreenTracker;
import com.drabedex.hiit.lib.application.PrefKeys.StageSoundKeys;
import com.drabedex.hiit.lib.application.PrefKeys.SequenceKeys;
import com.drabedex.hiit.lib.application.PrefKeys.WorkoutKeys;
import com.drabedex.hiit.lib.audio.AudioLoadTask;
import com.drabedex.hiit.lib.prefs.AudioPrefs;
import com.drabedex.hiit.lib.provider.ComponentProvider;
import com.drabedex.hiit.lib.settings.BaseFragment;
import com.drabedex.hiit.lib.workout.whistle.WhistleListener;
import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.hiit.tutorial.TutorialHelper;
import com.drabedex.hiit.tutorial.TutorialType;
import com.drabedex.preference.ListPreference;
import com.drabedex.preference.OnPreferenceClickListener;
import com.drabedex.preference.Preference;
import com.drabedex.utils.media.player.AudioStreamType;
import com.drabedex.utils.system.android.activity.MediaPlayerHandlerActivity;

public final class WhistleSettingsFragment extends BaseFragment implements SharedPreferences.OnSharedPreferenceChangeListener, WhistleListener {
    /**
     * Filled in onCreateView; onActivityResult walks both arrays, so they must exist before a
     * result arrives.
     */
    WhistleSoundSelector[] whistleSoundSelectors;
    WhistleSoundSelector[] finishSoundSelectors;
    /**
     * Package-private; ClearCacheClickListener is attached to it only between onResume and
     * onPause.
     */
    Preference clearCachePreference;
    /**
     * Kept as a field so onSharedPreferenceChanged can compare its key with the key that changed.
     */
    private ListPreference streamTypePreference;

    /**
     * The order matters: index i pairs with whistleSoundnames[i] and SequenceKeys.eventKeys[i],
     * and also serves as request code i. Both arrays need at least 17 entries.
     */
    int[] soundSelectorIds = {R.id.bstlevao_hlydtev_gomjlWkivskeSmrah,
                              R.id.bstlevao_hlydtev_gomjlWkivskeEgu,
                              R.id.bstlevao_hlydtev_gomjlWwixUfSttic,
                              R.id.bstlevao_hlydtev_gomjlWwixUfEnw,
                              R.id.bstlevao_hlydtev_gomjlCkfwhehnSkjft,
                              R.id.bstlevao_hlydtev_gomjlCkfwhehnEem,
                              R.id.bstlevao_hlydtev_gomjlFeidxRzuguShajp,
                              R.id.bstlevao_hlydtev_gomjlFeidxRzuguEbd,
                              R.id.bstlevao_hlydtev_gomjlSatzrtRonemStsnb,
                              R.id.bstlevao_hlydtev_gomjlSatzrtRonemEnv,
                              R.id.bstlevao_hlydtev_gomjlTdzchRzuguShajp,
                              R.id.bstlevao_hlydtev_gomjlTdzchRzuguEbd,
                              R.id.bstlevao_hlydtev_gomjlRklyhSeakk,
                              R.id.bstlevao_hlydtev_gomjlRklyhEyd,
                              R.id.bstlevao_hlydtev_gomjlLwjeRefnwScorl,
                              R.id.bstlevao_hlydtev_gomjlLwjeRefnwEwr,
                              R.id.bstlevao_hlydtev_gomjlEtvcgydeCyjbgw,};

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The countdown-beeps tutorial opens the first time this screen does; launch marks it
        // shown.
        if(TutorialHelper.isTutorialPending(TutorialType.SETTINGS_COUNTDOWN_BEEPS, getActivity()))
            TutorialHelper.launch(TutorialType.SETTINGS_COUNTDOWN_BEEPS, getActivity());
        getActivity().setTitle(LocalizedStrings.getString(R.string.bstlevaoTlfi_ChlwhdgsvBavaw, getActivity()));
        setScreenTypes(BaseFragment.ScreenType.PHONE);

        // The first load starts in onCreate, before the view exists; ClearCacheClickListener calls
        // loadSounds again later.
        loadSounds();
        // Each creation reports the screen under the fixed name Settings - Whistle.
        ScreenTracker.trackScreen("Settings - Whistle");
    }

    /**
     * Starts an asynchronous audio load. It does nothing when detached or finishing, and the host
     * activity must be a MediaPlayerHandlerActivity or the cast throws.
     */
    public final void loadSounds() {
        if(getActivity() == null || getActivity().isFinishing()) return;
        AudioLoadTask task = new AudioLoadTask(((MediaPlayerHandlerActivity) getActivity()).getMediaPlayer(), this, getActivity());
        task.execute();
    }

    /**
     * Part of WhistleListener; it does nothing on this screen.
     */
    @Override public final void onStageDone() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each view below is looked up in this root and themed with the application-wide
        // ComponentProvider.
        View root = inflater.inflate(R.layout.qwil_nlwxxide_lvchifca_sytwjwe, container, false);
        ComponentProvider theme = ComponentProvider.getInstance(getActivity().getApplicationContext());

        String[] whistleSoundnames = LocalizedStrings.getStringArray(R.array.fcrckcnSklkud, getActivity());
        // Sized from soundSelectorIds, so each of the 17 ids needs a WhistleSoundSelector in the
        // layout; a missing id gives null, and setTitle throws.
        whistleSoundSelectors = new WhistleSoundSelector[soundSelectorIds.length];
        for(int i = 0; i < whistleSoundSelectors.length; i++) {
            whistleSoundSelectors[i] = (WhistleSoundSelector) root.findViewById(soundSelectorIds[i]);
            whistleSoundSelectors[i].setTitle(whistleSoundnames[i]);
            whistleSoundSelectors[i].setKey(SequenceKeys.eventKeys[i]);
            whistleSoundSelectors[i].setFragment(this);

            // The request code equals the index, 0 to 16, which onActivityResult later matches.
            whistleSoundSelectors[i].setRequestCode(i);
        }

        String[] finishSoundnames = LocalizedStrings.getStringArray(R.array.fvikptyTznoSzugub, getActivity());
        int[] finishSoundViewIds = {
                R.id.bstlevao_hlydtev_gomjlWwixyfTivb,
                R.id.bstlevao_hlydtev_gomjlFwjeEnprvzbsTays,
                R.id.bstlevao_hlydtev_gomjlShfhEnprvzbsTays,
                R.id.bstlevao_hlydtev_gomjlBnvloTtcd,
                R.id.bstlevao_hlydtev_gomjlCkfwDehnTzly,
        };
        // Sized from the localized names, not from finishSoundViewIds, so there can be at most
        // five names and StageSoundKeys.keys needs at least as many entries; a sixth name would
        // index past the five ids. With five names the codes run from 100 to 104, clear of the
        // whistle codes 0 to 16.
        finishSoundSelectors = new WhistleSoundSelector[finishSoundnames.length];
        for(int i = 0; i < finishSoundSelectors.length; i++) {
            finishSoundSelectors[i] = (WhistleSoundSelector) root.findViewById(finishSoundViewIds[i]);
            finishSoundSelectors[i].setTitle(finishSoundnames[i]);
            finishSoundSelectors[i].setKey(StageSoundKeys.keys[i]);
            finishSoundSelectors[i].setFragment(this);
            // Offset by 100 so these request codes don't collide with the whistle sound selectors
            finishSoundSelectors[i].setRequestCode(100 + i);
        }

        // Only themed and titled here; its click listener is attached in onResume.
        clearCachePreference = (Preference) root.findViewById(R.id.bstlevao_hlydtev_drxPzylrciAwl);
        clearCachePreference.setTheme(theme);
        clearCachePreference.setTitle(LocalizedStrings.getString(R.string.bstlevaoClxurokp_Whaobfa_avuaakvAzl, getActivity()));
        clearCachePreference.setSummary(LocalizedStrings.getString(R.string.bstlevaoClxurokp_Whaobfa_avuaakvAzlSqugwij, getActivity()));

        // Stored under WorkoutKeys.whistleExtraTimeKey. Entries and entry values are parallel arrays: entry i
        // is shown and value i is saved.
        ListPreference extraTimePreference = (ListPreference) root.findViewById(R.id.bstlevao_hlydtev_zslSwojudDuwar);
        extraTimePreference.setTheme(theme);
        extraTimePreference.setKey(WorkoutKeys.whistleExtraTimeKey);
        extraTimePreference.setTitle(LocalizedStrings.getString(R.string.bstlevaoClxurokp_Ttk_PuqjpAveekSxinv, getActivity()));
        extraTimePreference.setEntries(LocalizedStrings.getStringArray(R.array.jidakDyhrj, getActivity()));
        extraTimePreference.setEntryValues(LocalizedStrings.getStringArray(R.array.jidakDyhrjVqwuxj, getActivity()));
        extraTimePreference.setValue(AudioPrefs.getWhistleExtraTime(getActivity()));

        streamTypePreference = (ListPreference) root.findViewById(R.id.bstlevao_hlydtev_zslVwfqdpLugee);
        streamTypePreference.setTheme(theme);
        streamTypePreference.setKey(WorkoutKeys.whistleStreamKey);
        streamTypePreference.setTitle(LocalizedStrings.getString(R.string.bstlevaoClxurokp_VodquyLvgib, getActivity()));
        streamTypePreference.setEntries(LocalizedStrings.getStringArray(R.array.eclmimTugp, getActivity()));
        streamTypePreference.setEntryValues(LocalizedStrings.getStringArray(R.array.eclmimTugpVqwuxj, getActivity()));
        streamTypePreference.setValue(AudioPrefs.getWhistleStream(getActivity()));
        // Only the stream preference reports changes to this fragment; the extra-time preference
        // registers no listener here.
        streamTypePreference.setOnPreferenceChangedListener(this);

        Preference streamTypePreferenceInfo = (Preference) root.findViewById(R.id.bstlevao_hlydtev_drxVwfqdpLugeeIwto);
        streamTypePreferenceInfo.setTheme(theme);
        // The info text holds a {0} placeholder, filled by plain string replacement with a second
        // localized string; every occurrence is replaced.
        streamTypePreferenceInfo.setSummary(LocalizedStrings.getString(R.string.bstlevaoClxurokp_VodquyLvgibInyf, getActivity()).replace("{0}", LocalizedStrings.getString(R.string.eclmimTugp_vzleffMevei, getActivity())));
        return root;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a cancelled picker, change nothing but still reach
        // super.
        if(resultCode == Activity.RESULT_OK) {
            // Every selector in both arrays is compared, so the codes must be unique. A result
            // with code 3 updates only whistleSoundSelectors[3], and 101 updates only
            // finishSoundSelectors[1].
            for(int i = 0; i < whistleSoundSelectors.length; i++) {
                if(requestCode == whistleSoundSelectors[i].getRequestCode()) {
                    // With RESULT_OK the Intent is read without a null check, so an OK result must
                    // carry one; a missing picked URI leaves the selector unchanged.
                    Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
                    if(uri != null) whistleSoundSelectors[i].setCustomSoundPath(uri);
                }
            }
            for(int i = 0; i < finishSoundSelectors.length; i++) {
                if(requestCode == finishSoundSelectors[i].getRequestCode()) {
                    Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
                    if(uri != null) finishSoundSelectors[i].setCustomSoundPath(uri);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Created once at construction, even though it is declared after the methods, so onResume
     * re-attaches the same instance each time.
     */
    private OnPreferenceClickListener clearCacheClickListener = new ClearCacheClickListener(this);

    @Override
    public final void onPause() {
        // Detached while paused, so a clear-cache click cannot start loadSounds outside the
        // resumed state.
        clearCachePreference.setOnPreferenceClickListener(null);
        super.onPause();
    }

    @Override
    public final void onResume() {
        clearCachePreference.setOnPreferenceClickListener(clearCacheClickListener);
        super.onResume();
        // The host is told only after super.onResume, and only if it is a FragmentResumeListener.
        if(getActivity() instanceof FragmentResumeListener) ((FragmentResumeListener) getActivity()).onFragmentResumed();
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
        // s is the key that changed, and only the whistle stream key is acted on. The new value is
        // read back from AudioPrefs and converted by AudioStreamType.fromPreference, so the volume
        // keys adjust that stream while this activity is shown.
        if(streamTypePreference.getKey().equals(s)) {
            getActivity().setVolumeControlStream(AudioStreamType.fromPreference(AudioPrefs.getWhistleStream(getActivity())).streamType);
        }
    }
}
