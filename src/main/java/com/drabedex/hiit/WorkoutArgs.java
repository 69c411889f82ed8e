/*
 * Keeps workout arguments in a Bundle, either a new one or an Intent's extras, and reads the
 * workout id from it.
 */
package com.drabedex.hiit;

import android.content.Intent;
import android.os.Bundle;

public final class WorkoutArgs
{
    public Bundle extras;

    public WorkoutArgs()
    {
        extras = new Bundle();
    }

    public WorkoutArgs(Intent intent)
    {
        extras = intent.getExtras();
    }

    public final long getWorkoutId()
    {
        // Returns -1 when no id is stored.
        return extras.getLong("Hiit_WorkoutId", -1);
    }
}
