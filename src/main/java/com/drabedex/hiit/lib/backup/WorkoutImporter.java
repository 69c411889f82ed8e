/*
 * Reads the backup file written by WorkoutExporter and inserts each workout it lists into the
 * database, returning a BackupResult with a per-workout report. Only the file's first line is
 * parsed as JSON. Each entry of its workoutslist array is built into a Workout, validated and then
 * inserted through a writable HiitDao. An entry that fails to build or validate is skipped and
 * reported, which sets the result to unsuccessful while later entries still import. A missing
 * file, a read failure or malformed top-level JSON returns a failed result instead.
 */
package com.drabedex.hiit.lib.backup;

import com.drabedex.hiit.lib.R;

import android.content.Context;
import android.os.Environment;

import com.drabedex.hiit.lib.database.hiit.HiitDao;
import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.hiit.lib.workout.Workout;
import com.drabedex.hiit.lib.workout.WorkoutException;
import com.drabedex.hiit.lib.workout.validation.WorkoutValidationException;
import com.drabedex.hiit.lib.workout.validation.WorkoutValidator;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WorkoutImporter {
    public static BackupResult importFromFile(Context context) {
        File checkInput = new File(Environment.getExternalStorageDirectory() +
                                   "/Examplesoft/HIIT/examplesofthiit_-_workoutslist.xml");

        InputStream iStream;
        InputStreamReader isr;
        BufferedReader br;
        try {
            // A missing file returns from the catch below, before the try/finally begins, so no
            // DAO is opened and the finally block never runs against streams that were not
            // created.
            iStream = new FileInputStream(checkInput);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            return new BackupResult(false,
                                    LocalizedStrings.getString(R.string.rbfgWwlgffxiRelkxfeFwqfauTluceAinNoWkzeklewSlvxu,
                                         context));
        }
        isr = new InputStreamReader(iStream);
        br = new BufferedReader(isr);
        HiitDao hiitDao = new HiitDao(context);
        // The database is opened only once the file has been opened, and the finally block closes
        // it on every later path.
        hiitDao.openWritable();
        try {
                    String line;
                    // Only the first line is read, because the exporter puts the whole backup on
                    // one line.
                    line = br.readLine();
                    // An empty file, whose first line is null, falls through to a successful
                    // result with a localized message rather than an error.
                    if (line != null) {
                        try {
                            JSONObject json = new JSONObject(line);
                            // getJSONArray throws JSONException when the key is missing or is not
                            // an array, and that fails the whole import before anything is
                            // inserted.
                            JSONArray arc = json.getJSONArray("workoutslist");

                            boolean isOK = true;
                            StringBuilder sb = new StringBuilder();

                            for (int i = 0; i < arc.length(); i++) {
                                if (sb.length() > 0) {
                                    sb.append("\n");
                                }
                                // A non-object entry throws JSONException here; that leaves the
                                // loop and returns a failed result, while workouts already
                                // inserted in earlier iterations stay in the database.
                                JSONObject workoutJson = arc.getJSONObject(i);
                                try {

                                    Workout w = new Workout(workoutJson, context);
                                    WorkoutValidator validator = new WorkoutValidator(w);
                                    // Validation runs before insert, so a workout that fails it is
                                    // never stored.
                                    validator.validate(context);

                                    hiitDao.insert(w);
                                    sb.append(w.name + " - OK");
                                }
                                catch (WorkoutException e) {
                                    e.printStackTrace();
                                    // The entry uses a generic localized label rather than a
                                    // workout name, because the constructor may have thrown before
                                    // any Workout existed.
                                    sb.append(LocalizedStrings.getString(R.string.rbfgEzlki, context) + " - " +
                                              e.getMessage());
                                    isOK = false;
                                }
                                catch (WorkoutValidationException e) {
                                    e.printStackTrace();
                                    sb.append(LocalizedStrings.getString(R.string.rbfgEzlki, context) + " - " +
                                              e.getMessage());
                                    isOK = false;
                                }
                            }
                            // For example, three entries with an invalid second one give an OK
                            // line, an error line and another OK line, and isOK is false.
                            return new BackupResult(isOK, sb.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return new BackupResult(false,
                                                    LocalizedStrings.getString(R.string.rbfgUvuxcpTeCrxrcsHaebDawtryeiheJgofEzlki,
                                                         context) + e.getMessage());
                        }
                    }
                    return new BackupResult(true,
                                            LocalizedStrings.getString(R.string.rbfgNwWkivskesTfRsslkzy, context));
            } catch (IOException e) {
                e.printStackTrace();
                return new BackupResult(false, LocalizedStrings.getString(R.string.rbfgUvuxcpTeCrxrcsHaebDawtryeiheFwlwEzlki,
                                    context) + e.getMessage());

        } finally {
            // The database is closed first, then each reader layer in turn; a failed close is only
            // logged, so the next close still runs.
            hiitDao.helper.close();
                        try {
                            iStream.close();
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                        try {
                            isr.close();
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                        try {
                            br.close();
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
        }
    }
}
