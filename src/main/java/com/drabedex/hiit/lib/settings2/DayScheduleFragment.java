/*
 * Binds seven rows of day preferences, one per weekday index 0 to 6, to the inherited workout.
 * onCreateView finds each row's views by index in four parallel id arrays and keys the preferences
 * by day index; refreshDays copies the workout's hours, minutes, day mask and descriptions into
 * them; the change callbacks copy edits back. The fragment listens to the rows only between
 * onResume and onPause. After each edit the mask, times and the computed next time in milliseconds
 * go to the workout. A time edit on a day the draft workout has set also queries the schedule
 * database for conflicts and may show a message dialog.
 */
package com.drabedex.hiit.lib.settings2;

import com.drabedex.hiit.lib.R;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabedex.hiit.lib.application.PrefKeys;
import com.drabedex.hiit.lib.database.schedule.ScheduleDao;
import com.drabedex.hiit.lib.history.ScheduleConflicts;
import com.drabedex.hiit.lib.dialogs.MessageDialog;
import com.drabedex.hiit.lib.settings.edit.changes.WorkoutDraft;
import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.preference.ConditionalTimePreference;
import com.drabedex.preference.EditTextPreference;
import com.drabedex.preference.Separator;
import com.drabedex.utils.text.StringUtils;
import com.drabedex.utils.time.AlarmTimes;
import com.drabedex.utils.time.WeekDays;

import java.util.Calendar;

/**
 * Edits the time, checked state and text for each of the seven weekdays, and writes them back into
 * the workout. It also recomputes the workout's next scheduled time after every edit.
 */
