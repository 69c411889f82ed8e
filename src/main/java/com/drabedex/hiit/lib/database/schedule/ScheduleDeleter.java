/*
 * Delete operations on the schedule table, all using the database field set by ScheduleDao.
 */
package com.drabedex.hiit.lib.database.schedule;

import android.content.Context;
import android.database.Cursor;

import com.drabedex.hiit.lib.history.ScheduleEntry;
import com.drabedex.utils.time.DateFormatter;

import java.util.Calendar;

class ScheduleDeleter
        extends ScheduleUpdater {
    ScheduleDeleter(Context context) {
        super(context);
    }

    public void deleteAll() {
        database.delete(tableName, null, null);
    }

    /**
     * Cutoff is today at 00:00:01 local time. At 15:00, a row at 09:00 today stays, while one at
     * 23:00 yesterday or exactly 00:00:00 today is removed.
     */
    public void deleteExpired() {
        String[] whereArgs = new String[1];
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.SECOND, 1);
        instance.set(Calendar.MILLISECOND, 0);
        whereArgs[0] = Long.toString(instance.getTimeInMillis());
        database.delete(tableName, "sch_time < ? ", whereArgs);
    }

    public void deleteById(long id) {
        database.delete(tableName, "_id = ? ", new String[]{Long.toString(id)});
    }

    public void deleteByHiitId(long hiitId) {
        database.delete(tableName, "sch_hiitdefid = ? ", new String[]{Long.toString(hiitId)});
    }

    public void deleteByDayAndTime(long hiitId, int dayOfWeek, int hour, int minute) {
        // SQL narrows the rows by workout, hour and minute; the weekday is only in the timestamp,
        // so it is checked row by row below.
        Cursor query = query("sch_hiitdefid = " + hiitId + " AND " + tableName + ".sch_hour = " + hour + " AND " + tableName + ".sch_minutes = " + minute);
        if (query != null) {
            if (query.moveToFirst()) {
                Calendar instance = Calendar.getInstance();
                do {
                    ScheduleEntry scheduleEntry = new ScheduleEntry(query);
                    instance.setTimeInMillis(scheduleEntry.timestamp);
                    if (DateFormatter.dayOfWeek(false, instance) == dayOfWeek) {
                        deleteById(scheduleEntry.entryId);
                    }
                } while (query.moveToNext());
            }
            query.close();
        }
    }
}
