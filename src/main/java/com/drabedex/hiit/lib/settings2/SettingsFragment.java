/*
 * Edits the counting options and per-stage cue checkboxes of the workout held by the fragment.
 * onCreateView binds every view, gives each checkbox its flag value as a tag and a
 * CheckBoxListener, and fills the views from workout through updateViews, which refreshViews also
 * calls. onResume attaches this fragment as change listener to the five counting preferences and
 * onPause detaches them, so onSharedPreferenceChanged copies picker and toggle values into workout
 * only while resumed. The listed seconds come from a SecondCounter made in onCreate, and each
 * checkbox change ends in updateSummary, which shows the workout duration and calls sendRefresh.
 */
package com.drabedex.hiit.lib.settings2;

import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.drabedex.hiit.lib.R;
import com.drabedex.hiit.lib.application.PrefKeys.CountKeys;
import com.drabedex.hiit.lib.application.PrefKeys.SequenceKeys;
import com.drabedex.hiit.lib.application.PrefKeys.WorkoutKeys;
import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.hiit.lib.fragments.workout.stages.CountedSecond;
import com.drabedex.hiit.lib.fragments.workout.stages.SecondCounter;
import com.drabedex.preference.NumberPickerPreference;
import com.drabedex.preference.Preference;
import com.drabedex.preference.Separator;
import com.drabedex.preference.TogglePreference;
import com.drabedex.utils.time.TimeSpan;

/**
 * Settings page that writes each picker and toggle change into workout and keeps the stage
 * checkboxes, enabled states and summaries in step with it.
 */
public final class SettingsFragment extends RefreshFragment implements OnSharedPreferenceChangeListener {
   /**
    * Wraps the counting options that are hidden while every-second counting is on; updateViews and
    * the every-second branch of onSharedPreferenceChanged both set its visibility.
    */
   private ViewGroup countOptionsContainer;
   private TogglePreference everySecondToggle;
   private NumberPickerPreference firstSecondsPicker;
   private NumberPickerPreference lastSecondsPicker;
   private TogglePreference eachMinuteToggle;
   private NumberPickerPreference everySecondsPicker;
   private Preference selectedValuesPreference;
   private Preference summaryPreference;

   /**
    * Made once in onCreate from the workout reference held at that moment; updateSelectedSummary
    * asks it, second by second, which seconds are counted.
    */
   private SecondCounter calculator;

   /**
    * Both arrays are built in onCreateView with one slot per preferenceIds entry, so index i of
    * each refers to the same stage row; they stay null if the view was never bound.
    */
   private Preference   preferences[];
   private CheckBox     checkBoxes[];
   /**
    * Holds the CountedSecond from the last getSecond call in updateSelectedSummary; it is only
    * read inside that loop.
    */
   private CountedSecond result;

   /**
    * Index pairs into preferences and checkBoxes; 2..3 are enabled only while the warm-up time is
    * nonzero, 4..5 only while the cool-down time is nonzero.
    */
   private int groupOneStart = 2;
   private int groupOneEnd   = 3;
   private int groupTwoStart = 4;
   private int groupTwoEnd   = 5;

   /**
    * Parallel to checkBoxIds, titleIds, flagValues and SequenceKeys.eventKeys; the setup loop
    * indexes all of them by this array's length, so none may be shorter.
    */
   private int[] preferenceIds = new int[] {
         R.id.fcrckcn_tzydedhnw_tppWinbzyjSttic,
         R.id.fcrckcn_tzydedhnw_tppWinbzyjEnw,
         R.id.fcrckcn_tzydedhnw_tppWundUtSeakk,
         R.id.fcrckcn_tzydedhnw_tppWundUtEyd,
         R.id.fcrckcn_tzydedhnw_tppCikcosmySmrah,
         R.id.fcrckcn_tzydedhnw_tppCikcosmyEgu,
         R.id.fcrckcn_tzydedhnw_tppFcnjeRefnwScorl,
         R.id.fcrckcn_tzydedhnw_tppFcnjeRefnwEwr,
         R.id.fcrckcn_tzydedhnw_tppSyyfyhRzuguShajp,
         R.id.fcrckcn_tzydedhnw_tppSyyfyhRzuguEbd,
         R.id.fcrckcn_tzydedhnw_tppTbeioRefnwScorl,
         R.id.fcrckcn_tzydedhnw_tppTbeioRefnwEwr,
         R.id.fcrckcn_tzydedhnw_tppRiqeoSjlrm,
         R.id.fcrckcn_tzydedhnw_tppRiqeoEdo,
         R.id.fcrckcn_tzydedhnw_tppLuokRskydSkjft,
         R.id.fcrckcn_tzydedhnw_tppLuokRskydEem,
         R.id.fcrckcn_tzydedhnw_tppBlarv,
         R.id.fcrckcn_tzydedhnw_tppErainmipCarwue,
   };

