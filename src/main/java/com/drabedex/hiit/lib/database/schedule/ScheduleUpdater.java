/*
 * Rewrites schedule rows in place through scheduleValues, keyed by entry id. updateTime is the one
 * bulk change: it moves one workout's slot on a given weekday to a new hour and minute.
 */
package com.drabedex.hiit.lib.database.schedule;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.drabedex.hiit.lib.history.ScheduleEntry;
import com.drabedex.utils.time.DateFormatter;

import java.util.Calendar;

class ScheduleUpdater
        extends ScheduleWriter {
    ScheduleUpdater(Context context) {
        super(context);
    }

    /**
     * Every column is rewritten from the entry, including sch_daytime recomputed from the
     * timestamp; the result is the number of rows changed.
     */
    public long update(ScheduleEntry scheduleEntry) {
        ContentValues scheduleValues = ScheduleDao.scheduleValues(scheduleEntry);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("_id = ");
        stringBuilder.append(scheduleEntry.entryId);
        return database.update(tableName, scheduleValues, stringBuilder.toString(), null);
    }

    /**
     * Moves this workout's rows on dayOfWeek at oldHour:oldMinute to hour:minute, keeping the
     * date. Seconds stay as stored, which is zero for rows from generate. sch_daytime is
     * recomputed and stays on the same day.
     */
    public void updateTime(long hiitId, int dayOfWeek, int oldHour, int oldMinute, int hour, int minute) {
        Cursor query = query("sch_hiitdefid = " + hiitId);
        if (query.moveToFirst()) {
            Calendar instance = Calendar.getInstance();
            do {
                ScheduleEntry scheduleEntry = new ScheduleEntry(query);
                instance.setTimeInMillis(scheduleEntry.timestamp);
                // A row must match the weekday and the old hour and minute together. Moving Monday
                // 07:30 to 08:15 leaves Monday rows at other times, and other days, untouched.
                if (DateFormatter.dayOfWeek(false, instance) == dayOfWeek && scheduleEntry.hour == oldHour && scheduleEntry.minutes == oldMinute) {
                    scheduleEntry.hour = hour;
                    scheduleEntry.minutes = minute;
                    instance.set(Calendar.HOUR_OF_DAY, hour);
                    instance.set(Calendar.MINUTE, minute);
                    scheduleEntry.timestamp = instance.getTimeInMillis();
                    update(scheduleEntry);
                }
            } while (query.moveToNext());
        }
        query.close();
    }
}
