/*
 * Checks two workout rules under Robolectric: how Workout.getDuration adds phase times and enabled
 * spoken prompts, and where WorkoutValidator draws the warm-up limit. The duration test keeps one
 * workout and changes one setting at a time, so each expected value is the previous one plus or
 * minus a single effect. Voice durations saved through the shared VoiceDurations instance carry
 * over from one assertion to the next.
 */
package com.drabedex.hiit.lib.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;

import com.drabedex.hiit.lib.voice.prompts.VoiceDurations;
import com.drabedex.hiit.lib.workout.validation.WorkoutValidationException;
import com.drabedex.hiit.lib.workout.validation.WorkoutValidator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WorkoutRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void durationAddsPhasesAndTheEnabledSpokenPrompts() {
        Workout workout = new Workout("Default");
        // 10 s warm-up, 8 x (20 s + 10 s), 10 s rest, nothing spoken yet
        assertEquals(260000L, workout.getDuration(context));

        VoiceDurations voices = VoiceDurations.getInstance(context);
        // the start prompt (flag 1) and the slow-exercise cue (flag 65536, once a round); each gets
        // the 400 ms pause and is rounded up to a quarter second
        voices.saveSeconds("h", 1000);
        voices.saveSeconds("bi", 500);
        // 1000 ms + 400 ms = 1400 ms, rounded up to 1500 ms. 500 ms + 400 ms = 900 ms, rounded up
        // to 1000 ms and counted once in each of the 8 rounds.
        assertEquals(260000L + 1500L + 8 * 1000L, workout.getDuration(context));

        workout.countdownFlags.setFlag(false, 65536);
        // Clearing flag 65536 drops the 8 × 1000 ms per-round cue and leaves only the 1500 ms
        // start prompt.
        assertEquals(260000L + 1500L, workout.getDuration(context));

        // per-round timings replace the common ones
        workout.flags.setBits(true, 16);
        workout.dynamicRounds.stressTimes[0] = 50;
        // The total grows by exactly 50 − 20 = 30 s, so only round 0's fast phase changed and the
        // other per-round values still equal the common ones.
        assertEquals(260000L + 30000L + 1500L, workout.getDuration(context));
    }

    @Test
    public void validatorRefusesAWarmUpOverThirtyMinutes() throws Exception {
        Workout workout = new Workout("Long");
        // Warm-up is counted in seconds. 1800 s is the largest value accepted, and the test checks
        // both sides of that limit.
        workout.timings.warmup = 1801;
        try {
            new WorkoutValidator(workout).validate(context);
            fail("a 1801 s warm-up was accepted");
        } catch (WorkoutValidationException expected) {
        }
        workout.timings.warmup = 1800;
        new WorkoutValidator(workout).validate(context);
    }
}