   private int[] summaryIds = new int[] {
         R.id.fcrckcn_tzydedhnw_lsuCbgWzvazumScorl,
         R.id.fcrckcn_tzydedhnw_lsuCbgWzvazumEwr,
         R.id.fcrckcn_tzydedhnw_lsuCbgWlvcUpSkjft,
         R.id.fcrckcn_tzydedhnw_lsuCbgWlvcUpEem,
         R.id.fcrckcn_tzydedhnw_lsuCbgCzsboopeShajp,
         R.id.fcrckcn_tzydedhnw_lsuCbgCzsboopeEbd,
         R.id.fcrckcn_tzydedhnw_lsuCbgFtvieRhlwrSlwzn,
         R.id.fcrckcn_tzydedhnw_lsuCbgFtvieRhlwrEfz,
         R.id.fcrckcn_tzydedhnw_lsuCbgSpgeydRfdbdSpilp,
         R.id.fcrckcn_tzydedhnw_lsuCbgSpgeydRfdbdEjl,
         R.id.fcrckcn_tzydedhnw_lsuCbgTsmhoRhlwrSlwzn,
         R.id.fcrckcn_tzydedhnw_lsuCbgTsmhoRhlwrEfz,
         R.id.fcrckcn_tzydedhnw_lsuCbgRzydoSmrah,
         R.id.fcrckcn_tzydedhnw_lsuCbgRzydoEgu,
         R.id.fcrckcn_tzydedhnw_lsuCbgLlwjRonemStsnb,
         R.id.fcrckcn_tzydedhnw_lsuCbgLlwjRonemEnv,
         R.id.fcrckcn_tzydedhnw_lsuBlarv,
         R.id.fcrckcn_tzydedhnw_lsuCbgEiihnilvCvafcm };

   /**
    * Checkbox ids in the same order as preferenceIds, so box i sits beside preference i.
    */
   private int[] checkBoxIds = new int[] {
         R.id.fcrckcn_tzydedhnw_czgWinbzyjSttic,
         R.id.fcrckcn_tzydedhnw_czgWinbzyjEnw,
         R.id.fcrckcn_tzydedhnw_czgWundUtSeakk,
         R.id.fcrckcn_tzydedhnw_czgWundUtEyd,
         R.id.fcrckcn_tzydedhnw_czgCikcosmySmrah,
         R.id.fcrckcn_tzydedhnw_czgCikcosmyEgu,
         R.id.fcrckcn_tzydedhnw_czgFcnjeRefnwScorl,
         R.id.fcrckcn_tzydedhnw_czgFcnjeRefnwEwr,
         R.id.fcrckcn_tzydedhnw_czgSyyfyhRzuguShajp,
         R.id.fcrckcn_tzydedhnw_czgSyyfyhRzuguEbd,
         R.id.fcrckcn_tzydedhnw_czgTbeioRefnwScorl,
         R.id.fcrckcn_tzydedhnw_czgTbeioRefnwEwr,
         R.id.fcrckcn_tzydedhnw_czgRiqeoSjlrm,
         R.id.fcrckcn_tzydedhnw_czgRiqeoEdo,
         R.id.fcrckcn_tzydedhnw_czgLuokRskydSkjft,
         R.id.fcrckcn_tzydedhnw_czgLuokRskydEem,
         R.id.fcrckcn_tzydedhnw_czgBlarv,
         R.id.fcrckcn_tzydedhnw_czgErainmipCarwue };

