/*
 * Checked exception carrying only a message, with no cause attached.
 */
package com.drabedex.hiit.lib.workout;

public final class WorkoutDataException extends Exception
{
    public WorkoutDataException(String message)
    {
        super(message);
    }
}
