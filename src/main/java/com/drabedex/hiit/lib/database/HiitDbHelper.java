/*
 * Creates and migrates the SQLite database that holds the workout table `hiit` and the `schedule`
 * table, whose SQL comes from ScheduleDao.createTableSql. On first creation, onCreate builds both
 * tables and inserts twelve seeded workouts. Each seeded workout is reset through
 * WorkoutDefaults.resetWorkout, given its own rounds and timings, and turned into a row by
 * HiitDao.toContentValues. onUpgrade brings older stored versions up to version 5 in ordered
 * steps, so a version-1 file runs every step in turn. The constructor's context is kept for
 * localized names and for computing row values during creation and migration.
 */
package com.drabedex.hiit.lib.database;

import com.drabedex.hiit.lib.R;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.drabedex.hiit.lib.database.hiit.HiitDao;
import com.drabedex.hiit.lib.database.schedule.ScheduleDao;
import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.hiit.lib.workout.Workout;
import com.drabedex.hiit.lib.workout.WorkoutDefaults;

/**
 * Opened through HiitDao and ScheduleDao, each of which builds its own instance and calls
 * getWritableDatabase or getReadableDatabase on it.
 */
public final class HiitDbHelper
        extends SQLiteOpenHelper {
    /**
     * Database file name handed to SQLiteOpenHelper; a different name would open a separate,
     * freshly created database.
     */
    private static String dbName = "caynaxhiit";
    private Context context;
    private SQLiteDatabase database;

    public HiitDbHelper(Context context) {
        // Schema version 5: an existing file with a lower stored version is passed to onUpgrade
        // with that version as oldVersion, and a missing file goes to onCreate.
        super(context, dbName, null, 5);
        // Kept because onCreate and onUpgrade need it for LocalizedStrings and for
        // HiitDao.toContentValues, which computes total_time from it.
        this.context = context;
    }

    /**
     * Synchronized like the base close; the database field is closed first when set, then the
     * helper's own connection.
     */
    @Override
    public final synchronized void close() {
        if (database != null) {
            database.close();
        }
        super.close();
    }

    @Override
    public final void onCreate(SQLiteDatabase sqLiteDatabase) {
        // The column order here matches HiitColumns.columns, and every non-null column must get a
        // value from toContentValues or inserts fail. A column added here also needs an ALTER step
        // in onUpgrade so that existing files get it.
        sqLiteDatabase.execSQL("create table hiit (_id integer primary key autoincrement, enabled integer not null, name text not null, warmup integer not null, stress_time integer not null, normal_time integer not null, slow_time integer not null, rest integer not null, rounds integer not null, daysofweek integer not null, flag integer not null, time integer not null, weekhours text not null, weekminutes text not null, weekdescription text not null, countdown integer not null, description text null, countdown_flag integer not null, total_time integer not null, count_first_n_seconds integer not null, count_last_n_seconds integer not null, count_every_n_seconds integer not null, dynamic_rounds text, break_time integer not null )");
        // The schedule table lives in the same file, which lets ScheduleBase join
        // schedule.sch_hiitdefid to hiit._id.
        sqLiteDatabase.execSQL(ScheduleDao.createTableSql);
        // Seed twelve predefined workouts
        int i = 1;
        // i runs from 1 to 12. Cases 1 to 11 build numbered variants, and i = 12 reaches the
        // default branch, which keeps the plain base name. The cases come in groups: 1–3 use 10/20
        // with 6, 7 and 8 rounds; 4–7 use 15/15 with 5–8 rounds; 8–11 use 20/10 with 4–7 rounds.
        while (i <= 12) {
            Workout workout;
            StringBuilder stringBuilder;
            switch (i) {
                default:
                    // The default (i = 12) gets the base name alone, with 8 rounds, stress time 20
                    // and slow time 10.
                    workout = new Workout(LocalizedStrings.getString(R.string.fcrckcnoLtwj_stdyzeWkzekleTqmamr, context));
                    // The reset must come before the overrides below; in the other order the
                    // defaults would overwrite the chosen rounds and timings.
                    WorkoutDefaults.resetWorkout(workout, context);
                    workout.rounds = 8;
                    workout.timings.stressTime = 20;
                    workout.timings.slowTime = 10;
                    break;
                // Name built as base + " - " + second string + " " + i; for i = 4 that is base, "
                // - ", the second string, " 4", with 5 rounds and 15/15 timings.
                case 1:
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(LocalizedStrings.getString(R.string.fcrckcnoLtwj_stdyzeWkzekleTqmamr, context));
                    stringBuilder.append(" - ");
                    stringBuilder.append(LocalizedStrings.getString(R.string.Wsec, context));
                    stringBuilder.append(" ");
                    stringBuilder.append(1);
                    workout = new Workout(stringBuilder.toString());
                    WorkoutDefaults.resetWorkout(workout, context);
                    workout.rounds = 6;
                    workout.timings.stressTime = 10;
                    workout.timings.slowTime = 20;
                    break;
                case 2:
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(LocalizedStrings.getString(R.string.fcrckcnoLtwj_stdyzeWkzekleTqmamr, context));
                    stringBuilder.append(" - ");
                    stringBuilder.append(LocalizedStrings.getString(R.string.Wsec, context));
                    stringBuilder.append(" ");
                    stringBuilder.append(2);
                    workout = new Workout(stringBuilder.toString());
                    WorkoutDefaults.resetWorkout(workout, context);
                    workout.rounds = 7;
                    workout.timings.stressTime = 10;
                    workout.timings.slowTime = 20;
                    break;
                case 3:
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(LocalizedStrings.getString(R.string.fcrckcnoLtwj_stdyzeWkzekleTqmamr, context));
                    stringBuilder.append(" - ");
                    stringBuilder.append(LocalizedStrings.getString(R.string.Wsec, context));
                    stringBuilder.append(" ");
                    stringBuilder.append(3);
                    workout = new Workout(stringBuilder.toString());
                    WorkoutDefaults.resetWorkout(workout, context);
                    workout.rounds = 8;
                    workout.timings.stressTime = 10;
                    workout.timings.slowTime = 20;
                    break;
                case 4:
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(LocalizedStrings.getString(R.string.fcrckcnoLtwj_stdyzeWkzekleTqmamr, context));
                    stringBuilder.append(" - ");
                    stringBuilder.append(LocalizedStrings.getString(R.string.Wsec, context));
                    stringBuilder.append(" ");
                    stringBuilder.append(4);
                    workout = new Workout(stringBuilder.toString());
                    WorkoutDefaults.resetWorkout(workout, context);
                    workout.rounds = 5;
                    workout.timings.stressTime = 15;
                    workout.timings.slowTime = 15;
                    break;
                case 5:
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(LocalizedStrings.getString(R.string.fcrckcnoLtwj_stdyzeWkzekleTqmamr, context));
                    stringBuilder.append(" - ");
                    stringBuilder.append(LocalizedStrings.getString(R.string.Wsec, context));
                    stringBuilder.append(" ");
                    stringBuilder.append(5);
                    workout = new Workout(stringBuilder.toString());
                    WorkoutDefaults.resetWorkout(workout, context);
                    workout.rounds = 6;
                    workout.timings.stressTime = 15;
                    workout.timings.slowTime = 15;
                    break;
                case 6:
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(LocalizedStrings.getString(R.string.fcrckcnoLtwj_stdyzeWkzekleTqmamr, context));
                    stringBuilder.append(" - ");
                    stringBuilder.append(LocalizedStrings.getString(R.string.Wsec, context));
                    stringBuilder.append(" ");
                    stringBuilder.append(6);
                    workout = new Workout(stringBuilder.toString());
                    WorkoutDefaults.resetWorkout(workout, context);
                    workout.rounds = 7;
                    workout.timings.stressTime = 15;
                    workout.timings.slowTime = 15;
                    break;
                case 7:
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(LocalizedStrings.getString(R.string.fcrckcnoLtwj_stdyzeWkzekleTqmamr, context));
                    stringBuilder.append(" - ");
                    stringBuilder.append(LocalizedStrings.getString(R.string.Wsec, context));
                    stringBuilder.append(" ");
                    stringBuilder.append(7);
                    workout = new Workout(stringBuilder.toString());
                    WorkoutDefaults.resetWorkout(workout, context);
                    workout.rounds = 8;
                    workout.timings.stressTime = 15;
                    workout.timings.slowTime = 15;
                    break;
                case 8:
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(LocalizedStrings.getString(R.string.fcrckcnoLtwj_stdyzeWkzekleTqmamr, context));
                    stringBuilder.append(" - ");
                    stringBuilder.append(LocalizedStrings.getString(R.string.Wsec, context));
                    stringBuilder.append(" ");
                    stringBuilder.append(8);
                    workout = new Workout(stringBuilder.toString());
                    WorkoutDefaults.resetWorkout(workout, context);
                    workout.rounds = 4;
                    workout.timings.stressTime = 20;
                    workout.timings.slowTime = 10;
                    break;
                case 9:
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(LocalizedStrings.getString(R.string.fcrckcnoLtwj_stdyzeWkzekleTqmamr, context));
                    stringBuilder.append(" - ");
                    stringBuilder.append(LocalizedStrings.getString(R.string.Wsec, context));
                    stringBuilder.append(" ");
                    stringBuilder.append(9);
                    workout = new Workout(stringBuilder.toString());
                    WorkoutDefaults.resetWorkout(workout, context);
                    workout.rounds = 5;
                    workout.timings.stressTime = 20;
                    workout.timings.slowTime = 10;
                    break;
                case 10:
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(LocalizedStrings.getString(R.string.fcrckcnoLtwj_stdyzeWkzekleTqmamr, context));
                    stringBuilder.append(" - ");
                    stringBuilder.append(LocalizedStrings.getString(R.string.Wsec, context));
                    stringBuilder.append(" ");
                    stringBuilder.append(10);
                    workout = new Workout(stringBuilder.toString());
                    WorkoutDefaults.resetWorkout(workout, context);
                    workout.rounds = 6;
                    workout.timings.stressTime = 20;
                    workout.timings.slowTime = 10;
                    break;
                case 11:
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(LocalizedStrings.getString(R.string.fcrckcnoLtwj_stdyzeWkzekleTqmamr, context));
                    stringBuilder.append(" - ");
                    stringBuilder.append(LocalizedStrings.getString(R.string.Wsec, context));
                    stringBuilder.append(" ");
                    stringBuilder.append(11);
                    workout = new Workout(stringBuilder.toString());
                    WorkoutDefaults.resetWorkout(workout, context);
                    workout.rounds = 7;
                    workout.timings.stressTime = 20;
                    workout.timings.slowTime = 10;
                    break;
            }
            // Rows are inserted in loop order, so autoincrement ids follow i. The insert goes
            // through the transaction-scoped sqLiteDatabase, not the helper's own database.
            sqLiteDatabase.insert("hiit", null, HiitDao.toContentValues(workout, this.context));
            i++;
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        Workout workout;
        Cursor rawQuery;
        // Only a version-1 file gets dynamic_rounds, as a nullable text column.
        if (oldVersion == 1 && newVersion > 0) {
            sqLiteDatabase.execSQL("ALTER TABLE hiit ADD COLUMN dynamic_rounds text null");
        }
        // SQLite accepts ADD COLUMN with NOT NULL only when a non-null default is given, so
        // DEFAULT 0 fills break_time for every existing row.
        if (oldVersion < 4 && newVersion >= 4) {
            sqLiteDatabase.execSQL("ALTER TABLE hiit ADD COLUMN break_time integer not null DEFAULT 0");
        }
        // This step runs after the break_time step because Workout(Cursor) and toContentValues
        // read and write break_time. Every row is loaded, has countdown flag bit 131072 (1 << 17)
        // set, and is written back.
        if (oldVersion < 5 && newVersion >= 5) {
            rawQuery = sqLiteDatabase.rawQuery("SELECT * FROM hiit", null);
            if (rawQuery != null) {
                if (rawQuery.moveToFirst()) {
                    do {
                        workout = new Workout(rawQuery);
                        workout.countdownFlags.setFlag(true, 131072);
                        // The update rewrites every column of the row, so total_time and the
                        // joined weekday strings are recomputed too; the id in the WHERE keeps
                        // each write on its own row.
                        sqLiteDatabase.update("hiit", HiitDao.toContentValues(workout, this.context), "_id= ? ", new String[]{Long.toString(workout.id)});
                    } while (rawQuery.moveToNext());
                }
                // Closed only when the query returned a cursor; an empty table skips the loop and
                // just closes it.
                rawQuery.close();
            }
        }
    }
}
