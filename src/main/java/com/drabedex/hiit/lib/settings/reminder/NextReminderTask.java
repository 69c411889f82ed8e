/*
 * Runs ReminderScheduler.scheduleNextReminder on a background thread and shows the outcome in
 * ScheduleListFragment's toggle. doInBackground stores the returned time in timestamp.
 * onPostExecute reads it on the UI thread, re-enables the toggle and picks one of three summaries.
 * Both steps check the fragment and its activity again, because either may be gone by the time
 * they run.
 */
package com.drabedex.hiit.lib.settings.reminder;

import com.drabedex.hiit.lib.R;

import android.os.AsyncTask;

import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.hiit.lib.reminder.ReminderScheduler;
import com.drabedex.hiit.lib.settings.ScheduleListFragment;
import com.drabedex.preference.TogglePreference;
import com.drabedex.utils.time.AlarmTimes;
import com.drabedex.utils.time.DateFormatter;

import java.lang.ref.WeakReference;
import java.util.Calendar;

/**
 * Schedules the next reminder off the UI thread. onPostExecute then writes the reminder's time and
 * date into the toggle summary on the UI thread.
 */
public final class NextReminderTask extends AsyncTask<Void, Void, Void> {
    /**
     * Milliseconds as returned by scheduleNextReminder and later passed to
     * Calendar.setTimeInMillis; it stays 0 when scheduling was skipped.
     */
    long timestamp;
    /**
     * A weak reference, so a pending task does not keep a closed fragment alive. Every access
     * rechecks for null.
     */
    WeakReference<ScheduleListFragment> fragmentRef;

    public NextReminderTask(ScheduleListFragment fragment) {
        this.fragmentRef = new WeakReference<ScheduleListFragment>(fragment);
    }

    @Override
    protected final Void doInBackground(Void... params) {
        if (fragmentRef != null && fragmentRef.get() != null) {
            // Scheduling is skipped when the activity is gone or finishing, and timestamp then
            // stays 0.
            if (fragmentRef.get().getActivity() != null && !fragmentRef.get().getActivity().isFinishing())
                timestamp = ReminderScheduler.scheduleNextReminder(fragmentRef.get().getActivity());
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Void result) {
        super.onPostExecute(result);
        if (fragmentRef != null && fragmentRef.get() != null) {
            if (fragmentRef.get().getActivity() != null && !fragmentRef.get().getActivity().isFinishing()) {
                final TogglePreference togglePreference = fragmentRef.get().scheduleToggle;
                // The toggle is enabled before the summary is chosen, so it is re-enabled even
                // when no reminder is set.
                togglePreference.setEnabled(true);
                // isReminderSet decides from the timestamp alone whether a time is shown, so a
                // skipped schedule leaves it 0 to judge.
                if (ReminderScheduler.isReminderSet(timestamp)) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(timestamp);

                    String date = DateFormatter.format(calendar, fragmentRef.get().getActivity());
                    String time = AlarmTimes.formatClock(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), fragmentRef.get().getActivity());

                    // The summary takes the form: localized label, a space, the clock time, a
                    // space, then the date in parentheses.
                    togglePreference.setSummary(LocalizedStrings.getString(R.string.asmajlyn_NineRxdrrnwnSypTz, fragmentRef.get().getActivity()) + " " + time + " (" + date + ")");
                } else if (togglePreference.checked) {
                    togglePreference.setSummary(LocalizedStrings.getString(R.string.asmajlyn_TluceAinNoEjivhvoWeckhlcg, fragmentRef.get().getActivity()));
                } else {
                    togglePreference.setSummary("");
                }
            }
        }
    }
}
