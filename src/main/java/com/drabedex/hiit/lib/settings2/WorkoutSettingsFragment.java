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
import com.drabedex.hiit.lib.workout.Workout;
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
 * Screen for editing one workout held in controller. Each preference gets its own key, and
 * onSharedPreferenceChanged routes by comparing keys, so no two preferences may share one.
 * Per-round keys add "_" and the index to a base key, e.g. restKey + "_2" for the third round.
 */
public final class WorkoutSettingsFragment extends RefreshFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
    EditTextPreference nameFields[] = null;
    TimerPreference warmupFields[] = null;
    TimerPreference downhillFields[] = null;
    TimerPreference ascentFields[] = null;
    private TogglePreference toggleEnabled;
    private EditTextPreference nameField;
    private EditTextPreference descriptionField;
    private TimerPreference firstTimer;
    private TimerPreference secondTimer;
    private TimerPreference thirdTimer;
    private TimerPreference fourthTimer;
    private TimerPreference fifthTimer;
    private NumberPickerPreference roundsPicker;
    private Preference summaryPreference;
    private ListPreference sortList;
    private ListPreference modeList;
    private ViewGroup roundListContainer;
    private ViewGroup restContainer;
    private ViewGroup summaryContainer;
    private View divider;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup is skipped while the activity is finishing, but the view is still returned. The
        // fields then stay null, which is why onPause and onResume check isFinishing as well.
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.qwil_nlwxxide_xurhwgnsiqk_wuetbepg, container, false);
        if (!getActivity().isFinishing()) {
            toggleEnabled = (TogglePreference) viewGroup.findViewById(R.id.qwilDmzeetxyzn_kpzEfwjfa);
            toggleEnabled.setKey(PrefKeys.WorkoutKeys.enabledKey);
            toggleEnabled.setTheme(appSettings);
            toggleEnabled.setTitle(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_vwobdal, getActivity()));
            toggleEnabled.setSummary(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_vwobdalSqdxehj, getActivity()));
            nameField = (EditTextPreference) viewGroup.findViewById(R.id.qwilDmzeetxyzn_vmhNsim);
            nameField.setKey(PrefKeys.WorkoutKeys.nameKey);
            nameField.setTheme(appSettings);
            nameField.setTitle(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_nxfkgqbNwdp, getActivity()));
            // This is the default name. It is overwritten below once the controller's name is
            // known.
            nameField.setText(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_nxfkgqb, getActivity()));
            descriptionField = (EditTextPreference) viewGroup.findViewById(R.id.qwilDmzeetxyzn_vmhWgnsiqkDiinrbgcwof);
            descriptionField.setKey(PrefKeys.WorkoutKeys.descriptionKey);
            descriptionField.setTheme(appSettings);
            descriptionField.setTitle(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_nxfkgqbDajnvyatbfw, getActivity()));
            TimerTexts timerTexts = new TimerTexts(getActivity());
            firstTimer = (TimerPreference) viewGroup.findViewById(R.id.qwilDmzeetxyzn_kraejWiliUa);
            firstTimer.setKey(PrefKeys.WorkoutKeys.warmupKey);
            firstTimer.setTheme(appSettings);
            firstTimer.setTexts(timerTexts);
            firstTimer.showHours = false;
            // Caps this timer at 1800 seconds, which is 30 minutes. Only this timer and fifthTimer
            // have a cap.
            firstTimer.setMaxSelectionTimeInSeconds(1800);
            firstTimer.setupDialogStyle();
            firstTimer.setTitle(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_njfmUlTciv, getActivity()));
            secondTimer = (TimerPreference) viewGroup.findViewById(R.id.qwilDmzeetxyzn_kraejSblajd);
            secondTimer.setKey(PrefKeys.WorkoutKeys.stressTimeKey);
            secondTimer.setTheme(appSettings);
            secondTimer.setTexts(timerTexts);
            secondTimer.showHours = false;
            secondTimer.setupDialogStyle();
            secondTimer.setTitle(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_jcfekoErainmipTbdn, getActivity()));
            thirdTimer = (TimerPreference) viewGroup.findViewById(R.id.qwilDmzeetxyzn_kraejStis);
            thirdTimer.setKey(PrefKeys.WorkoutKeys.slowTimeKey);
            thirdTimer.setTheme(appSettings);
            thirdTimer.setTexts(timerTexts);
            thirdTimer.showHours = false;
            thirdTimer.setupDialogStyle();
            thirdTimer.setTitle(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_jucwEtmlyzdiTtmx, getActivity()));
            fourthTimer = (TimerPreference) viewGroup.findViewById(R.id.qwilDmzeetxyzn_kraejBzywb);
            fourthTimer.setKey(PrefKeys.WorkoutKeys.breakTimeKey);
            fourthTimer.setTheme(appSettings);
            fourthTimer.setTexts(timerTexts);
            fourthTimer.showHours = false;
            fourthTimer.setupDialogStyle();
            fourthTimer.setTitle(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_sasacTqga, getActivity()));
            fifthTimer = (TimerPreference) viewGroup.findViewById(R.id.qwilDmzeetxyzn_kraejCwihuzad);
            fifthTimer.setKey(PrefKeys.WorkoutKeys.restKey);
            fifthTimer.setTheme(appSettings);
            fifthTimer.setTexts(timerTexts);
            fifthTimer.showHours = false;
            fifthTimer.setMaxSelectionTimeInSeconds(1800);
            fifthTimer.setupDialogStyle();
            fifthTimer.setTitle(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_txclDkehTzxi, getActivity()));
            roundsPicker = (NumberPickerPreference) viewGroup.findViewById(R.id.qwilDmzeetxyzn_glyRgqvxo);
            roundsPicker.setKey(PrefKeys.WorkoutKeys.roundsKey);
            roundsPicker.setTheme(appSettings);
            // Rounds are limited to 1..60. The summary is updated only after both bounds are set.
            roundsPicker.setMinValue(1);
            roundsPicker.setMaxValue(60);
            roundsPicker.updateSummary();
            roundsPicker.setTitle(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_ixinvo, getActivity()));
            sortList = (ListPreference) viewGroup.findViewById(R.id.qwilDmzeetxyzn_cbhCgqvnzfhrMzdx);
            sortList.setKey(PrefKeys.WorkoutKeys.countdownTypeKey);
            sortList.setTheme(appSettings);
            sortList.setOnPreferenceChangedListener(this);
            sortList.setTitle(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_txinlzwqjMzhu, getActivity()));
            sortList.setEntries(LocalizedStrings.getStringArray(R.array.lcufpqhcTjtu, getActivity()));
            // Entry values must be integer strings, because onSharedPreferenceChanged passes them
            // to Integer.parseInt.
            sortList.setEntryValues(LocalizedStrings.getStringArray(R.array.lcufpqhcTjtuVaelng, getActivity()));
            modeList = (ListPreference) viewGroup.findViewById(R.id.qwilDmzeetxyzn_cbhWgnsiqkTcfp);
            modeList.setKey(PrefKeys.WorkoutKeys.timingModeKey);
            modeList.setTheme(appSettings);
            modeList.setOnPreferenceChangedListener(this);
            modeList.setTitle(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_nxfkgqbTugp, getActivity()));
            modeList.setEntries(LocalizedStrings.getStringArray(R.array.fcrckcnTpai, getActivity()));
            modeList.setLongEntries(LocalizedStrings.getStringArray(R.array.fcrckcnTpai_Inyf, getActivity()));
            // Choosing PrefKeys.perRoundTimingsMode selects per-round timings. Any other value
            // selects the shared timings.
            modeList.setEntryValues(LocalizedStrings.getStringArray(R.array.fcrckcnTpaiVllnvb, getActivity()));
            divider = viewGroup.findViewById(R.id.qwilDmzeetxyzn_urjivazWkivskeTrgn);
            summaryPreference = (Preference) viewGroup.findViewById(R.id.qwilDmzeetxyzn_gatWgnsiqkTmcp);
            summaryPreference.setKey(PrefKeys.WorkoutKeys.summaryKey);
            summaryPreference.setTheme(appSettings);
            summaryPreference.setTitle(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_nxfkgqbTedp, getActivity()));
            roundListContainer = (ViewGroup) viewGroup.findViewById(R.id.qwilDmzeetxyzn_cjmDqjigetRskydlCxbtsevyn);
            restContainer = (ViewGroup) viewGroup.findViewById(R.id.qwilDmzeetxyzn_cjmTqlqwwcRskydlCxbtsevyn);
            summaryContainer = (ViewGroup) viewGroup.findViewById(R.id.qwilDmzeetxyzn_cjmPjkolajdCeyttzwsr);
            Separator miscellaneousSeparator = (Separator) viewGroup.findViewById(R.id.qwilDmzeetxyzn_jndajwbinSfqclrr);
            miscellaneousSeparator.setTheme(appSettings);
            miscellaneousSeparator.setTitle(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_Sdamsng, getActivity()));
            // In custom-rounds mode the per-round list is shown and the shared timer section and
            // its divider are hidden. Otherwise it is the reverse. The same pairing is repeated in
            // onSharedPreferenceChanged and must stay in step.
            if (controller.flags.isBit16Set()) {
                rebuildRoundPreferences();
                hideRestSection();
            } else {
                showRestSection();
                hideRoundList();
            }
            if (controller != null) {
                toggleEnabled.setChecked(controller.enabled);
                // An empty or null name shows the default name instead.
                if (!TextUtils.isEmpty(controller.name)) {
                    nameField.setText(controller.name);
                } else {
                    nameField.setText(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_nxfkgqb, getActivity()));
                }
                descriptionField.setText(controller.description);
                firstTimer.setTimeInSeconds(controller.timings.warmup);
                secondTimer.setTimeInSeconds(controller.timings.stressTime);
                thirdTimer.setTimeInSeconds(controller.timings.slowTime);
                fourthTimer.setTimeInSeconds(controller.timings.breakTime);
                fifthTimer.setTimeInSeconds(controller.timings.rest);
                roundsPicker.setValue(controller.rounds);
                sortList.setValue(Integer.toString(controller.countdownType.value));
                if (controller.flags.isBit16Set()) {
                    modeList.setValue(PrefKeys.perRoundTimingsMode);
                } else {
                    modeList.setValue(PrefKeys.sharedTimingsMode);
                }
                refreshSummary(true);
            }
        }
        return viewGroup;
    }

    private void showRestSection() {
        restContainer.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
    }

    private void hideRestSection() {
        restContainer.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the per-round editors for controller.rounds rounds. Old editors lose their listener
     * before their views are removed, and the new ones get it only after all arrays are filled.
     * All four arrays always have the same length, so one index serves each.
     */
    private void rebuildRoundPreferences() {
        unlistenRoundPreferences();
        roundListContainer.removeAllViews();
        roundListContainer.setVisibility(View.VISIBLE);
        TimerTexts timerTexts = new TimerTexts(getActivity());
        nameFields  = new EditTextPreference[controller.rounds];
        warmupFields = new TimerPreference[controller.rounds];
        downhillFields = new TimerPreference[controller.rounds];
        ascentFields = new TimerPreference[controller.rounds];
        for (int i = 0; i < controller.rounds; i++) {
            Separator separator = new Separator(getActivity(), null);
            separator.setTheme(appSettings);
            separator.setTitle(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_ixinv, getActivity()) + " " + (i + 1));
            roundListContainer.addView(separator);
            nameFields[i] = new EditTextPreference(getActivity());
            nameFields[i].setKey(PrefKeys.WorkoutKeys.nameKey + "_" + i);
            nameFields[i].setTheme(appSettings);
            nameFields[i].setTitle(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_ixinvNiga, getActivity()));
            // A round with no name shows the round label plus its 1-based number, e.g. index 0
            // becomes "... 1".
            String string = controller.dynamicRounds.getName(i);
            if (TextUtils.isEmpty(string)) {
                nameFields[i].setText(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_ixinv, getActivity()) + " " + (i + 1));
            } else {
                nameFields[i].setText(string);
            }
            roundListContainer.addView(nameFields[i]);
            View view = new View(getActivity());
            // A full-width divider one pixel high. -1 is MATCH_PARENT, and unit 0 is
            // TypedValue.COMPLEX_UNIT_PX.
            view.setLayoutParams(new ViewGroup.LayoutParams(-1, (int) TypedValue.applyDimension(0, 1.0F, getResources().getDisplayMetrics())));
            view.setBackgroundResource(R.drawable.list_divider_material_light);
            roundListContainer.addView(view);
            warmupFields[i] = new TimerPreference(getActivity(), null);
            warmupFields[i].setKey(PrefKeys.WorkoutKeys.stressTimeKey + "_" + i);
            warmupFields[i].setTheme(appSettings);
            warmupFields[i].setTexts(timerTexts);
            warmupFields[i].showHours = false;
            warmupFields[i].setupDialogStyle();
            warmupFields[i].setTitle(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_jcfekoErainmipTbdn, getActivity()));
            // In this round, warmupFields[i] edits the stress time, downhillFields[i] the slow
            // time and ascentFields[i] the break time.
            warmupFields[i].setTimeInSeconds(controller.dynamicRounds.getStressTime(i));
            roundListContainer.addView(warmupFields[i]);
            View view2 = new View(getActivity());
            view2.setLayoutParams(new ViewGroup.LayoutParams(-1, (int) TypedValue.applyDimension(0, 1.0F, getResources().getDisplayMetrics())));
            view2.setBackgroundResource(R.drawable.list_divider_material_light);
            roundListContainer.addView(view2);
            downhillFields[i] = new TimerPreference(getActivity(), null);
            downhillFields[i].setKey(PrefKeys.WorkoutKeys.slowTimeKey + "_" + i);
            downhillFields[i].setTheme(appSettings);
            downhillFields[i].setTexts(timerTexts);
            downhillFields[i].showHours = false;
            downhillFields[i].setupDialogStyle();
            downhillFields[i].setTitle(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_jucwEtmlyzdiTtmx, getActivity()));
            downhillFields[i].setTimeInSeconds(controller.dynamicRounds.getSlowTime(i));
            roundListContainer.addView(downhillFields[i]);
            View view3 = new View(getActivity());
            view3.setLayoutParams(new ViewGroup.LayoutParams(-1, (int) TypedValue.applyDimension(0, 1.0F, getResources().getDisplayMetrics())));
            view3.setBackgroundResource(R.drawable.list_divider_material_light);
            roundListContainer.addView(view3);
            ascentFields[i] = new TimerPreference(getActivity(), null);
            ascentFields[i].setKey(PrefKeys.WorkoutKeys.breakTimeKey + "_" + i);
            ascentFields[i].setTheme(appSettings);
            ascentFields[i].setTexts(timerTexts);
            ascentFields[i].showHours = false;
            ascentFields[i].setupDialogStyle();
            ascentFields[i].setTitle(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_sasacTqga, getActivity()));
            ascentFields[i].setTimeInSeconds(controller.dynamicRounds.getBreakTime(i));
            roundListContainer.addView(ascentFields[i]);
        }
        listenRoundPreferences();
    }

    /**
     * Redraws the phase rows from scratch on each call. Rows are scaled against the longest single
     * phase.
     */
    private void updateSummary() {
        summaryContainer.removeAllViews();
        WorkoutProgressBuilder progressBuilder = new WorkoutProgressBuilder(controller, summaryContainer);
        Workout workout = progressBuilder.workout;
        // The longest single phase is the scale for all progress rows.
        int durations = workout.timings.warmup;
        if (workout.timings.rest > durations) {
            durations = workout.timings.rest;
        }
        if (workout.flags.isBit16Set()) {
            for (int i = 0; i < workout.rounds; i++) {
                if (workout.dynamicRounds.getStressTime(i) > durations) {
                    durations = workout.dynamicRounds.getStressTime(i);
                }
                if (workout.dynamicRounds.getSlowTime(i) > durations) {
                    durations = workout.dynamicRounds.getSlowTime(i);
                }
                if (workout.dynamicRounds.getBreakTime(i) > durations) {
                    durations = workout.dynamicRounds.getBreakTime(i);
                }
            }
        } else {
            if (workout.timings.stressTime > durations) {
                durations = workout.timings.stressTime;
            }
            if (workout.timings.slowTime > durations) {
                durations = workout.timings.slowTime;
            }
            if (workout.timings.breakTime > durations) {
                durations = workout.timings.breakTime;
            }
        }
        progressBuilder.maxProgress = durations;
        // Warmup and cooldown rows appear only when their time is above 0.
        if (progressBuilder.workout.timings.warmup > 0) {
            progressBuilder.addSecondaryProgressRow(progressBuilder.workout.timings.warmup, LocalizedStrings.getString(R.string.fcrckcnTleshtae_Titgnquh06_mlrfUy, progressBuilder.context));
        }
        String str;
        if (progressBuilder.workout.flags.isBit16Set()) {
            for (int i2 = 0; i2 < progressBuilder.workout.rounds; i2++) {
                // The ": name" suffix is added only when the round has a name.
                str = "";
                if (!TextUtils.isEmpty(progressBuilder.workout.dynamicRounds.getName(i2))) {
                    str = ": " + progressBuilder.workout.dynamicRounds.getName(i2);
                }
                progressBuilder.addTextRow(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_ixinv, progressBuilder.context) + " " + (i2 + 1) + str);
                progressBuilder.addProgressRow(progressBuilder.workout.dynamicRounds.getStressTime(i2), "");
                // The last argument is true when the round has no break, because no break row
                // follows it.
                progressBuilder.addPaddedProgressRow(progressBuilder.workout.dynamicRounds.getSlowTime(i2), "", progressBuilder.workout.dynamicRounds.getBreakTime(i2) == 0);
                if (progressBuilder.workout.dynamicRounds.getBreakTime(i2) > 0) {
                    progressBuilder.addHighlightedProgressRow(progressBuilder.workout.dynamicRounds.getBreakTime(i2), "");
                }
            }
        } else {
            // Shared-timing mode leaves row layout to the builder.
            progressBuilder.addSetRows();
        }
        if (progressBuilder.workout.timings.rest > 0) {
            progressBuilder.addSecondaryProgressRow(progressBuilder.workout.timings.rest, LocalizedStrings.getString(R.string.fcrckcnTleshtae_Titgnquh06_szoeDxkn, progressBuilder.context));
        }
    }

    private void hideRoundList() {
        roundListContainer.setVisibility(View.GONE);
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (toggleEnabled.getKey().equals(key)) {
            // Only the preference whose key matches is written back into controller. Timing
            // changes also redraw the summary and notify others through refreshSummary(true).
            controller.enabled = toggleEnabled.checked;
        } else if (nameField.getKey().equals(key)) {
            if (!TextUtils.isEmpty(nameField.getText())) {
                controller.name = nameField.getText().toString();
            } else {
                // An emptied name is replaced by the default, and the default is written back into
                // the field so the two stay equal.
                controller.name = LocalizedStrings.getString(R.string.qwilDmzeetxyzn_nxfkgqb, getActivity());
                nameField.setText(controller.name);
            }
            // The activity title is the default-name string followed by ": " and the current name.
            getActivity().setTitle(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_nxfkgqb, getActivity()) + ": " + controller.name);
        } else if (descriptionField.getKey().equals(key)) {
            if (!TextUtils.isEmpty(descriptionField.getText())) {
                controller.description = descriptionField.getText().toString();
            } else {
                // An empty description is stored as "" and never as null.
                controller.description = "";
            }
        } else if (firstTimer.getKey().equals(key)) {
            controller.timings.warmup = firstTimer.getTimeInSeconds();
            refreshSummary(true);
        } else if (secondTimer.getKey().equals(key)) {
            controller.timings.stressTime = secondTimer.getTimeInSeconds();
            refreshSummary(true);
        } else if (thirdTimer.getKey().equals(key)) {
            controller.timings.slowTime = thirdTimer.getTimeInSeconds();
            refreshSummary(true);
        } else if (fourthTimer.getKey().equals(key)) {
            controller.timings.breakTime = fourthTimer.getTimeInSeconds();
            refreshSummary(true);
        } else if (fifthTimer.getKey().equals(key)) {
            controller.timings.rest = fifthTimer.getTimeInSeconds();
            refreshSummary(true);
        } else if (roundsPicker.getKey().equals(key)) {
            controller.rounds = roundsPicker.getCurrentValue();
            // Capacity is grown before the rebuild, so per-round storage has a slot for each new
            // round.
            controller.dynamicRounds.ensureCapacity(controller.rounds);
            if (controller.flags.isBit16Set()) {
                rebuildRoundPreferences();
                hideRestSection();
            } else {
                showRestSection();
                hideRoundList();
            }
            refreshSummary(true);
        } else if (sortList.getKey().equals(key)) {
            // Throws NumberFormatException if the stored value is not an integer string.
            controller.setCountdownType(CountdownType.fromValue(Integer.parseInt(sortList.getValue())));
            refreshSummary(true);
        } else if (modeList.getKey().equals(key)) {
            // Sets flag 16 when perRoundTimingsMode is chosen and clears it otherwise. The visible
            // section then follows isBit16Set().
            controller.flags.setBits(PrefKeys.perRoundTimingsMode.equals(modeList.getValue()), 16);
            if (controller.flags.isBit16Set()) {
                rebuildRoundPreferences();
                hideRestSection();
            } else {
                showRestSection();
                hideRoundList();
            }
            refreshSummary(true);
        } else if (controller.flags.isBit16Set()) {
            showError(key);
        }
    }

    /**
     * Copies the edited per-round value into controller.dynamicRounds. Only the editor whose key
     * matches writes. Each write is bounds-checked against the target array, so an index past its
     * length is ignored.
     */
    private void showError(String key) {
        for (int i = 0; i < nameFields.length; i++) {
            if (nameFields[i].getKey().equals(key)) {
                WorkoutRounds workoutRounds = controller.dynamicRounds;
                String text = nameFields[i].getText();
                // Each write is bounds-checked against the target array.
                if (i < workoutRounds.names.length) {
                    workoutRounds.names[i] = text;
                }
            }
            if (warmupFields[i].getKey().equals(key)) {
                WorkoutRounds workoutRounds2 = controller.dynamicRounds;
                int timeInSeconds = warmupFields[i].getTimeInSeconds();
                if (i < workoutRounds2.stressTimes.length) {
                    workoutRounds2.stressTimes[i] = timeInSeconds;
                }
            }
            if (downhillFields[i].getKey().equals(key)) {
                WorkoutRounds workoutRounds3 = controller.dynamicRounds;
                int timeInSeconds2 = downhillFields[i].getTimeInSeconds();
                if (i < workoutRounds3.slowTimes.length) {
                    workoutRounds3.slowTimes[i] = timeInSeconds2;
                }
            }
            if (ascentFields[i].getKey().equals(key)) {
                WorkoutRounds workoutRounds4 = controller.dynamicRounds;
                int timeInSeconds3 = ascentFields[i].getTimeInSeconds();
                if (i < workoutRounds4.breakTimes.length) {
                    workoutRounds4.breakTimes[i] = timeInSeconds3;
                }
            }
        }
        // Runs once after the loop, even if no key matched.
        refreshSummary(true);
    }

    /**
     * Shows the total duration and redraws the rows. Only forceRefresh calls sendRefresh.
     * refreshViews passes false, so a redraw on request never calls sendRefresh itself.
     */
    private void refreshSummary(boolean forceRefresh) {
        summaryPreference.setSummary(TimeSpan.formatMillis(controller.getDuration(getActivity())) + " " + LocalizedStrings.getString(R.string.qwilDmzeetxyzn_nxfkgqbTedpSkxmtih, getActivity()));
        updateSummary();
        if (forceRefresh) {
            sendRefresh();
        }
    }

    @Override
    public final void onPause() {
        // When the activity is gone or finishing, listeners are left alone. Setup may have been
        // skipped, so the fields can be null.
        if (getActivity() == null || getActivity().isFinishing()) {
            super.onPause();
            return;
        }
        // Detaches every listener so edits made while paused do not reach controller. onResume
        // attaches them again.
        toggleEnabled.setOnPreferenceChangedListener(null);
        nameField.setOnPreferenceChangedListener(null);
        descriptionField.setOnPreferenceChangedListener(null);
        firstTimer.setOnPreferenceChangedListener(null);
        secondTimer.setOnPreferenceChangedListener(null);
        fourthTimer.setOnPreferenceChangedListener(null);
        thirdTimer.setOnPreferenceChangedListener(null);
        fifthTimer.setOnPreferenceChangedListener(null);
        roundsPicker.setOnPreferenceChangedListener(null);
        sortList.setOnPreferenceChangedListener(null);
        modeList.setOnPreferenceChangedListener(null);
        unlistenRoundPreferences();
        super.onPause();
    }

    private void unlistenRoundPreferences() {
        if (nameFields != null) {
            for (int i = 0; i < nameFields.length; i++) {
                nameFields[i].setOnPreferenceChangedListener(null);
                warmupFields[i].setOnPreferenceChangedListener(null);
                downhillFields[i].setOnPreferenceChangedListener(null);
                ascentFields[i].setOnPreferenceChangedListener(null);
            }
        }
    }

    @Override
    public final void onResume() {
        // Same guard as onPause. Setup may have been skipped while finishing, so the fields can be
        // null.
        if (getActivity() == null || getActivity().isFinishing()) {
            super.onResume();
            return;
        }
        toggleEnabled.setOnPreferenceChangedListener(this);
        nameField.setOnPreferenceChangedListener(this);
        descriptionField.setOnPreferenceChangedListener(this);
        firstTimer.setOnPreferenceChangedListener(this);
        secondTimer.setOnPreferenceChangedListener(this);
        thirdTimer.setOnPreferenceChangedListener(this);
        fourthTimer.setOnPreferenceChangedListener(this);
        fifthTimer.setOnPreferenceChangedListener(this);
        roundsPicker.setOnPreferenceChangedListener(this);
        sortList.setOnPreferenceChangedListener(this);
        modeList.setOnPreferenceChangedListener(this);
        listenRoundPreferences();
        // The summary is redrawn on each resume, after listeners are attached again.
        updateSummary();
        super.onResume();
    }

    private void listenRoundPreferences() {
        // nameFields stays null until rebuildRoundPreferences has run once. Before that there are
        // no per-round editors to attach.
        if (nameFields != null) {
            for (int i = 0; i < nameFields.length; i++) {
                nameFields[i].setOnPreferenceChangedListener(this);
                warmupFields[i].setOnPreferenceChangedListener(this);
                downhillFields[i].setOnPreferenceChangedListener(this);
                ascentFields[i].setOnPreferenceChangedListener(this);
            }
        }
    }

    @Override
    public final void onStop() {
        new StringBuilder().append(getClass().getSimpleName()).append(": onStop()");
        super.onStop();
    }

    @Override
    protected final void refreshViews() {
        refreshSummary(false);
    }
}
