/*
 * Projection for the hiit table in the same order as the create statement; HiitDao.queryAll and
 * getById pass it so Workout(Cursor) gets every column.
 */
package com.drabedex.hiit.lib.database.hiit;

import android.provider.BaseColumns;

public final class HiitColumns
        implements BaseColumns {
    public static final String[] columns = new String[]{"_id", "enabled", "name", "warmup", "stress_time", "normal_time", "slow_time", "rest", "rounds", "daysofweek", "flag", "time", "weekhours", "weekminutes", "weekdescription", "countdown", "description", "countdown_flag", "total_time", "count_first_n_seconds", "count_last_n_seconds", "count_every_n_seconds", "dynamic_rounds", "break_time"};
}
