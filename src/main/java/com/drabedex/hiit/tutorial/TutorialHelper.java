/*
 * Records and starts tutorials. Each type has its own shared-preferences key, and launch marks
 * that key as seen before opening the matching activity, so isTutorialPending returns false from
 * then on.
 */
package com.drabedex.hiit.tutorial;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

public final class TutorialHelper
{
    public static boolean isTutorialPending(TutorialType type,  Context context)
    {
        // Only the key's presence counts, not the stored boolean.
        return !PreferenceManager.getDefaultSharedPreferences(context).contains(getPreferenceKey(type));
    }

    private static String getPreferenceKey(TutorialType type)
    {
        // Enum toString gives the constant name, so SCHEDULE maps to cb_SCHEDULE.
        return "cb_" + type.toString();
    }

    public static void launch(TutorialType type, Context context)
    {
        PreferenceManager.getDefaultSharedPreferences(context)
                         .edit()
                         .putBoolean(getPreferenceKey(type), true)
                         .commit();

        Class<?> activityClass = (type == TutorialType.WORKOUT_EDIT
                                    ? EditWorkoutTutorialActivity.class
                                    : type == TutorialType.INTRO_HIIT
                                    ? IntroHiitTutorialActivity.class
                                    : BaseTutorialActivity.class);

        Intent i = new Intent(context, activityClass);
        // Passes the stored int, for example 3 for SCHEDULE, which BaseTutorialActivity turns back
        // into a type with fromValue.
        i.putExtra("cb_", type.value);
        context.startActivity(i);
    }
}
