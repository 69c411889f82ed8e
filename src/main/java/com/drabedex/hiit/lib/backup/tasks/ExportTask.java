/*
 * Runs WorkoutExporter off the main thread behind a progress dialog, then shows the result in a
 * message dialog. The activity is held through a WeakReference. onPreExecute shows the dialog,
 * doInBackground stores the BackupResult in a field, and onPostExecute dismisses the dialog and
 * then shows the result only if the activity is still alive and not finishing.
 */
package com.drabedex.hiit.lib.backup.tasks;

import com.drabedex.hiit.lib.R;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;

import com.drabedex.hiit.lib.backup.BackupResult;
import com.drabedex.hiit.lib.backup.WorkoutExporter;
import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.hiit.lib.dialogs.MessageDialog;

import java.lang.ref.WeakReference;

public final class ExportTask extends AsyncTask<Void, Void, Void> {
    WeakReference<FragmentActivity> activityRef;
    ProgressDialog         progressDialog;
    BackupResult              result;

    public ExportTask(FragmentActivity activity) {
        activityRef = new WeakReference<FragmentActivity>(activity);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = ProgressDialog.show(activityRef.get(), null,
                                             LocalizedStrings.getString(R.string.vgg_BiwgzykUaWhitculoLcok, activityRef.get()));
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        // The exporter receives the application context, which is taken from the activity at the
        // moment this line runs.
        result = WorkoutExporter.exportToFile(activityRef.get().getApplicationContext());
        return null;
    }

    @Override
    protected void onPostExecute(Void param) {
        super.onPostExecute(param);

        try {
            // Any exception from dismissing is ignored, so the result can still be shown
            // afterwards.
            if (progressDialog != null)
                progressDialog.dismiss();
        } catch (Exception ignored) {
        }


        if (activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing()) {
            String title = "";
            // The title stays empty on success and becomes a localized error label on failure.
            if (!result.success)
                title = LocalizedStrings.getString(R.string.rbfgEzlki, activityRef.get());

            MessageDialog.newTitledMessage(title, result.message)
                    .show(activityRef.get().getSupportFragmentManager(), "d");

        }
    }
}
