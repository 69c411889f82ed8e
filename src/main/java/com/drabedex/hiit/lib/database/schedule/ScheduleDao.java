/*
 * Public entry point for the schedule table, inheriting the write, update and delete steps.
 * openWritable or openReadable sets the shared database field, which every inherited method needs.
 * The class itself adds a lookup of the next enabled schedule time, a single joined row by id, and
 * regenerate. regenerate prunes past rows and refills the next 30 days from every workout.
 */
package com.drabedex.hiit.lib.database.schedule;

import com.drabedex.hiit.lib.R;

import android.content.Context;
import android.database.Cursor;

import com.drabedex.hiit.lib.database.HiitDbHelper;
import com.drabedex.hiit.lib.database.exception.NoNextScheduleException;
import com.drabedex.hiit.lib.database.hiit.HiitDao;
import com.drabedex.hiit.lib.history.ScheduleEntry;
import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.hiit.lib.workout.Workout;
import com.drabedex.hiit.lib.workout.WorkoutDataException;

public final class ScheduleDao
        extends ScheduleDeleter {
    public HiitDbHelper helper;

    public ScheduleDao(Context context) {
        super(context);
    }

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

    public final long getNextScheduleTime() throws NoNextScheduleException {
        // Both the schedule row's sch_enabled and the workout's enabled must be 1, and only the
        // earliest future time is read.
        Cursor rawQuery = database.rawQuery("SELECT sch_time FROM " + tableName + " JOIN hiit ON " + tableName + ".sch_hiitdefid = hiit._id WHERE sch_time > ? AND sch_enabled = ? AND enabled = ?  ORDER BY sch_time ASC", new String[]{Long.toString(System.currentTimeMillis()), "1", "1"});
        if (!rawQuery.moveToFirst()) {
            rawQuery.close();
            throw new NoNextScheduleException();
        }
        long time = rawQuery.getLong(0);
        rawQuery.close();
        return time;
    }

    public final ScheduleEntry getById(long id)
            throws WorkoutDataException {
        // Same join and columns as ScheduleBase.query, narrowed to one schedule _id.
        Cursor rawQuery = database.rawQuery("SELECT " + tableName + ".*, " + joinColumns + " FROM " + tableName + " JOIN hiit ON " + tableName + ".sch_hiitdefid = hiit._id WHERE " + tableName + "._id = ? ", new String[]{Long.toString(id)});
        if (!rawQuery.moveToFirst()) {
            rawQuery.close();
            throw new WorkoutDataException(LocalizedStrings.getString(R.string.nfr_okbaufpuDeyzwwtakv_pypvuIsNfSqhwzcfaDpjyytbfwWildGcrvyID, context));
        }
        ScheduleEntry scheduleEntry = new ScheduleEntry(rawQuery);
        rawQuery.close();
        return scheduleEntry;
    }

    /**
     * Needs openWritable first because it deletes and inserts through this DAO's database.
     * Workouts are read through a separate HiitDao with its own helper, closed at the end.
     * generate skips days that already hold a row for a workout, so calling this again adds no
     * duplicate per workout and day.
     */
    public final void regenerate() {
        super.deleteExpired();
        HiitDao hiitDao = new HiitDao(context);
        hiitDao.openReadable();
        Cursor queryAll = hiitDao.queryAll();
        if (queryAll.moveToFirst()) {
            do {
                super.generate(new Workout(queryAll));
            } while (queryAll.moveToNext());
        }
        queryAll.close();
        hiitDao.helper.close();
    }
}
