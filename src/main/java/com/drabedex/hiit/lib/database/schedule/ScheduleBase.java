/*
 * Base of the chain ScheduleBase, ScheduleWriter, ScheduleUpdater, ScheduleDeleter, ScheduleDao.
 * All of them share the protected database field, which ScheduleDao's open methods set and which
 * must be set before any query here runs. The class holds the create SQL for the schedule table.
 * It also builds the query that joins each schedule row to its hiit row, checks whether a workout
 * already has a row on a given day, and lists rows that clash with a weekday and time.
 */
package com.drabedex.hiit.lib.database.schedule;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.drabedex.hiit.lib.history.ScheduleEntry;
import com.drabedex.hiit.lib.history.ScheduleConflicts;
import com.drabedex.utils.time.AlarmTimes;
import com.drabedex.utils.time.DateFormatter;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class ScheduleBase {
    public static String createTableSql;
    /**
     * hiit columns appended after schedule.* in query and ScheduleDao.getById.
     */
    public static String joinColumns = "hiit.name, hiit.enabled, hiit.total_time, hiit.weekdescription";
    public static String tableName = "schedule";
    protected Context context;
    protected SQLiteDatabase database;

    static {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("create table ");
        stringBuilder.append(tableName);
        stringBuilder.append(" (_id integer primary key autoincrement, sch_hiitdefid integer not null, sch_time integer not null, sch_hour integer not null, sch_minutes integer not null,sch_daytime integer not null, sch_enabled integer not null)");
        createTableSql = stringBuilder.toString();
    }

    ScheduleBase(Context context) {
        this.context = context;
    }

    /**
     * selection is raw SQL placed after WHERE, and an empty string drops the WHERE. query("")
     * yields "SELECT schedule.*, hiit.name, ... FROM schedule JOIN hiit ON schedule.sch_hiitdefid
     * = hiit._id ORDER BY sch_time ASC". The inner join leaves out rows whose workout no longer
     * exists. The caller closes the cursor.
     */
    public final Cursor query(String selection) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("SELECT ");
        stringBuilder.append(tableName);
        stringBuilder.append(".*, ");
        stringBuilder.append(joinColumns);
        stringBuilder.append(" FROM ");
        stringBuilder.append(tableName);
        stringBuilder.append(" JOIN hiit ON ");
        stringBuilder.append(tableName);
        stringBuilder.append(".sch_hiitdefid = hiit._id");
        String empty = "";
        String where = " WHERE ";
        if (TextUtils.isEmpty(selection)) {
            where = empty;
        }
        stringBuilder.append(where);
        stringBuilder.append(selection);
        stringBuilder.append(" ORDER BY sch_time ASC");
        return database.rawQuery(stringBuilder.toString(), null);
    }

    public final Cursor queryUpcoming() {
        // Schedule columns are all prefixed sch_, so "enabled" is the hiit column: this filters on
        // the workout's flag and on times after now.
        return query("enabled = 1 AND sch_time > " + System.currentTimeMillis());
    }

    /**
     * dayTime must be a start-of-day value as stored in sch_daytime by scheduleValues; a row for
     * this workout on that day at any hour counts.
     */
    final boolean existsAt(long dayTime, long hiitId)
    {
        boolean flag = false;
        Cursor cursor = database.rawQuery((new StringBuilder()).append("SELECT _id FROM ").append(tableName).append(" WHERE sch_daytime = ? AND sch_hiitdefid = ? ").toString(), new String[] {
            Long.toString(dayTime), Long.toString(hiitId)
        });
        if(cursor != null)
        {
            flag = cursor.moveToFirst();
            cursor.close();
        }
        return flag;
    }

    /**
     * Scans every joined row of every workout. A row conflicts when its weekday, from
     * DateFormatter.dayOfWeek(false, ...), equals dayOfWeek and its hour or minute differs.
     * dayOfWeek must use that same numbering. Rows at exactly hour:minute are not counted.
     */
    public final ScheduleConflicts findConflicts(int dayOfWeek, int hour, int minute) {
        Cursor query;
        StringBuilder stringBuilder;
        query = query("");
        boolean conflict = false;
        List list = new ArrayList();
        DateFormatSymbols dateFormatSymbols = new DateFormatSymbols(Locale.getDefault());
        if (query.moveToFirst()) {
            Calendar instance = Calendar.getInstance();
            do {
                ScheduleEntry scheduleEntry = new ScheduleEntry(query);
                instance.setTimeInMillis(scheduleEntry.timestamp);
                if (DateFormatter.dayOfWeek(false, instance) == dayOfWeek && (scheduleEntry.hour != hour || scheduleEntry.minutes != minute)) {
                    conflict = true;
                    stringBuilder = new StringBuilder();
                    // The month is zero-based, so it indexes getMonths() directly.
                    stringBuilder.append(Integer.toString(instance.get(Calendar.DAY_OF_MONTH)));
                    stringBuilder.append(" ");
                    // For day 5 with month index 2, a default locale using English gives "5 March
                    // - " followed by the clock text of the timestamp.
                    stringBuilder.append(dateFormatSymbols.getMonths()[instance.get(Calendar.MONTH)]);
                    stringBuilder.append(" - ");
                    stringBuilder.append(AlarmTimes.formatMillisClock(scheduleEntry.timestamp, context));
                    list.add(stringBuilder.toString());
                }
            } while (query.moveToNext());
        }
        query.close();
        // With no conflicts, the array is empty and the flag is false.
        String[] entries = new String[list.size()];
        list.toArray(entries);
        return new ScheduleConflicts(conflict, entries);
    }
}
