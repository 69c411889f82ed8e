/*
 * Maps Workout objects to and from rows of the hiit table. A caller must first call openWritable
 * or openReadable, which builds a new HiitDbHelper and stores its database in the public field.
 * Every other instance method uses that field. The caller closes the returned helper when done, as
 * ScheduleDao.regenerate does. The static toContentValues is shared with HiitDbHelper for seeding
 * and migration.
 */
package com.drabedex.hiit.lib.database.hiit;

import com.drabedex.hiit.lib.R;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drabedex.hiit.lib.database.HiitDbHelper;
import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.hiit.lib.workout.Workout;
import com.drabedex.hiit.lib.workout.WorkoutDataException;

public final class HiitDao {
    public SQLiteDatabase database;
    public Context context;
    public HiitDbHelper helper;

    public HiitDao(Context context) {
        // Only the application context is kept, so the DAO does not hold on to the passed context.
        this.context = context.getApplicationContext();
    }

    /**
     * Each call builds a fresh helper and replaces both helper and database.
     */
    public final HiitDbHelper openWritable() {
        helper = new HiitDbHelper(context);
        database = helper.getWritableDatabase();
        return helper;
    }

    public final HiitDbHelper openReadable() {
        helper = new HiitDbHelper(context);
        database = helper.getReadableDatabase();
        return helper;
    }

    public final long insert(Workout workout) {
        return database.insert("hiit", null, HiitDao.toContentValues(workout, context));
    }

    /**
     * The values omit _id, so an insert gets an autoincrement id and an update keeps the existing
     * one. normal_time is always stored as 0. total_time is recomputed from getDuration(context)
     * on every write.
     */
    public static ContentValues toContentValues(Workout workout, Context context) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("enabled", workout.enabled);
        contentValues.put("name", workout.name);
        contentValues.put("warmup", workout.timings.warmup);
        contentValues.put("stress_time", workout.timings.stressTime);
        contentValues.put("normal_time", 0);
        contentValues.put("slow_time", workout.timings.slowTime);
        contentValues.put("break_time", workout.timings.breakTime);
        contentValues.put("rest", workout.timings.rest);
        contentValues.put("rounds", workout.rounds);
        contentValues.put("daysofweek", workout.daysOfWeek);
        contentValues.put("flag", Long.valueOf(workout.flags.flags));
        contentValues.put("time", Long.valueOf(workout.time));
        // Each join gets a second argument of seven entries separated by "#:#".
        contentValues.put("weekhours", Workout.joinTimes(workout.getWeekHours(), "18#:#18#:#18#:#18#:#18#:#18#:#18"));
        contentValues.put("weekminutes", Workout.joinTimes(workout.getWeekMinutes(), "0#:#0#:#0#:#0#:#0#:#0#:#0"));
        contentValues.put("weekdescription", Workout.joinDescriptions(workout.getWeekDescriptions(), " #:# #:# #:# #:# #:# #:# "));
        contentValues.put("countdown", workout.countdownType.value);
        contentValues.put("description", workout.description);
        contentValues.put("countdown_flag", Long.valueOf(workout.countdownFlags.bits));
        contentValues.put("total_time", Long.valueOf(workout.getDuration(context)));
        contentValues.put("count_first_n_seconds", workout.countFirstN);
        contentValues.put("count_last_n_seconds", workout.countLastN);
        contentValues.put("count_every_n_seconds", workout.countEveryN);
        contentValues.put("dynamic_rounds", workout.dynamicRounds.toString());
        return contentValues;
    }

    /**
     * Rewrites every column of the row with the workout's id. Returns the number of rows changed.
     */
    public final int update(Workout workout) {
        // The workout's id selects the row; 0 means no row had that id.
        return database.update("hiit", HiitDao.toContentValues(workout, context), "_id = ?", new String[]{Long.toString(workout.id)});
    }

    public final Cursor queryAll() {
        // Every hiit column, sorted by name; the caller owns the cursor and must close it.
        return database.query("hiit", HiitColumns.columns, null, null, null, null, "name");
    }

    public final Workout getById(long id) throws WorkoutDataException {
        // When no row matches, the cursor is closed and a WorkoutDataException with a localized
        // message is thrown; otherwise the cursor is closed after Workout reads the first row.
        Cursor cursor = database.query(true, "hiit", HiitColumns.columns, "_id = ?", new String[]{Long.toString(id)}, null, null, null, null);
        if (!cursor.moveToFirst()) {
            cursor.close();
            throw new WorkoutDataException(LocalizedStrings.getString(R.string.nfrTdmlaIdNeHibkWcrckcnWzelSplxtcsdID, context));
        }
        Workout workout = new Workout(cursor);
        cursor.close();
        return workout;
    }

    public final int deleteById(long id) {
        // Returns the number of rows removed, 0 for an unknown id. Schedule rows pointing at the
        // id stay; ScheduleDeleter.deleteByHiitId removes them, and the inner join in
        // ScheduleBase.query already hides them.
        return database.delete("hiit", "_id = ?", new String[]{Long.toString(id)});
    }
}
