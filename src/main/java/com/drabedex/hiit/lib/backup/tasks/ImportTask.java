/*
 * Runs WorkoutImporter in the background behind a progress dialog, then updates schedule-related
 * data and shows the import report. The application context is captured in the constructor, and
 * all background work uses it instead of the weakly held activity. After the import, the schedule
 * may be regenerated and the next reminder is scheduled. onPostExecute then dismisses the dialog
 * and shows the message if the activity is still usable.
 */
package com.drabedex.hiit.lib.backup.tasks;

import com.drabedex.hiit.lib.R;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;

import com.drabedex.hiit.lib.backup.BackupResult;
import com.drabedex.hiit.lib.backup.WorkoutImporter;
import com.drabedex.hiit.lib.database.schedule.ScheduleDao;
import com.drabedex.hiit.lib.prefs.SchedulePrefs;
import com.drabedex.hiit.lib.reminder.ReminderScheduler;
import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.hiit.lib.dialogs.MessageDialog;

import java.lang.ref.WeakReference;

public final class ImportTask extends AsyncTask<Void, Void, Void> {
    WeakReference<FragmentActivity> activityRef;
    ProgressDialog         progressDialog;
    BackupResult              result;
    Context                   context;

    public ImportTask(FragmentActivity activity) {
        activityRef = new WeakReference<FragmentActivity>(activity);
        // The context is captured here, while the activity is known to exist, because the weak
        // reference may be cleared before doInBackground runs.
        context = activity.getApplicationContext();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = ProgressDialog.show(activityRef.get(), null, LocalizedStrings.getString(R.string.vgg_RmmpfcmdrWhitculoLcok, activityRef.get()));
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        result = WorkoutImporter.importFromFile(context);

        // The schedule is regenerated only when the schedule is not enabled. This runs whether or not
        // the import succeeded.
        if(!SchedulePrefs.isScheduleEnabled(context))
        {
            ScheduleDao scheduleDao= new ScheduleDao(context);
            // The DAO must be opened writable before regenerate, and its helper is closed right
            // after.
            scheduleDao.openWritable();
            scheduleDao.regenerate();
            scheduleDao.helper.close();
        }

        // The next reminder is scheduled after every import attempt, whether or not it succeeded.
        ReminderScheduler.scheduleNextReminder(context);
        return null;
    }

    @Override
    protected void onPostExecute(Void param) {
        super.onPostExecute(param);
        try {
            if (progressDialog != null)
                progressDialog.dismiss();
        } catch (Exception ignored) {

        }

        // The dialog is shown only if the activity still exists and is not finishing, because
        // showing it goes through that activity's fragment manager.
        if (activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing()) {
            // Unlike the export task, no title is set, so a failure is shown through its message
            // alone.
            MessageDialog.newMessage(result.message)
                    .show(activityRef.get().getSupportFragmentManager(), "e");

        }
    }
}