   /**
    * Title string ids, one per row in preferenceIds order; each is resolved through
    * LocalizedStrings when the view is built.
    */
   private int[] titleIds = {
         R.string.bstlevaoClxurokp_Comjbxkny_mzrdfdhSlwzn,
         R.string.bstlevaoClxurokp_Comjbxkny_mzrdfdhEfz,
         R.string.bstlevaoClxurokp_Comjbxkny_mlrfUyStsnb,
         R.string.bstlevaoClxurokp_Comjbxkny_mlrfUyEnv,
         R.string.bstlevaoClxurokp_Comjbxkny_hpsmScorl,
         R.string.bstlevaoClxurokp_Comjbxkny_hpsmEwr,
         R.string.bstlevaoClxurokp_Comjbxkny_vtrlkRcufzSnwie,
         R.string.bstlevaoClxurokp_Comjbxkny_vtrlkRcufzEhz,
         R.string.bstlevaoClxurokp_Comjbxkny_ipchemRomjlSprcx,
         R.string.bstlevaoClxurokp_Comjbxkny_ipchemRomjlEju,
         R.string.bstlevaoClxurokp_Comjbxkny_jsikuRcufzSnwie,
         R.string.bstlevaoClxurokp_Comjbxkny_jsikuRcufzEhz,
         R.string.bstlevaoClxurokp_Comjbxkny_RzuguShajp,
         R.string.bstlevaoClxurokp_Comjbxkny_RzuguEbd,
         R.string.bstlevaoClxurokp_Comjbxkny_LlsmRxinvSbunk,
         R.string.bstlevaoClxurokp_Comjbxkny_LlsmRxinvEvx,
         R.string.qwilDmzeetxyzn_sasac,
         R.string.bstlevaoClxurokp_Comjbxkny_uiektrgeCdihcv, };

   /**
    * Value stored as the tag of checkbox i and handed by CheckBoxListener to
    * countdownFlags.setFlag. Every value is a distinct power of two, so each box sets or clears
    * its own bit; index 16 holds 131072 and index 17 holds 65536.
    */
   private int[] flagValues = {
         1,
         2,

         4,
         8,

         16,
         32,

         64,
         128,

         256,
         512,

         1024,
         2048,

         4096,
         8192,

         16384,
         32768,

         131072,

         65536 };

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Built once here, before onCreateView, from whatever workout the fragment holds now;
      // updateSelectedSummary relies on this calculator later.
      calculator = new SecondCounter(workout);
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Inflated with attachToRoot false, so the returned view is added to container by the
      // fragment machinery rather than here.
      ViewGroup view = (ViewGroup) inflater.inflate(R.layout.qwil_nlwxxide_xurhwgnsiqk_gefnmuxkn, container, false);
      // If the activity is already finishing, nothing is bound and the bare layout is returned,
      // leaving every view field and both arrays null.
      if (!getActivity().isFinishing()) {

         Separator separator = (Separator) view.findViewById(R.id.fcrckcn_tzydedhnw_swlilwkzvTpxmjDirajoWkivske);
         separator.setTheme(theme);

         separator.setTitle(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_txinlzwqj_diflrtkxfTwtbmDlcmdrWhitcul,
               getActivity()));

         countOptionsContainer = (ViewGroup) view.findViewById(R.id.fcrckcn_tzydedhnw_lsuCiqeehehnSvlcnvo);

