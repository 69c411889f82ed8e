package com.drabedex.hiit.lib.database.schedule;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.drabedex.hiit.lib.history.HistoryEntry;
import com.drabedex.utils.time.DateFormatter;

import java.util.Calendar;

class ScheduleUpdater
        extends ScheduleWriter {
    ScheduleUpdater(Context context) {
        super(context);
    }

    /**
     * Rewrites every column of the row with this entryId. Returns the number of rows changed, 0
     * when none match.
     */
    public long update(HistoryEntry historyEntry) {
        ContentValues scheduleValues = ScheduleDao.scheduleValues(historyEntry);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("_id = ");
        stringBuilder.append(historyEntry.entryId);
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
                HistoryEntry historyEntry = new HistoryEntry(query);
                instance.setTimeInMillis(historyEntry.timestamp);
                if (DateFormatter.dayOfWeek(false, instance) == dayOfWeek && historyEntry.hour == oldHour && historyEntry.minutes == oldMinute) {
                    historyEntry.hour = hour;
                    historyEntry.minutes = minute;
                    instance.set(Calendar.HOUR_OF_DAY, hour);
                    instance.set(Calendar.MINUTE, minute);
                    historyEntry.timestamp = instance.getTimeInMillis();
                    update(historyEntry);
                }
            } while (query.moveToNext());
        }
        query.close();
    }
}
