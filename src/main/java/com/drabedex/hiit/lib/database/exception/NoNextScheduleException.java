/*
 * Checked exception with no message, thrown by ScheduleDao.getNextScheduleTime when no future
 * schedule row with both flags enabled exists.
 */
package com.drabedex.hiit.lib.database.exception;

public final class NoNextScheduleException
        extends Exception {
}
