/*
 * Binds one workout's fields to a screen of preference widgets and writes each edit straight back
 * into that workout. workout and theme are not declared here; they come from RefreshFragment.
 * onCreateView finds the fixed widgets in the inflated layout, gives each a key, theme and
 * localized texts, and fills them from workout. It then shows one of two sections: per-round
 * editors built at runtime into roundListContainer, or restContainer with its divider. Edits
 * arrive in onSharedPreferenceChanged, which matches the key, updates workout and, for timing
 * changes, calls refreshSummary to redraw the total duration and the progress rows. onResume
 * attaches this fragment as the listener, and onPause detaches it.
 */
package com.drabedex.hiit.lib.settings2;

import com.drabedex.hiit.lib.R;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabedex.hiit.control.WorkoutProgressBuilder;
import com.drabedex.hiit.lib.application.PrefKeys;
import com.drabedex.hiit.lib.timer.TimerTexts;
import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.hiit.lib.workout.CountdownType;
import com.drabedex.hiit.lib.workout.WorkoutRounds;
import com.drabedex.preference.EditTextPreference;
import com.drabedex.preference.ListPreference;
import com.drabedex.preference.NumberPickerPreference;
import com.drabedex.preference.Preference;
import com.drabedex.preference.Separator;
import com.drabedex.preference.TimerPreference;
import com.drabedex.preference.TogglePreference;
import com.drabedex.utils.time.TimeSpan;

/**
 * Screen for editing one workout held in workout. Each preference gets its own key, and
 * onSharedPreferenceChanged routes by comparing keys, so no two preferences may share one.
 * Per-round keys add "_" and the index to a base key, e.g. nameKey + "_2" for the third round.
 */