public final class DayScheduleFragment extends RefreshFragment implements SharedPreferences.OnSharedPreferenceChangeListener, ConditionalTimePreference.OnConditionChangedListener
{
    /**
     * Indexed by day 0 to 6; these arrays are filled only when the view is created while the
     * activity is not finishing, and otherwise stay null.
     */
    private ConditionalTimePreference[] timePreferences;
    private EditTextPreference[] textPreferences;
    private View[] dayViews;
    /**
     * The draft held by a WorkoutEditFragment found in the fragment manager; its mask, hours and
     * minutes, not the workout's, decide and drive the conflict lookup.
     */
    private WorkoutDraft draftWorkout;
    /**
     * The four id arrays are parallel: index i names the time preference, separator, day view and
     * text preference of the same day, so their order must match WeekDays.getDayNames().
     */
    private int[] timeViewIds = new int[]{
            R.id.qwilDmzeetxyzn_gatTaim01,
            R.id.qwilDmzeetxyzn_gatTaim02,
            R.id.qwilDmzeetxyzn_gatTaim03,
            R.id.qwilDmzeetxyzn_gatTaim04,
            R.id.qwilDmzeetxyzn_gatTaim05,
            R.id.qwilDmzeetxyzn_gatTaim06,
            R.id.qwilDmzeetxyzn_gatTaim07
    };
    private int[] separatorIds = new int[]{
            R.id.qwilDmzeetxyzn_jndajwbinTtqu01,
            R.id.qwilDmzeetxyzn_jndajwbinTtqu02,
            R.id.qwilDmzeetxyzn_jndajwbinTtqu03,
            R.id.qwilDmzeetxyzn_jndajwbinTtqu04,
            R.id.qwilDmzeetxyzn_jndajwbinTtqu05,
            R.id.qwilDmzeetxyzn_jndajwbinTtqu06,
            R.id.qwilDmzeetxyzn_jndajwbinTtqu07
    };
    private int[] dayViewIds = new int[]{
            R.id.qwilDmzeetxyzn_DrjivazTedp01,
            R.id.qwilDmzeetxyzn_DrjivazTedp02,
            R.id.qwilDmzeetxyzn_DrjivazTedp03,
            R.id.qwilDmzeetxyzn_DrjivazTedp04,
            R.id.qwilDmzeetxyzn_DrjivazTedp05,
            R.id.qwilDmzeetxyzn_DrjivazTedp06,
            R.id.qwilDmzeetxyzn_DrjivazTedp07
    };
    private int[] textViewIds = new int[]{
            R.id.qwilDmzeetxyzn_vmhWgnsiqkDiinrbgcwof01,
            R.id.qwilDmzeetxyzn_vmhWgnsiqkDiinrbgcwof02,
            R.id.qwilDmzeetxyzn_vmhWgnsiqkDiinrbgcwof03,
            R.id.qwilDmzeetxyzn_vmhWgnsiqkDiinrbgcwof04,
            R.id.qwilDmzeetxyzn_vmhWgnsiqkDiinrbgcwof05,
            R.id.qwilDmzeetxyzn_vmhWgnsiqkDiinrbgcwof06,
            R.id.qwilDmzeetxyzn_vmhWgnsiqkDiinrbgcwof07
    };

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        ViewGroup viewGroup2 = (ViewGroup) inflater.inflate(R.layout.qwil_nlwxxide_xurhwgnsiqk_wssewlus, viewGroup, false);
        // When the activity is already finishing, the inflated layout is returned without any
        // lookups, so all three view arrays stay null.
        if (!this.getActivity().isFinishing()) {
            this.timePreferences = new ConditionalTimePreference[7];
            this.textPreferences = new EditTextPreference[7];
            this.dayViews = new View[7];
            String[] dayNames = WeekDays.getDayNames();
            int i = 0;
            while (i < 7) {
                this.timePreferences[i] = (ConditionalTimePreference) viewGroup2.findViewById(this.timeViewIds[i]);
                // The key is the day key followed by the index, e.g. index 3 gives dayTimeKey +
                // "3"; onSharedPreferenceChanged matches incoming keys against these exact
                // strings.
                this.timePreferences[i].setKey(PrefKeys.DayScheduleKeys.dayTimeKey + i);
                this.timePreferences[i].setTitle(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_Trae, this.getActivity()));
                this.timePreferences[i].setTheme(this.theme);
                this.dayViews[i] = viewGroup2.findViewById(this.dayViewIds[i]);
                Separator separator = (Separator) viewGroup2.findViewById(this.separatorIds[i]);
                separator.setTheme(this.theme);
                separator.setTitle(dayNames[i]);
                this.textPreferences[i] = (EditTextPreference) viewGroup2.findViewById(this.textViewIds[i]);
                this.textPreferences[i].setKey(PrefKeys.DayScheduleKeys.dayDescriptionKey + i);
                this.textPreferences[i].setTheme(this.theme);
                this.textPreferences[i].setTitle(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_nxfkgqbDwpDiinrbgcwof, this.getActivity()));
                ++i;
            }
            // The rows are filled from the workout before the draft is looked up, since
            // refreshDays never reads the draft.
            this.refreshDays();
            Fragment fragment = this.getFragmentManager().findFragmentById(R.id.voif_tuuDpxqtll);
            if (fragment instanceof com.drabedex.hiit.lib.settings.WorkoutEditFragment) {
                this.draftWorkout = ((com.drabedex.hiit.lib.settings.WorkoutEditFragment)fragment).draftWorkout;
            }
        }
        return viewGroup2;
    }

    /**
     * Per day it sets hour, minute, the checked flag taken from the WeekDays mask and the
     * description, then applies visibility from the checkbox after that flag has been set.
     */
    private void refreshDays() {
        // Without a workout, the preferences keep their layout defaults.
        if (this.workout != null) {
            WeekDays weekDays = new WeekDays(this.workout.daysOfWeek);
            int i = 0;
            while (i < 7) {
                this.timePreferences[i].setHour(this.workout.getWeekHours()[i]);
                this.timePreferences[i].setMinutes(this.workout.getWeekMinutes()[i]);
                this.timePreferences[i].setTimeChecked(weekDays.isDaySet(i));
                this.textPreferences[i].setText(this.workout.getWeekDescriptions()[i]);
                // The text field and its day view are only shown for checked days
                if (this.timePreferences[i].toggleCheckBox.isChecked()) {
                    this.textPreferences[i].setVisibility(View.VISIBLE);
                    this.dayViews[i].setVisibility(View.VISIBLE);
                } else {
                    this.textPreferences[i].setVisibility(View.GONE);
                    this.dayViews[i].setVisibility(View.GONE);
                }
                ++i;
            }
        }
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String string) {
        // Each incoming key is compared with all seven time keys and, only where that fails, with
        // the text key of the same day.
        for (int i = 0; i < 7; ++i) {
            if (this.timePreferences[i].getKey().equals(string)) {
                // Day i's time and checked state reach the workout before the conflict check,
                // so the dialog shows the new time.
                this.workout.getWeekHours()[i] = this.timePreferences[i].getHour();
                this.workout.getWeekMinutes()[i] = this.timePreferences[i].getMinutes();
                // The mask is rebuilt from the workout's current mask with only day i changed, so
                // the other days' checked states are kept.
                WeekDays weekDays = new WeekDays(this.workout.daysOfWeek);
                weekDays.setDay(i, this.timePreferences[i].toggleCheckBox.isChecked());
                this.workout.daysOfWeek = weekDays.mask;
                // Whether to look up conflicts depends on the draft having day i set, not on the
                // new checkbox state, and the lookup uses the draft's time for that day.
                if (new WeekDays(this.draftWorkout.daysOfWeek).isDaySet(i)) {
                    ScheduleDao dao = new ScheduleDao(this.getActivity());
                    dao.openWritable();
                    ScheduleConflicts conflict = dao.findConflicts(i, this.draftWorkout.hours[i], this.draftWorkout.minutes[i]);
                    // The database is closed straight after the lookup; only the returned conflicts
                    // is read afterwards.
                    dao.helper.close();
                    // When no conflict is found nothing is shown; otherwise the message gives the
                    // draft time, then the workout's new time, then each returned day label on its
                    // own line.
                    if (conflict.found) {
                        String[] dayLabels = conflict.dayLabels;
                        MessageDialog.newMessage(LocalizedStrings.getString(R.string.rbfgSkbaufpuTifvDwfxazmFizqWzrdfdhTaim, this.getActivity()) + "\n\n" + LocalizedStrings.getString(R.string.rbfgPzyrzzyiTifv, this.getActivity()) + " " + AlarmTimes.formatClock(this.draftWorkout.hours[i], this.draftWorkout.minutes[i], this.getActivity()) + "\n" + LocalizedStrings.getString(R.string.rbfgNmqTzxi, this.getActivity()) + " " +
                                AlarmTimes.formatClock(this.workout.getWeekHours()[i], this.workout.getWeekMinutes()[i], this.getActivity()) + "\n\n" + LocalizedStrings.getString(R.string.rbfgSkbaufpuDarjTvalDqzbvcFhzmPinjigqaTedp, this.getActivity()) + "\n" + StringUtils.join(dayLabels, "\n")).show(this.getFragmentManager(), "f");
                    }
                }
            } else if (this.textPreferences[i].getKey().equals(string)) {
                // A text edit changes only the description; the mask and times stay as they were.
                this.workout.getWeekDescriptions()[i] = this.textPreferences[i].getText();
            }
        }
        // Recalculate the next scheduled time from the updated days and times
        // This runs for every key, matched or not, so a text-only edit also recomputes the time.
        this.workout.time = AlarmTimes.nextAlarmTime(Calendar.getInstance(), new WeekDays(this.workout.daysOfWeek), this.workout.getWeekHours(), this.workout.getWeekMinutes()).getTimeInMillis();
    }

    @Override
    public final void onConditionChanged() {
        // Called when a day checkbox toggles; unlike onSharedPreferenceChanged it rescans all
        // seven checkboxes, rebuilds the whole mask and applies the same visibility rule as
        // refreshDays.
        WeekDays weekDays = new WeekDays(this.workout.daysOfWeek);
        for (int i = 0; i < 7; ++i) {
            weekDays.setDay(i, this.timePreferences[i].toggleCheckBox.isChecked());
            if (this.timePreferences[i].toggleCheckBox.isChecked()) {
                this.textPreferences[i].setVisibility(View.VISIBLE);
                this.dayViews[i].setVisibility(View.VISIBLE);
                continue;
            }
            this.textPreferences[i].setVisibility(View.GONE);
            this.dayViews[i].setVisibility(View.GONE);
        }
        // The mask is stored first because the next-time calculation below reads it back from the
        // workout.
        this.workout.daysOfWeek = weekDays.mask;
        this.workout.time = AlarmTimes.nextAlarmTime(Calendar.getInstance(), new WeekDays(this.workout.daysOfWeek), this.workout.getWeekHours(), this.workout.getWeekMinutes()).getTimeInMillis();
    }

    @Override
    public final void onPause() {
        // The finishing check mirrors onCreateView, where a finishing activity leaves the arrays
        // null; in that branch only super.onPause runs.
        if (this.getActivity() != null && !this.getActivity().isFinishing()) {
            super.onPause();
            for (int i = 0; i < 7; ++i) {
                this.timePreferences[i].setOnPreferenceChangedListener(null);
                this.timePreferences[i].setOnConditionChangedListener(null);
                this.textPreferences[i].setOnPreferenceChangedListener(null);
            }
        } else {
            super.onPause();
        }
    }

    @Override
    public final void onResume() {
        // Listeners are attached again each time the fragment resumes, so edits reach the workout
        // only while it is in front: seven time rows get two listeners each and seven text rows
        // get one.
        if (this.getActivity() != null && !this.getActivity().isFinishing()) {
            super.onResume();
            for (int i = 0; i < 7; ++i) {
                this.timePreferences[i].setOnPreferenceChangedListener(this);
                this.timePreferences[i].setOnConditionChangedListener(this);
                this.textPreferences[i].setOnPreferenceChangedListener(this);
            }
        } else {
            super.onResume();
        }
    }

    /**
     * Adds nothing to the superclass's stop handling; listener removal happens in onPause instead.
     */
    @Override
    public final void onStop() {
        super.onStop();
    }
}
