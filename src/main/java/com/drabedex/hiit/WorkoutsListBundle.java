/*
 * Holds a public Bundle for a list of workouts, with key names for names, ids, lengths and rounds,
 * but only the selected workout id can be set here.
 */
package com.drabedex.hiit;

import android.os.Bundle;

public final class WorkoutsListBundle
{
    public  Bundle bundle = new Bundle();
    private final String namesKey              = "Hiit_WorkoutsNames";
    private final String idsKey                = "Hiit_WorkoutsIds";
    private final String lengthsKey            = "Hiit_WorkoutsLengths";
    private final String roundsKey             = "Hiit_WorkoutsRounds";
    private final String selectedWorkoutIdKey  = "Hiit_WorkoutsSelectedWorkoutId";

    public final void setSelectedWorkoutId(long id)
    {
        // Overwrites any earlier selection and stores the id as a long under its own key.
        bundle.putLong(selectedWorkoutIdKey, id);
    }

}