public final class WorkoutSettingsFragment extends RefreshFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Per-round editors, indexed by round. They stay null until the first rebuildRoundPreferences
     * call, so unlistenRoundPreferences and listenRoundPreferences check nameFields for null
     * before looping. Unlike the fields below, these are package-private.
     */
    EditTextPreference nameFields[] = null;
    TimerPreference stressTimeFields[] = null;
    TimerPreference slowTimeFields[] = null;
    TimerPreference breakTimeFields[] = null;
    /**
     * Fixed widgets found in onCreateView. They stay null when the activity was already finishing
     * at creation, and onPause and onResume then return before touching them.
     */
    private TogglePreference enabledToggle;
    private EditTextPreference nameField;
    private EditTextPreference descriptionField;
    private TimerPreference warmupTimer;
    private TimerPreference stressTimer;
    private TimerPreference slowTimer;
    private TimerPreference breakTimer;
    private TimerPreference cooldownTimer;
    private NumberPickerPreference roundsPicker;
    private Preference summaryPreference;
    private ListPreference countdownTypeList;
    private ListPreference roundsModeList;
    /**
     * roundListContainer holds only views made in rebuildRoundPreferences. restContainer and
     * divider are shown or hidden together. summaryContainer is cleared and refilled by
     * updateSummary.
     */
    private ViewGroup roundListContainer;
    private ViewGroup restContainer;
    private ViewGroup summaryContainer;
    private View divider;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to container; the framework attaches the
        // returned view.
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.qwil_nlwxxide_xurhwgnsiqk_wuetbepg, container, false);
        // When the activity is finishing, the view is returned with no widget set up and every
        // field left null.
        if (!getActivity().isFinishing()) {
            // Each fixed widget follows the same steps: cast the found view, set its key, theme
            // and localized texts. The casts assume the layout declares these exact widget types.
            enabledToggle = (TogglePreference) viewGroup.findViewById(R.id.qwilDmzeetxyzn_kpzEfwjfa);
            enabledToggle.setKey(PrefKeys.WorkoutKeys.enabledKey);
            enabledToggle.setTheme(theme);
            enabledToggle.setTitle(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_vwobdal, getActivity()));
            enabledToggle.setSummary(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_vwobdalSqdxehj, getActivity()));
            nameField = (EditTextPreference) viewGroup.findViewById(R.id.qwilDmzeetxyzn_vmhNsim);
            nameField.setKey(PrefKeys.WorkoutKeys.nameKey);
            nameField.setTheme(theme);
            nameField.setTitle(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_nxfkgqbNwdp, getActivity()));
            // This is the default name. It is overwritten below once the workout's name is
            // known.
            nameField.setText(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_nxfkgqb, getActivity()));
            descriptionField = (EditTextPreference) viewGroup.findViewById(R.id.qwilDmzeetxyzn_vmhWgnsiqkDiinrbgcwof);
            descriptionField.setKey(PrefKeys.WorkoutKeys.descriptionKey);
            descriptionField.setTheme(theme);
            descriptionField.setTitle(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_nxfkgqbDajnvyatbfw, getActivity()));
            // One TimerTexts instance is shared by all five fixed timers.
            TimerTexts timerTexts = new TimerTexts(getActivity());
            warmupTimer = (TimerPreference) viewGroup.findViewById(R.id.qwilDmzeetxyzn_kraejWiliUa);
            warmupTimer.setKey(PrefKeys.WorkoutKeys.warmupKey);
            warmupTimer.setTheme(theme);
            warmupTimer.setTexts(timerTexts);
            // Each timer sets showHours, and any cap, before setupDialogStyle; every timer in this
            // class uses that order.
            warmupTimer.showHours = false;
            // Caps this timer at 1800 seconds, which is 30 minutes. Only this timer and cooldownTimer
            // have a cap.
            warmupTimer.setMaxSelectionTimeInSeconds(1800);
            warmupTimer.setupDialogStyle();
            warmupTimer.setTitle(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_njfmUlTciv, getActivity()));
            // stressTimer, slowTimer and breakTimer have no cap, so they can be set past 1800
            // seconds.
            stressTimer = (TimerPreference) viewGroup.findViewById(R.id.qwilDmzeetxyzn_kraejSblajd);
            stressTimer.setKey(PrefKeys.WorkoutKeys.stressTimeKey);
            stressTimer.setTheme(theme);
            stressTimer.setTexts(timerTexts);
            stressTimer.showHours = false;
            stressTimer.setupDialogStyle();
            stressTimer.setTitle(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_jcfekoErainmipTbdn, getActivity()));
            slowTimer = (TimerPreference) viewGroup.findViewById(R.id.qwilDmzeetxyzn_kraejStis);
            slowTimer.setKey(PrefKeys.WorkoutKeys.slowTimeKey);
            slowTimer.setTheme(theme);
            slowTimer.setTexts(timerTexts);
            slowTimer.showHours = false;
            slowTimer.setupDialogStyle();
            slowTimer.setTitle(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_jucwEtmlyzdiTtmx, getActivity()));
            breakTimer = (TimerPreference) viewGroup.findViewById(R.id.qwilDmzeetxyzn_kraejBzywb);
            breakTimer.setKey(PrefKeys.WorkoutKeys.breakTimeKey);
            breakTimer.setTheme(theme);
            breakTimer.setTexts(timerTexts);
            breakTimer.showHours = false;
            breakTimer.setupDialogStyle();
            breakTimer.setTitle(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_sasacTqga, getActivity()));
            cooldownTimer = (TimerPreference) viewGroup.findViewById(R.id.qwilDmzeetxyzn_kraejCwihuzad);
            // This timer uses restKey, and its value is read back into workout.timings.rest.
            cooldownTimer.setKey(PrefKeys.WorkoutKeys.restKey);
            cooldownTimer.setTheme(theme);
            cooldownTimer.setTexts(timerTexts);
            cooldownTimer.showHours = false;
            cooldownTimer.setMaxSelectionTimeInSeconds(1800);
            cooldownTimer.setupDialogStyle();
            cooldownTimer.setTitle(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_txclDkehTzxi, getActivity()));
            roundsPicker = (NumberPickerPreference) viewGroup.findViewById(R.id.qwilDmzeetxyzn_glyRgqvxo);
            roundsPicker.setKey(PrefKeys.WorkoutKeys.roundsKey);
            roundsPicker.setTheme(theme);
            // Rounds range from 1 to 60. The chosen value becomes workout.rounds and the length of
            // the per-round arrays, so the minimum of 1 keeps at least one round group.
            roundsPicker.setMinValue(1);
            roundsPicker.setMaxValue(60);
            roundsPicker.updateSummary();
            roundsPicker.setTitle(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_ixinvo, getActivity()));
            countdownTypeList = (ListPreference) viewGroup.findViewById(R.id.qwilDmzeetxyzn_cbhCgqvnzfhrMzdx);
            countdownTypeList.setKey(PrefKeys.WorkoutKeys.countdownTypeKey);
            countdownTypeList.setTheme(theme);
            // These two lists get the listener here as well as in onResume, so they are listened
            // to before the first resume.
            countdownTypeList.setOnPreferenceChangedListener(this);
            countdownTypeList.setTitle(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_txinlzwqjMzhu, getActivity()));
            countdownTypeList.setEntries(LocalizedStrings.getStringArray(R.array.lcufpqhcTjtu, getActivity()));
            countdownTypeList.setEntryValues(LocalizedStrings.getStringArray(R.array.lcufpqhcTjtuVaelng, getActivity()));
            roundsModeList = (ListPreference) viewGroup.findViewById(R.id.qwilDmzeetxyzn_cbhWgnsiqkTcfp);
            roundsModeList.setKey(PrefKeys.WorkoutKeys.timingModeKey);
            roundsModeList.setTheme(theme);
            roundsModeList.setOnPreferenceChangedListener(this);
            roundsModeList.setTitle(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_nxfkgqbTugp, getActivity()));
            roundsModeList.setEntries(LocalizedStrings.getStringArray(R.array.fcrckcnTpai, getActivity()));
            roundsModeList.setLongEntries(LocalizedStrings.getStringArray(R.array.fcrckcnTpai_Inyf, getActivity()));
            // Choosing PrefKeys.perRoundTimingsMode selects per-round timings. Any other value
            // selects the shared timings.
            roundsModeList.setEntryValues(LocalizedStrings.getStringArray(R.array.fcrckcnTpaiVllnvb, getActivity()));
            // The divider is hidden and shown together with restContainer.
            divider = viewGroup.findViewById(R.id.qwilDmzeetxyzn_urjivazWkivskeTrgn);
            summaryPreference = (Preference) viewGroup.findViewById(R.id.qwilDmzeetxyzn_gatWgnsiqkTmcp);
            summaryPreference.setKey(PrefKeys.WorkoutKeys.summaryKey);
            summaryPreference.setTheme(theme);
            summaryPreference.setTitle(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_nxfkgqbTedp, getActivity()));
            roundListContainer = (ViewGroup) viewGroup.findViewById(R.id.qwilDmzeetxyzn_cjmDqjigetRskydlCxbtsevyn);
            restContainer = (ViewGroup) viewGroup.findViewById(R.id.qwilDmzeetxyzn_cjmTqlqwwcRskydlCxbtsevyn);
            summaryContainer = (ViewGroup) viewGroup.findViewById(R.id.qwilDmzeetxyzn_cjmPjkolajdCeyttzwsr);
            // The separator is kept only as a local variable; it just gets a theme and a title.
            Separator miscellaneousSeparator = (Separator) viewGroup.findViewById(R.id.qwilDmzeetxyzn_jndajwbinSfqclrr);
            miscellaneousSeparator.setTheme(theme);
            miscellaneousSeparator.setTitle(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_Sdamsng, getActivity()));
            // Picks the visible section first. rebuildRoundPreferences reads workout.rounds and
            // dynamicRounds to fill its own editors.
            if (workout.flags.hasPerRoundTimes()) {
                rebuildRoundPreferences();
                hideRestSection();
            } else {
                showRestSection();
                hideRoundList();
            }
            // Copies every stored value into the fixed widgets. An empty stored name shows the
            // default name instead; workout.name itself is left unchanged.
            if (workout != null) {
                enabledToggle.setChecked(workout.enabled);
                if (!TextUtils.isEmpty(workout.name)) {
                    nameField.setText(workout.name);
                } else {
                    nameField.setText(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_nxfkgqb, getActivity()));
                }
                descriptionField.setText(workout.description);
                warmupTimer.setTimeInSeconds(workout.timings.warmup);
                stressTimer.setTimeInSeconds(workout.timings.stressTime);
                slowTimer.setTimeInSeconds(workout.timings.slowTime);
                breakTimer.setTimeInSeconds(workout.timings.breakTime);
                cooldownTimer.setTimeInSeconds(workout.timings.rest);
                roundsPicker.setValue(workout.rounds);
                // The countdown type is stored as the string of its integer value; for example,
                // value 2 is selected as "2".
                countdownTypeList.setValue(Integer.toString(workout.countdownType.value));
                if (workout.flags.hasPerRoundTimes()) {
                    roundsModeList.setValue(PrefKeys.perRoundTimingsMode);
                } else {
                    roundsModeList.setValue(PrefKeys.sharedTimingsMode);
                }
                // Passing true also calls sendRefresh during view creation.
                refreshSummary(true);
            }
        }
        return viewGroup;
    }

    /**
     * Used in shared-timings mode.
     */
    private void showRestSection() {
        restContainer.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
    }

    /**
     * Used in per-round mode, where round times replace the shared section.
     */
    private void hideRestSection() {
        restContainer.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the per-round editors for workout.rounds rounds. Old editors lose their listener
     * before their views are removed, and the new ones get it only after all arrays are filled.
     * All four arrays always have the same length, so one index serves each.
     */
    private void rebuildRoundPreferences() {
        unlistenRoundPreferences();
        roundListContainer.removeAllViews();
        roundListContainer.setVisibility(View.VISIBLE);
        // The round timers get their own TimerTexts, separate from the fixed timers' instance.
        TimerTexts timerTexts = new TimerTexts(getActivity());
        // Fresh arrays replace any previous ones. The old editors were already removed from
        // roundListContainer, so they are dropped.
        nameFields  = new EditTextPreference[workout.rounds];
        stressTimeFields = new TimerPreference[workout.rounds];
        slowTimeFields = new TimerPreference[workout.rounds];
        breakTimeFields = new TimerPreference[workout.rounds];
        // For each round, views are added in this order: a separator titled with the round label
        // and number, the name editor, a divider, the stress timer, a divider, the slow timer, a
        // divider, and the break timer. For i = 0 the separator reads "<label> 1".
        for (int i = 0; i < workout.rounds; i++) {
            Separator separator = new Separator(getActivity(), null);
            separator.setTheme(theme);
            separator.setTitle(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_ixinv, getActivity()) + " " + (i + 1));
            roundListContainer.addView(separator);
            nameFields[i] = new EditTextPreference(getActivity());
            // For example, round i = 0 gets key nameKey + "_0". updateRoundValue finds the round
            // by matching this exact key.
            nameFields[i].setKey(PrefKeys.WorkoutKeys.nameKey + "_" + i);
            nameFields[i].setTheme(theme);
            nameFields[i].setTitle(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_ixinvNiga, getActivity()));
            // An empty stored name shows "<label> <i + 1>" in the editor, but dynamicRounds keeps
            // the empty name until the field is edited.
            String string = workout.dynamicRounds.getName(i);
            if (TextUtils.isEmpty(string)) {
                nameFields[i].setText(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_ixinv, getActivity()) + " " + (i + 1));
            } else {
                nameFields[i].setText(string);
            }
            roundListContainer.addView(nameFields[i]);
            View view = new View(getActivity());
            // A full-width divider one pixel high.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 1.0F, getResources().getDisplayMetrics())));
            view.setBackgroundResource(R.drawable.list_divider_material_light);
            roundListContainer.addView(view);
            stressTimeFields[i] = new TimerPreference(getActivity(), null);
            stressTimeFields[i].setKey(PrefKeys.WorkoutKeys.stressTimeKey + "_" + i);
            stressTimeFields[i].setTheme(theme);
            stressTimeFields[i].setTexts(timerTexts);
            stressTimeFields[i].showHours = false;
            stressTimeFields[i].setupDialogStyle();
            stressTimeFields[i].setTitle(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_jcfekoErainmipTbdn, getActivity()));
            // Each timer is filled from dynamicRounds at the same index i, so dynamicRounds must
            // hold at least workout.rounds entries.
            stressTimeFields[i].setTimeInSeconds(workout.dynamicRounds.getStressTime(i));
            roundListContainer.addView(stressTimeFields[i]);
            View view2 = new View(getActivity());
            view2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 1.0F, getResources().getDisplayMetrics())));
            view2.setBackgroundResource(R.drawable.list_divider_material_light);
            roundListContainer.addView(view2);
            slowTimeFields[i] = new TimerPreference(getActivity(), null);
            slowTimeFields[i].setKey(PrefKeys.WorkoutKeys.slowTimeKey + "_" + i);
            slowTimeFields[i].setTheme(theme);
            slowTimeFields[i].setTexts(timerTexts);
            slowTimeFields[i].showHours = false;
            slowTimeFields[i].setupDialogStyle();
            slowTimeFields[i].setTitle(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_jucwEtmlyzdiTtmx, getActivity()));
            slowTimeFields[i].setTimeInSeconds(workout.dynamicRounds.getSlowTime(i));
            roundListContainer.addView(slowTimeFields[i]);
            View view3 = new View(getActivity());
            view3.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 1.0F, getResources().getDisplayMetrics())));
            view3.setBackgroundResource(R.drawable.list_divider_material_light);
            roundListContainer.addView(view3);
            breakTimeFields[i] = new TimerPreference(getActivity(), null);
            breakTimeFields[i].setKey(PrefKeys.WorkoutKeys.breakTimeKey + "_" + i);
            breakTimeFields[i].setTheme(theme);
            breakTimeFields[i].setTexts(timerTexts);
            breakTimeFields[i].showHours = false;
            breakTimeFields[i].setupDialogStyle();
            breakTimeFields[i].setTitle(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_sasacTqga, getActivity()));
            breakTimeFields[i].setTimeInSeconds(workout.dynamicRounds.getBreakTime(i));
            roundListContainer.addView(breakTimeFields[i]);
        }
        // onCreateView also calls this method, so round editors can be listened to before onResume
        // runs.
        listenRoundPreferences();
    }

    /**
     * Clears summaryContainer and rebuilds the progress rows in this order: an optional warmup
     * row, then per-round rows or set rows, then an optional rest row. All rows are scaled against
     * maxProgress.
     */
    private void updateSummary() {
        summaryContainer.removeAllViews();
        WorkoutProgressBuilder progressBuilder = new WorkoutProgressBuilder(workout, summaryContainer);
        // The longest single phase is the scale for all progress rows.
        int longestPhase = workout.timings.warmup;
        // Example: warmup 60, rest 120, shared stress 30, slow 45 and break 10 give longestPhase
        // 120, so the rest row fills the full scale.
        if (workout.timings.rest > longestPhase) {
            longestPhase = workout.timings.rest;
        }
        // In per-round mode, only the first workout.rounds entries of dynamicRounds are scanned.
        // The shared stress, slow and break times are ignored.
        if (workout.flags.hasPerRoundTimes()) {
            for (int i = 0; i < workout.rounds; i++) {
                if (workout.dynamicRounds.getStressTime(i) > longestPhase) {
                    longestPhase = workout.dynamicRounds.getStressTime(i);
                }
                if (workout.dynamicRounds.getSlowTime(i) > longestPhase) {
                    longestPhase = workout.dynamicRounds.getSlowTime(i);
                }
                if (workout.dynamicRounds.getBreakTime(i) > longestPhase) {
                    longestPhase = workout.dynamicRounds.getBreakTime(i);
                }
            }
        } else {
            if (workout.timings.stressTime > longestPhase) {
                longestPhase = workout.timings.stressTime;
            }
            if (workout.timings.slowTime > longestPhase) {
                longestPhase = workout.timings.slowTime;
            }
            if (workout.timings.breakTime > longestPhase) {
                longestPhase = workout.timings.breakTime;
            }
        }
        progressBuilder.maxProgress = longestPhase;
        // The warmup row is added only when warmup is above zero, and it uses the localized warmup
        // label.
        if (progressBuilder.workout.timings.warmup > 0) {
            progressBuilder.addSecondaryProgressRow(progressBuilder.workout.timings.warmup, LocalizedStrings.getString(R.string.fcrckcnTleshtae_Titgnquh06_mlrfUy, progressBuilder.context));
        }
        // For round index 1 named "Sprint", the heading is "<label> 2: Sprint". With an empty
        // name, it is just "<label> 2".
        String nameSuffix;
        if (progressBuilder.workout.flags.hasPerRoundTimes()) {
            for (int i = 0; i < progressBuilder.workout.rounds; i++) {
                nameSuffix = "";
                if (!TextUtils.isEmpty(progressBuilder.workout.dynamicRounds.getName(i))) {
                    nameSuffix = ": " + progressBuilder.workout.dynamicRounds.getName(i);
                }
                progressBuilder.addTextRow(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_ixinv, progressBuilder.context) + " " + (i + 1) + nameSuffix);
                progressBuilder.addProgressRow(progressBuilder.workout.dynamicRounds.getStressTime(i), "");
                // The boolean passed here is true exactly when this round has no break row after
                // it.
                progressBuilder.addPaddedProgressRow(progressBuilder.workout.dynamicRounds.getSlowTime(i), "", progressBuilder.workout.dynamicRounds.getBreakTime(i) == 0);
                if (progressBuilder.workout.dynamicRounds.getBreakTime(i) > 0) {
                    progressBuilder.addHighlightedProgressRow(progressBuilder.workout.dynamicRounds.getBreakTime(i), "");
                }
            }
        } else {
            // In shared mode, the rows for every set come from addSetRows; no per-round headings
            // are added.
            progressBuilder.addSetRows();
        }
        // The rest row comes last and only when rest is above zero.
        if (progressBuilder.workout.timings.rest > 0) {
            progressBuilder.addSecondaryProgressRow(progressBuilder.workout.timings.rest, LocalizedStrings.getString(R.string.fcrckcnTleshtae_Titgnquh06_szoeDxkn, progressBuilder.context));
        }
    }

    /**
     * Only hides the container; the round arrays and their views stay in place.
     */
    private void hideRoundList() {
        roundListContainer.setVisibility(View.GONE);
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Fixed widget keys are checked first, in a fixed order. A key that matches none of them
        // reaches updateRoundValue only in per-round mode; otherwise it is ignored.
        if (enabledToggle.getKey().equals(key)) {
            // Only the preference whose key matches is written back into workout. Timing
            // changes also redraw the summary and notify others through refreshSummary(true).
            workout.enabled = enabledToggle.checked;
        } else if (nameField.getKey().equals(key)) {
            // An empty name is replaced by the default and written back into the field, so neither
            // the field nor workout.name is left empty.
            if (!TextUtils.isEmpty(nameField.getText())) {
                workout.name = nameField.getText().toString();
            } else {
                workout.name = LocalizedStrings.getString(R.string.qwilDmzeetxyzn_nxfkgqb, getActivity());
                nameField.setText(workout.name);
            }
            // The activity title becomes "<default label>: <workout name>".
            getActivity().setTitle(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_nxfkgqb, getActivity()) + ": " + workout.name);
        } else if (descriptionField.getKey().equals(key)) {
            // An empty or null description is stored as the empty string.
            if (!TextUtils.isEmpty(descriptionField.getText())) {
                workout.description = descriptionField.getText().toString();
            } else {
                workout.description = "";
            }
        } else if (warmupTimer.getKey().equals(key)) {
            // Each timing branch copies the timer's seconds into workout.timings, then redraws.
            workout.timings.warmup = warmupTimer.getTimeInSeconds();
            refreshSummary(true);
        } else if (stressTimer.getKey().equals(key)) {
            workout.timings.stressTime = stressTimer.getTimeInSeconds();
            refreshSummary(true);
        } else if (slowTimer.getKey().equals(key)) {
            workout.timings.slowTime = slowTimer.getTimeInSeconds();
            refreshSummary(true);
        } else if (breakTimer.getKey().equals(key)) {
            workout.timings.breakTime = breakTimer.getTimeInSeconds();
            refreshSummary(true);
        } else if (cooldownTimer.getKey().equals(key)) {
            workout.timings.rest = cooldownTimer.getTimeInSeconds();
            refreshSummary(true);
        } else if (roundsPicker.getKey().equals(key)) {
            // Capacity is ensured before any rebuild, so dynamicRounds has an entry for each index
            // the editors read. Example: going from 4 to 6 rounds grows dynamicRounds to 6, then
            // builds six round groups. In shared mode, the round arrays keep their old length.
            workout.rounds = roundsPicker.getCurrentValue();
            workout.dynamicRounds.ensureCapacity(workout.rounds);
            if (workout.flags.hasPerRoundTimes()) {
                rebuildRoundPreferences();
                hideRestSection();
            } else {
                showRestSection();
                hideRoundList();
            }
            refreshSummary(true);
        } else if (countdownTypeList.getKey().equals(key)) {
            // The selected value is parsed back to an int and mapped with CountdownType.fromValue;
            // a value that is not an integer string makes parseInt throw.
            workout.setCountdownType(CountdownType.fromValue(Integer.parseInt(countdownTypeList.getValue())));
            refreshSummary(true);
        } else if (roundsModeList.getKey().equals(key)) {
            // Sets flag 16 when perRoundTimingsMode is chosen and clears it otherwise. The visible
            // section then follows hasPerRoundTimes().
            workout.flags.setBits(PrefKeys.perRoundTimingsMode.equals(roundsModeList.getValue()), 16);
            if (workout.flags.hasPerRoundTimes()) {
                rebuildRoundPreferences();
                hideRestSection();
            } else {
                showRestSection();
                hideRoundList();
            }
            refreshSummary(true);
        } else if (workout.flags.hasPerRoundTimes()) {
            updateRoundValue(key);
        }
    }

    /**
     * Copies the edited per-round value into workout.dynamicRounds. Only the editor whose key
     * matches writes. Each write is bounds-checked against the target array, so an index past its
     * length is ignored.
     */
    private void updateRoundValue(String key) {
        // One index covers all four arrays. The loop does not stop at a match, so each index
        // checks all four editors. For example, key stressTimeKey + "_3" writes stressTimes[3].
        for (int i = 0; i < nameFields.length; i++) {
            if (nameFields[i].getKey().equals(key)) {
                WorkoutRounds workoutRounds = workout.dynamicRounds;
                String text = nameFields[i].getText();
                if (i < workoutRounds.names.length) {
                    workoutRounds.names[i] = text;
                }
            }
            if (stressTimeFields[i].getKey().equals(key)) {
                WorkoutRounds workoutRounds2 = workout.dynamicRounds;
                int timeInSeconds = stressTimeFields[i].getTimeInSeconds();
                if (i < workoutRounds2.stressTimes.length) {
                    workoutRounds2.stressTimes[i] = timeInSeconds;
                }
            }
            if (slowTimeFields[i].getKey().equals(key)) {
                WorkoutRounds workoutRounds3 = workout.dynamicRounds;
                int timeInSeconds2 = slowTimeFields[i].getTimeInSeconds();
                if (i < workoutRounds3.slowTimes.length) {
                    workoutRounds3.slowTimes[i] = timeInSeconds2;
                }
            }
            if (breakTimeFields[i].getKey().equals(key)) {
                WorkoutRounds workoutRounds4 = workout.dynamicRounds;
                int timeInSeconds3 = breakTimeFields[i].getTimeInSeconds();
                if (i < workoutRounds4.breakTimes.length) {
                    workoutRounds4.breakTimes[i] = timeInSeconds3;
                }
            }
        }
        // Runs after every call, even when no editor key matched.
        refreshSummary(true);
    }

    /**
     * The summary text is the workout's formatted total duration followed by a localized suffix.
     * Only forceRefresh true goes on to call sendRefresh; refreshViews passes false, so that path
     * redraws without it.
     */
    private void refreshSummary(boolean forceRefresh) {
        summaryPreference.setSummary(TimeSpan.formatMillis(workout.getDuration(getActivity())) + " " + LocalizedStrings.getString(R.string.qwilDmzeetxyzn_nxfkgqbTedpSkxmtih, getActivity()));
        updateSummary();
        if (forceRefresh) {
            sendRefresh();
        }
    }

    @Override
    public final void onPause() {
        // When the activity is gone or finishing, the listeners stay as they are, but
        // super.onPause is still called on both paths.
        if (getActivity() == null || getActivity().isFinishing()) {
            super.onPause();
            return;
        }
        // Detaches every listener so edits made while paused do not reach workout. onResume
        // attaches them again.
        enabledToggle.setOnPreferenceChangedListener(null);
        nameField.setOnPreferenceChangedListener(null);
        descriptionField.setOnPreferenceChangedListener(null);
        warmupTimer.setOnPreferenceChangedListener(null);
        stressTimer.setOnPreferenceChangedListener(null);
        breakTimer.setOnPreferenceChangedListener(null);
        slowTimer.setOnPreferenceChangedListener(null);
        cooldownTimer.setOnPreferenceChangedListener(null);
        roundsPicker.setOnPreferenceChangedListener(null);
        countdownTypeList.setOnPreferenceChangedListener(null);
        roundsModeList.setOnPreferenceChangedListener(null);
        // Round editors, if any exist, are detached as well.
        unlistenRoundPreferences();
        super.onPause();
    }

    /**
     * Relies on all four arrays having the same length; it loops over nameFields.length.
     */
    private void unlistenRoundPreferences() {
        if (nameFields != null) {
            for (int i = 0; i < nameFields.length; i++) {
                nameFields[i].setOnPreferenceChangedListener(null);
                stressTimeFields[i].setOnPreferenceChangedListener(null);
                slowTimeFields[i].setOnPreferenceChangedListener(null);
                breakTimeFields[i].setOnPreferenceChangedListener(null);
            }
        }
    }

    @Override
    public final void onResume() {
        // Matches the early return in onPause, so listeners are only reattached when onPause could
        // have detached them.
        if (getActivity() == null || getActivity().isFinishing()) {
            super.onResume();
            return;
        }
        // Attaches the same eleven fixed widgets that onPause detaches; summaryPreference never
        // gets a listener.
        enabledToggle.setOnPreferenceChangedListener(this);
        nameField.setOnPreferenceChangedListener(this);
        descriptionField.setOnPreferenceChangedListener(this);
        warmupTimer.setOnPreferenceChangedListener(this);
        stressTimer.setOnPreferenceChangedListener(this);
        slowTimer.setOnPreferenceChangedListener(this);
        breakTimer.setOnPreferenceChangedListener(this);
        cooldownTimer.setOnPreferenceChangedListener(this);
        roundsPicker.setOnPreferenceChangedListener(this);
        countdownTypeList.setOnPreferenceChangedListener(this);
        roundsModeList.setOnPreferenceChangedListener(this);
        listenRoundPreferences();
        // Redraws the progress rows on resume without touching the duration text or calling
        // sendRefresh.
        updateSummary();
        super.onResume();
    }

    /**
     * This is the counterpart of unlistenRoundPreferences and makes the same null check.
     */
    private void listenRoundPreferences() {
        if (nameFields != null) {
            for (int i = 0; i < nameFields.length; i++) {
                nameFields[i].setOnPreferenceChangedListener(this);
                stressTimeFields[i].setOnPreferenceChangedListener(this);
                slowTimeFields[i].setOnPreferenceChangedListener(this);
                breakTimeFields[i].setOnPreferenceChangedListener(this);
            }
        }
    }

    @Override
    public final void onStop() {
        // onStop only forwards to the superclass.
        super.onStop();
    }

    @Override
    protected final void refreshViews() {
        // Redraws the summary without forcing sendRefresh.
        refreshSummary(false);
    }
}
