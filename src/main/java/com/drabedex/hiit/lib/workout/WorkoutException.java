/*
 * Checked exception that Workout throws when JSON reading or writing fails.
 */
package com.drabedex.hiit.lib.workout;

public final class WorkoutException extends Exception
{
    public WorkoutException(String message)
    {
        super(message);
    }
}
