/*
 * Stores the spoken-cue settings as a long bit mask that callers set with setFlag and query
 * through one hasCue method per cue.
 */
package com.drabedex.hiit.lib.workout;

/**
 * Mutable bit set held in a long, one bit per spoken cue of a workout. Each hasCue method tests
 * the single bit of its cue, from 1 (before the rounds) to 131072 (before a break).
 */
public final class WorkoutFlags
{
    /**
     * Saved unchanged under countdown_flag by Workout.toJson and read back into the constructor.
     */
    public long bits;

    public WorkoutFlags(long flags)
    {
        bits = flags;
    }

    /**
     * bit is a mask value such as 64, not a bit index; setFlag(false, 64) on 262143 gives 262079.
     * The int mask widens to long, and when clearing, its negative inverse sign-extends with ones,
     * so bits above 31 survive.
     */
    public final void setFlag(boolean add, int bit)
    {
        if (add)
        {
            bits |= bit;
        }
        else
        {
            bits &= ~bit;
        }
    }

    public final boolean hasCueBeforeRounds()
    {
        // Each test masks one bit and compares the result with that mask, so other set bits do not
        // affect it.
        return (bits & 1) == 1;
    }

    public final boolean hasCueAfterRounds()
    {
        return (bits & 2) == 2;
    }

    public final boolean hasCueBeforeWarmUp()
    {
        return (bits & 4) == 4;
    }

    public final boolean hasCueAfterWarmUp()
    {
        return (bits & 8) == 8;
    }

    public final boolean hasCueBeforeCoolDown()
    {
        return (bits & 16) == 16;
    }

    public final boolean hasCueAfterCoolDown()
    {
        return (bits & 32) == 32;
    }

    public final boolean hasCueBeforeFirstRound()
    {
        return (bits & 64) == 64;
    }

    public final boolean hasCueAfterFirstRound()
    {
        return (bits & 128) == 128;
    }

    public final boolean hasCueBeforeSecondRound()
    {
        return (bits & 256) == 256;
    }

    public final boolean hasCueAfterSecondRound()
    {
        return (bits & 512) == 512;
    }

    public final boolean hasCueBeforeThirdRound()
    {
        return (bits & 1024) == 1024;
    }

    public final boolean hasCueAfterThirdRound()
    {
        return (bits & 2048) == 2048;
    }

    public final boolean hasCueBeforeMiddleRound()
    {
        return (bits & 4096) == 4096;
    }

    public final boolean hasCueAfterMiddleRound()
    {
        return (bits & 8192) == 8192;
    }

    public final boolean hasCueBeforeLastRound()
    {
        return (bits & 16384) == 16384;
    }

    public final boolean hasCueAfterLastRound()
    {
        return (bits & 32768) == 32768;
    }

    public final boolean hasCueBeforeSlowExercise()
    {
        return (bits & 65536) == 65536;
    }

    public final boolean hasCueBeforeBreak()
    {
        return (bits & 131072) == 131072;
    }
}
