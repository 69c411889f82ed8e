/*
 * Writes the stored workouts, plus voice and whistle durations, to a fixed file on external
 * storage as one line of JSON, and returns a BackupResult with a per-workout status report. It
 * creates the folder and file, walks every row of HiitDao.queryAll, builds a Workout and its JSON
 * for each row, then writes one object with the keys workoutslist, tts and whistle. A workout
 * whose conversion fails is left out of the array but named in the report, and it makes the result
 * unsuccessful. I/O or JSON failures return a failed result: a localized prefix followed by the
 * exception message.
 */
package com.drabedex.hiit.lib.backup;

import com.drabedex.hiit.lib.R;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;

import com.drabedex.hiit.lib.database.hiit.HiitDao;
import com.drabedex.hiit.lib.voice.prompts.VoiceDurations;
import com.drabedex.hiit.lib.audio.WhistleDurations;
import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.hiit.lib.workout.Workout;
import com.drabedex.hiit.lib.workout.WorkoutException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WorkoutExporter {
    public static BackupResult exportToFile(Context context) {
        File dir = new File(Environment.getExternalStorageDirectory() + "/Examplesoft/HIIT");
        // The boolean from mkdirs is ignored; if the folder cannot be made, the failure surfaces
        // when the file is created just below.
        dir.mkdirs();

        File savefile = new File(Environment.getExternalStorageDirectory() +
                                 "/Examplesoft/HIIT/examplesofthiit_-_workoutslist.xml");
        try {
            // createNewFile leaves an existing file as it is; its old contents are replaced later
            // because the writers open it with append set to false.
            savefile.createNewFile();
        } catch (IOException e1) {
            e1.printStackTrace();
            return new BackupResult(false,
                                    LocalizedStrings.getString(R.string.rbfgUvuxcpTeCrxrcsHaebDawtryeiheFwlwEzlki,
                                         context) + e1.getMessage());
        }
        FileWriter fileWriter = null;
        BufferedWriter bufferWriter = null;
        BufferedWriter jsonWriter = null;
        HiitDao hiitDao = null;
        try {
                    boolean isOK = true;

                    fileWriter = new FileWriter(savefile, false);
                    bufferWriter = new BufferedWriter(fileWriter);

                    StringBuilder sb = new StringBuilder();

                    JSONArray arc = new JSONArray();

                    // The DAO is opened readable before the query, and the finally block closes
                    // its helper on every path once it has been assigned.
                    hiitDao = new HiitDao(context);
                    hiitDao.openReadable();

                    Cursor c = hiitDao.queryAll();

                    // An empty table skips the loop, so the file still gets an object with an
                    // empty workoutslist and the report is an empty string.
                    if (c.moveToFirst()) {
                        do {
                            Workout w = new Workout(c);

                            // A newline separates report entries; for example, workouts A and B
                            // give "A - OK", a newline, then "B - OK".
                            if (sb.length() > 0) {
                                sb.append("\n");
                            }
                            try {
                                arc.put(w.toJson(context));
                                sb.append(w.name + " - OK");
                            } catch (WorkoutException e) {
                                e.printStackTrace();
                                sb.append(w.name + " - " + e.getMessage());
                                // One failing workout does not stop the export; later rows are
                                // still converted, and only the overall flag turns false.
                                isOK = false;
                            }

                        } while (c.moveToNext());
                    }

                    c.close();

            // The data is written through a second writer; the first one is only closed at the end.
            jsonWriter = new BufferedWriter(new FileWriter(savefile, false));

                    JSONObject sendJson = new JSONObject();

                    // The importer in this package reads back only workoutslist; tts and whistle
                    // are written here but are not read there.
                    sendJson.put("workoutslist", arc);
                    sendJson.put("tts",              BackupJson.toJson(VoiceDurations.getInstance(context)));
                    sendJson.put("whistle",          BackupJson.toJson(WhistleDurations.getInstance(context)));

                    // The whole object goes on a single line, which matches the importer reading
                    // only the first line of the file.
                    jsonWriter.append(sendJson.toString());
                    jsonWriter.newLine();
                    jsonWriter.flush();
            jsonWriter.close();
                    // The report lists each workout in cursor order, with "OK" or its error
                    // message.
                    return new BackupResult(isOK, sb.toString());
        } catch (IOException e) {
                    e.printStackTrace();
                    return new BackupResult(false,
                                            LocalizedStrings.getString(R.string.rbfgUvuxcpTeCrxrcsHaebDawtryeiheFwlwEzlki,
                                         context) + e.getMessage());
        } catch (JSONException e) {
                    e.printStackTrace();
                    return new BackupResult(false, LocalizedStrings.getString(R.string.rbfgUvuxcpTeCrxrcsHaebDawtryeiheJgofEzlki,
                                         context) + e.getMessage());
        } finally {
            // This runs after any of the returns above, closing the database helper and each
            // writer that was created; a failed close is only logged, so the remaining closes
            // still run.
            if (hiitDao != null)
                hiitDao.helper.close();

            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bufferWriter != null) {
                try {
                    bufferWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (jsonWriter != null) {
                try {
                    jsonWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