         everySecondToggle = (TogglePreference) view.findViewById(R.id.fcrckcn_tzydedhnw_tyhCiqeeElprrSnqofz);
         everySecondToggle.setTheme(theme);
         // Each preference's key is what onSharedPreferenceChanged later compares incoming keys
         // against to choose a branch.
         everySecondToggle.setKey(CountKeys.countEverySecondKey);
         everySecondToggle.setTitle(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_txinlzwqj_nskytEmnfySakiju,
               getActivity()));

         firstSecondsPicker = (NumberPickerPreference) view.findViewById(R.id.fcrckcn_tzydedhnw_pugCiqeeOdwyFzagtNSmwkeow);
         firstSecondsPicker.setKey(CountKeys.countFirstKey);
         firstSecondsPicker.setTheme(theme);
         // The first 0..10 seconds of a stage.
         firstSecondsPicker.setMinValue(0);
         firstSecondsPicker.setMaxValue(10);
         firstSecondsPicker.setTitle(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_txinlzwqj_nskytOeumFananNSpgeydl,
               getActivity()));

         lastSecondsPicker = (NumberPickerPreference) view.findViewById(R.id.fcrckcn_tzydedhnw_pugCiqeeOdwyLrbhNSakijud);
         lastSecondsPicker.setKey(CountKeys.countLastKey);
         lastSecondsPicker.setTheme(theme);
         // The last 0..10 seconds of a stage.
         lastSecondsPicker.setMinValue(0);
         lastSecondsPicker.setMaxValue(10);
         lastSecondsPicker.setTitle(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_txinlzwqj_nskytOeumLsobNSvnsdos,
               getActivity()));

         eachMinuteToggle = (TogglePreference) view.findViewById(R.id.fcrckcn_tzydedhnw_tyhCiqeeRuxaberbgLwanNTtqu);
         eachMinuteToggle.setTheme(theme);
         eachMinuteToggle.setKey(CountKeys.countBeforeMinuteKey);
         eachMinuteToggle.setTitle(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_txinlzwqj_nskytRvvoifcLuokNTyxe,
               getActivity()));
         eachMinuteToggle.setSummary(LocalizedStrings.getString(
               R.string.qwilDmzeetxyzn_txinlzwqj_nskytRvvoifcLuokNTyxeSlvaaju, getActivity()));

         everySecondsPicker = (NumberPickerPreference) view.findViewById(R.id.fcrckcn_tzydedhnw_pugCiqeeElprrNSscgjlm);
         everySecondsPicker.setKey(CountKeys.countEveryKey);
         everySecondsPicker.setTheme(theme);
         // Every 0..60 seconds left.
         everySecondsPicker.setMinValue(0);
         everySecondsPicker.setMaxValue(60);
         everySecondsPicker.setTitle(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_txinlzwqj_nskytEmnfyNSmwkeow,
               getActivity()));

         selectedValuesPreference = (Preference) view.findViewById(R.id.fcrckcn_tzydedhnw_pjbCiqeeSunogubExsixfa);
         selectedValuesPreference.setTheme(theme);
         selectedValuesPreference.setTitle(LocalizedStrings.getString(
               R.string.qwilDmzeetxyzn_txinlzwqj_nskytSvlcnvoErwdapu, getActivity()));

         // Supplies the summary text of row i from SequenceKeys.eventKeys[i], so that array must
         // be at least as long as preferenceIds.
         com.drabedex.hiit.lib.countdown.VoiceTexts stageStrings = new com.drabedex.hiit.lib.countdown.VoiceTexts(getActivity());

         checkBoxes = new CheckBox[preferenceIds.length];
         preferences = new Preference[preferenceIds.length];
         // Builds row i from index i of preferenceIds, titleIds, checkBoxIds and flagValues, so
         // every one of these arrays must keep the same order.
         for (int i = 0; i < preferenceIds.length; i++) {
            preferences[i] = (Preference) view.findViewById(preferenceIds[i]);
            preferences[i].setTheme(theme);
            preferences[i].setSummary(stageStrings.getText(SequenceKeys.eventKeys[i],
                  getActivity()));
            preferences[i].setTitle(LocalizedStrings.getString(titleIds[i], getActivity()));

            checkBoxes[i] = (CheckBox) view.findViewById(checkBoxIds[i]);
            // The tag key must match the one CheckBoxListener reads, and the int is boxed to the
            // Integer it casts to; for example box 4 carries 16.
            checkBoxes[i].setTag(R.string.rr_cagFhrr, flagValues[i]);
            // Each box gets its own listener object, all pointing back at this fragment.
            checkBoxes[i].setOnClickListener(new CheckBoxListener(this));
         }

         summaryPreference = (Preference) view.findViewById(R.id.qwilDmzeetxyzn_gatWgnsiqkTmcp);
         summaryPreference.setKey(WorkoutKeys.summaryKey);
         summaryPreference.setTheme(theme);
         summaryPreference.setTitle(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_nxfkgqbTedp, getActivity()));

         // Fills the views from workout; change listeners are attached later, in onResume.
         updateViews();
      }
      return view;
   }

   @Override
   protected final void refreshViews() {
      updateViews();
   }

   /**
    * Copies the workout's state into every view: counting controls, the 18 checkboxes, the
    * duration summary and the enabled states that depend on warm-up, rest and rounds. It needs
    * onCreateView to have bound the views first.
    */
   private void updateViews() {
      // Without a workout nothing is filled and the views keep their layout defaults.
      if (workout != null) {
         everySecondToggle.setChecked(workout.flags.countsEverySecond());
         // When every-second counting is on the option container is hidden, otherwise shown; the
         // every-second branch of onSharedPreferenceChanged repeats this rule.
         countOptionsContainer.setVisibility(workout.flags.countsEverySecond() ? View.GONE : View.VISIBLE);
         firstSecondsPicker.setValue(workout.countFirstN);
         lastSecondsPicker.setValue(workout.countLastN);
         eachMinuteToggle.setChecked(workout.flags.countsLastSecondsOfEachMinute());
         everySecondsPicker.setValue(workout.countEveryN);
         // Lists the counted seconds through the calculator, which was built with this workout.
         updateSelectedSummary();

         // One getter call per box in preferenceIds order, so reordering any of the id arrays
         // means reordering these calls too.
         checkBoxes[0].setChecked(workout.countdownFlags.hasCueBeforeRounds());
         checkBoxes[1].setChecked(workout.countdownFlags.hasCueAfterRounds());
         checkBoxes[2].setChecked(workout.countdownFlags.hasCueBeforeWarmUp());
         checkBoxes[3].setChecked(workout.countdownFlags.hasCueAfterWarmUp());
         checkBoxes[4].setChecked(workout.countdownFlags.hasCueBeforeCoolDown());
         checkBoxes[5].setChecked(workout.countdownFlags.hasCueAfterCoolDown());
         checkBoxes[6].setChecked(workout.countdownFlags.hasCueBeforeFirstRound());
         checkBoxes[7].setChecked(workout.countdownFlags.hasCueAfterFirstRound());
         checkBoxes[8].setChecked(workout.countdownFlags.hasCueBeforeSecondRound());
         checkBoxes[9].setChecked(workout.countdownFlags.hasCueAfterSecondRound());
         checkBoxes[10].setChecked(workout.countdownFlags.hasCueBeforeThirdRound());
         checkBoxes[11].setChecked(workout.countdownFlags.hasCueAfterThirdRound());
         checkBoxes[12].setChecked(workout.countdownFlags.hasCueBeforeMiddleRound());
         checkBoxes[13].setChecked(workout.countdownFlags.hasCueAfterMiddleRound());
         checkBoxes[14].setChecked(workout.countdownFlags.hasCueBeforeLastRound());
         checkBoxes[15].setChecked(workout.countdownFlags.hasCueAfterLastRound());
         checkBoxes[16].setChecked(workout.countdownFlags.hasCueBeforeBreak());
         checkBoxes[17].setChecked(workout.countdownFlags.hasCueBeforeSlowExercise());

         // Shows the total duration and sends a refresh, on every updateViews call including those
         // from refreshViews.
         updateSummary();

         boolean warmupEnabled = workout.timings.warmup != 0;
         checkBoxes[groupOneStart].setEnabled(warmupEnabled);
         preferences[groupOneStart].setEnabled(warmupEnabled);
         checkBoxes[groupOneEnd].setEnabled(warmupEnabled);
         preferences[groupOneEnd].setEnabled(warmupEnabled);

         // The second pair follows timings.rest being nonzero; disabling a box does not clear its
         // checked state or its flag in workout.
         boolean cooldownEnabled = workout.timings.rest != 0;
         checkBoxes[groupTwoStart].setEnabled(cooldownEnabled);
         preferences[groupTwoStart].setEnabled(cooldownEnabled);
         checkBoxes[groupTwoEnd].setEnabled(cooldownEnabled);
         preferences[groupTwoEnd].setEnabled(cooldownEnabled);

         // each further pair of entries needs one more cycle to be enabled
         int roundsCount = workout.rounds;
         int counter = 1;
         // Worked: i 6,7 need rounds >= 1; 8,9 >= 2; 10,11 >= 3; 12,13 >= 4; 14,15 >= 5.
         // Indices 16 and 17 are never disabled here.
         for (int i = 6; i < 16; i++) {
            checkBoxes[i].setEnabled(roundsCount >= counter);
            preferences[i].setEnabled(roundsCount >= counter);
            // counter rises after each odd i, so both indices of a pair share one threshold; e.g.
            // at i = 7, (7 + 1) % 2 == 0 and counter goes from 1 to 2 for indices 8 and 9.
            counter = ((i + 1) % 2) == 0 ? counter + 1 : counter;
         }
      }
   }

   /**
    * Called after any stage selection change, including from CheckBoxListener; shows the total
    * time, then notifies with sendRefresh.
    */
   final void updateSummary() {
      // The duration is recomputed from workout on each call, with getDuration given the activity
      // and its milliseconds formatted by TimeSpan.formatMillis.
      summaryPreference.setSummary(TimeSpan.formatMillis(workout.getDuration(getActivity())));

      sendRefresh();
   }

   /**
    * Reached only while resumed, since onResume and onPause attach and detach this listener. The
    * key is compared with the five preferences' keys in order; the first match copies its value
    * into workout and rebuilds the seconds list, and any other key is ignored. New values are read
    * from the preference objects, not from sharedPreferences.
    */
   @Override
   public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
      if (firstSecondsPicker.getKey().equals(key)) {
         workout.countFirstN = firstSecondsPicker.getCurrentValue();
         updateSelectedSummary();
      } else if (lastSecondsPicker.getKey().equals(key)) {
         workout.countLastN = lastSecondsPicker.getCurrentValue();
         // The each-minute toggle is enabled only while last seconds are counted, and this is
         // re-evaluated only when that count changes.
         eachMinuteToggle.setEnabled(workout.countLastN > 0);
         updateSelectedSummary();
      } else if (eachMinuteToggle.getKey().equals(key)) {
         // Flag 2 is the bit updateViews reads back with countsLastSecondsOfEachMinute for this toggle.
         workout.flags.setBits(eachMinuteToggle.checked, 2);
         updateSelectedSummary();
      } else if (everySecondsPicker.getKey().equals(key)) {
         workout.countEveryN = everySecondsPicker.getCurrentValue();
         updateSelectedSummary();
      } else if (everySecondToggle.getKey().equals(key)) {
         // Bit 4 is set from the toggle, then countsEverySecond is read back to hide or show the
         // option container the same way updateViews does.
         workout.flags.setBits(everySecondToggle.checked, 4);
         countOptionsContainer.setVisibility(workout.flags.countsEverySecond() ? View.GONE : View.VISIBLE);
         updateSelectedSummary();
      }
   }

   // lists the values of the seconds 1..60 that the calculator marks
   private void updateSelectedSummary() {
      // Each active second adds its value, separated by ", "; e.g. if only seconds 58, 59 and 60
      // are active with values 3, 2 and 1, the summary reads "3, 2, 1", and with none active it is
      // empty.
      StringBuilder sb = new StringBuilder();
      for (int i = 1; i <= 60; i++) {
         // Asks about second i out of 60, the same bound the loop uses.
         result = calculator.getSecond(i, 60);
         if (result.active) {
            // The separator goes before every entry but the first, so there is no leading or
            // trailing comma.
            if (sb.length() > 0) {
               sb.append(", ");
            }
            sb.append(Integer.toString(result.value));
         }
      }
      selectedValuesPreference.setSummary(sb.toString());
   }

   @Override
   public final void onPause() {
      // Detaching is skipped when the activity is gone or finishing, which also covers a fragment
      // whose onCreateView bound nothing; super.onPause runs on both branches.
      if (getActivity() != null && !getActivity().isFinishing()) {
         everySecondToggle.setOnPreferenceChangedListener(null);
         firstSecondsPicker.setOnPreferenceChangedListener(null);
         lastSecondsPicker.setOnPreferenceChangedListener(null);
         eachMinuteToggle.setOnPreferenceChangedListener(null);
         everySecondsPicker.setOnPreferenceChangedListener(null);
         super.onPause();
      } else
         super.onPause();

   }

   @Override
   public final void onResume() {
      // Mirrors onPause: the same five preferences get this fragment as listener, skipped when the
      // activity is gone or finishing, and super.onResume runs on both branches.
      if (getActivity() != null && !getActivity().isFinishing()) {
         everySecondToggle.setOnPreferenceChangedListener(this);
         firstSecondsPicker.setOnPreferenceChangedListener(this);
         lastSecondsPicker.setOnPreferenceChangedListener(this);
         eachMinuteToggle.setOnPreferenceChangedListener(this);
         everySecondsPicker.setOnPreferenceChangedListener(this);
         super.onResume();
      } else
         super.onResume();
   }

   @Override
   public final void onStop() {
      super.onStop();
   }
}
