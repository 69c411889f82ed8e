package com.drabedex.hiit.lib.database.schedule;

import android.content.ContentValues;
import android.content.Context;

import com.drabedex.hiit.lib.history.HistoryEntry;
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

    public long insertSchedule(HistoryEntry historyEntry) {
        ContentValues scheduleValues = ScheduleDao.scheduleValues(historyEntry);
        return database.insert(ScheduleDao.tableName, null, scheduleValues);
    }

    /**
     * Schedules the workout's alarms over roughly the next 30 days. It adds at most one row per
     * day and at most 31 in total.
     */
    public void generate(Workout workout) {
        Calendar dateDaysAfter = Calendar.getInstance();
        dateDaysAfter.add(Calendar.DATE, 30);
        long timeInMillis = dateDaysAfter.getTimeInMillis();
        Calendar instance = Calendar.getInstance();
        HistoryEntry historyEntry = new HistoryEntry(workout.id);
        int i = 0;
        // Stops after 31 steps or once the search point passes 30 days from now.
        while (i < 31) {
            if (instance.getTimeInMillis() > timeInMillis) break;
            long previousMillis = instance.getTimeInMillis();
            Calendar nextAlarmTime = AlarmTimes.nextAlarmTime(instance, new WeekDays(workout.daysOfWeek), workout.getWeekHours(), workout.getWeekMinutes());
            // A result equal to the search point adds no row, only the one-minute step.
            if (previousMillis != nextAlarmTime.getTimeInMillis()) {
                // Seconds and milliseconds are zeroed so stored times fall on whole minutes.
                nextAlarmTime.set(Calendar.SECOND, 0);
                nextAlarmTime.set(Calendar.MILLISECOND, 0);
                historyEntry.timestamp = nextAlarmTime.getTimeInMillis();
                // scheduleValues writes hour and minutes to sch_hour and sch_minutes.
                historyEntry.hour = nextAlarmTime.get(Calendar.HOUR_OF_DAY);
                historyEntry.minutes = nextAlarmTime.get(Calendar.MINUTE);
                historyEntry.checked = workout.enabled;
                // Checked against the day start, as stored in sch_daytime, so a day already
                // holding this workout gets no second row.
                if (!existsAt(historyEntry.getDayStartMillis(), historyEntry.workoutId)) {
                    insertSchedule(historyEntry);
                }
            }
            // Stepping one minute past the alarm makes the next search find the following one. For
            // example, an alarm at Monday 18:00 resumes the search at 18:01.
            nextAlarmTime.add(Calendar.MINUTE, 1);
            i++;
            instance = nextAlarmTime;
        }
    }

    /**
     * Adds hour:minute on each matching weekday from today up to 30 days ahead. Today counts even
     * if that time has already passed. No existence check is made here.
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
        HistoryEntry historyEntry = new HistoryEntry(hiitId);
        for (int day = 0; day < 31 && instance.getTimeInMillis() <= timeInMillis; day++) {
            // dayOfWeek must use the numbering returned by DateFormatter.dayOfWeek(false, ...).
            if (DateFormatter.dayOfWeek(false, instance) == dayOfWeek) {
                historyEntry.timestamp = instance.getTimeInMillis();
                historyEntry.hour = hour;
                historyEntry.minutes = minute;
                historyEntry.checked = true;
                insertSchedule(historyEntry);
            }
            instance.add(Calendar.DATE, 1);
        }
    }

    public static ContentValues scheduleValues(HistoryEntry historyEntry) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("sch_hiitdefid", Long.valueOf(historyEntry.workoutId));
        contentValues.put("sch_time", Long.valueOf(historyEntry.timestamp));
        contentValues.put("sch_hour", historyEntry.hour);
        contentValues.put("sch_minutes", historyEntry.minutes);
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(historyEntry.timestamp);
        // sch_daytime holds the start of the entry's day, the value existsAt matches on.
        contentValues.put("sch_daytime", DateFormatter.startOfDay(instance).getTimeInMillis());
        contentValues.put("sch_enabled", historyEntry.checked ? 1 : 0);
        return contentValues;
    }
}
