/*
 * Resets a workout to a preset: disabled, Whistle countdown, no warmup or rest, 8 rounds, two
 * weekday slots at 18:00, localized description texts, and most cues on.
 */
package com.drabedex.hiit.lib.workout;

import com.drabedex.hiit.lib.R;

import android.content.Context;

import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.utils.time.WeekDays;

public final class WorkoutDefaults
{
    /**
     * Starts with every cue on, then clears the cues before the first, second, third, middle and
     * last rounds.
     */
    public static void resetWorkout(Workout workout, Context context)
    {
        // unchecked
        workout.enabled = false;
        workout.initCountdownFlags();
        workout.countdownFlags.setFlag(false, 64);
        workout.countdownFlags.setFlag(false, 256);
        workout.countdownFlags.setFlag(false, 1024);
        workout.countdownFlags.setFlag(false, 4096);
        workout.countdownFlags.setFlag(false, 16384);

        workout.timings.warmup = 0;
        workout.timings.rest = 0;
        // Goes through setCountdownType so that the duration calculator is rebuilt for Whistle.
        workout.setCountdownType(CountdownType.Whistle);

        // Marks slots 0 and 3, whose hours and minutes are set to 18:00 below to match.
        workout.daysOfWeek = new WeekDays(
            new boolean[]
                {
                    true, false, false, true, false, false, false
                }).mask;
        // Time default
        workout.getWeekHours()[0] = 18;
        workout.getWeekMinutes()[0] = 0;
        // Time default
        workout.getWeekHours()[3] = 18;
        workout.getWeekMinutes()[3] = 0;
        workout.rounds = 8;
        workout.description = LocalizedStrings.getString(R.string.aboutHiit_info3, context);
        for (int i = 0; i < 7; i++)
        {
            workout.getWeekDescriptions()[i] = LocalizedStrings.getString(
                R.string.fcrckcnoLtwj_stdyzeWkzekleWupkDrhDekyzclktsd, context);
        }
        workout.flags.setBits(false, 4);
        // countEveryN is left at its current value.
        workout.countFirstN = 3;
        workout.countLastN = 3;
    }
}
