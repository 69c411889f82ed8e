/*
 * Column names of the schedule table, listed in the order of ScheduleBase's create statement.
 */
package com.drabedex.hiit.lib.database.schedule;

public final class ScheduleContract {

    public static final class Columns {

        public static final String[] columns = new String[] {
                "_id",
                "sch_hiitdefid",
                "sch_time",
                "sch_hour",
                "sch_minutes",
                "sch_daytime",
                "sch_enabled"
        };
    }
}
