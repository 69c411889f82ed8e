/*
 * Fills the schedule table with rows for up to 30 days ahead. generate follows a workout's own
 * weekdays and per-day times through AlarmTimes.nextAlarmTime, and skips days that already have a
 * row for that workout. generateForWeekday adds one fixed weekday and time without that check.
 * Both reuse a single ScheduleEntry, overwriting its fields before each insert. scheduleValues is
 * the shared row mapping, also used by ScheduleUpdater.
 */
package com.drabedex.hiit.lib.database.schedule;

import android.content.ContentValues;
import android.content.Context;

import com.drabedex.hiit.lib.history.ScheduleEntry;
import com.drabedex.hiit.lib.workout.Workout;
import com.drabedex.utils.time.AlarmTimes;
import com.drabedex.utils.time.DateFormatter;
import com.drabedex.utils.time.WeekDays;

import java.util.Calendar;

class ScheduleWriter
        extends ScheduleBase {
    ScheduleWriter(Context context) {
        super(context);
    }

    public long insertSchedule(ScheduleEntry scheduleEntry) {
        ContentValues scheduleValues = ScheduleDao.scheduleValues(scheduleEntry);
        // Returns the new row id, or -1 when SQLiteDatabase.insert fails; no check for an existing
        // row happens here.
        return database.insert(ScheduleDao.tableName, null, scheduleValues);
    }

    /**
     * Walks forward from now, asking for the next alarm after the current search time. It stops
     * after 31 steps or once the search time passes the 30-day bound.
     */
    public void generate(Workout workout) {
        Calendar dateDaysAfter = Calendar.getInstance();
        dateDaysAfter.add(Calendar.DATE, 30);
        long timeInMillis = dateDaysAfter.getTimeInMillis();
        Calendar instance = Calendar.getInstance();
        ScheduleEntry scheduleEntry = new ScheduleEntry(workout.id);
        int i = 0;
        while (i < 31) {
            if (instance.getTimeInMillis() > timeInMillis) break;
            long previousMillis = instance.getTimeInMillis();
            Calendar nextAlarmTime = AlarmTimes.nextAlarmTime(instance, new WeekDays(workout.daysOfWeek), workout.getWeekHours(), workout.getWeekMinutes());
            // When the returned time equals the search time, nothing is written for this step.
            if (previousMillis != nextAlarmTime.getTimeInMillis()) {
                nextAlarmTime.set(Calendar.SECOND, 0);
                nextAlarmTime.set(Calendar.MILLISECOND, 0);
                // Seconds and milliseconds are cleared so stored times fall on whole minutes.
                scheduleEntry.timestamp = nextAlarmTime.getTimeInMillis();
                // scheduleValues writes hour and minutes to sch_hour and sch_minutes.
                scheduleEntry.hour = nextAlarmTime.get(Calendar.HOUR_OF_DAY);
                scheduleEntry.minutes = nextAlarmTime.get(Calendar.MINUTE);
                scheduleEntry.checked = workout.enabled;
                // Checked by workout and day start, so an existing row on that day blocks the
                // insert even if its time differs.
                if (!existsAt(scheduleEntry.getDayStartMillis(), scheduleEntry.workoutId)) {
                    insertSchedule(scheduleEntry);
                }
            }
            // The next search starts one minute after this alarm.
            nextAlarmTime.add(Calendar.MINUTE, 1);
            i++;
            instance = nextAlarmTime;
        }
    }

    /**
     * Starts today at hour:minute and steps one day at a time over up to 31 days within the 30-day
     * bound. Today counts when its weekday matches, even if the time has passed. A weekday yields
     * four or five rows, all marked enabled whatever the workout's own flag.
     */
    public void generateForWeekday(long hiitId, int dayOfWeek, int hour, int minute) {
        Calendar dateDaysAfter = Calendar.getInstance();
        dateDaysAfter.add(Calendar.DATE, 30);
        long timeInMillis = dateDaysAfter.getTimeInMillis();
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.HOUR_OF_DAY, hour);
        instance.set(Calendar.MINUTE, minute);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MILLISECOND, 0);
        ScheduleEntry scheduleEntry = new ScheduleEntry(hiitId);
        for (int day = 0; day < 31 && instance.getTimeInMillis() <= timeInMillis; day++) {
            if (DateFormatter.dayOfWeek(false, instance) == dayOfWeek) {
                scheduleEntry.timestamp = instance.getTimeInMillis();
                scheduleEntry.hour = hour;
                scheduleEntry.minutes = minute;
                scheduleEntry.checked = true;
                insertSchedule(scheduleEntry);
            }
            instance.add(Calendar.DATE, 1);
        }
    }

    /**
     * _id is left out, so inserts get a new id. sch_daytime is the start of the timestamp's day,
     * the value existsAt compares against. checked becomes 1 or 0.
     */
    public static ContentValues scheduleValues(ScheduleEntry scheduleEntry) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("sch_hiitdefid", Long.valueOf(scheduleEntry.workoutId));
        contentValues.put("sch_time", Long.valueOf(scheduleEntry.timestamp));
        contentValues.put("sch_hour", scheduleEntry.hour);
        contentValues.put("sch_minutes", scheduleEntry.minutes);
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(scheduleEntry.timestamp);
        contentValues.put("sch_daytime", DateFormatter.startOfDay(instance).getTimeInMillis());
        contentValues.put("sch_enabled", scheduleEntry.checked ? 1 : 0);
        return contentValues;
    }
}
