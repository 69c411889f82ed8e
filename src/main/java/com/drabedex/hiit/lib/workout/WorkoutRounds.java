/*
 * Holds per-round names and stress, slow and break times for one workout, in parallel arrays
 * indexed by round. They are either filled from the workout's shared timings or parsed from the
 * '#' and '@' string that toString writes. The getters return 0, or an empty name, past the end of
 * the arrays.
 */
package com.drabedex.hiit.lib.workout;

import android.text.TextUtils;

public final class WorkoutRounds
{
    /**
     * Read only for rounds and timings, while constructing or resetting.
     */
    private Workout  workout;

    /**
     * Parallel arrays that all share one length, which only construction, parsing and
     * ensureCapacity change.
     */
    public String[]  names;
    public int[]     stressTimes;
    public int[]     slowTimes;
    public int[]     breakTimes;

    /**
     * Rounds are stored as "name@stressTime@extraTime@slowTime@breakTime" entries separated by '#'.
     */
    public WorkoutRounds(Workout workout)
    {
        this("", workout);
    }

    /**
     * The workout's rounds and timings must already be set, since the array sizes and default
     * times come from them.
     */
    public WorkoutRounds(String roundsString, Workout workout)
    {
        this.workout = workout;

        names = new String[workout.rounds];
        stressTimes = new int[workout.rounds];
        slowTimes = new int[workout.rounds];
        breakTimes = new int[workout.rounds];

        if (TextUtils.isEmpty(roundsString))
        {
            resetDefaults();
        }
        else
        {
            parseRounds(roundsString);
        }
    }

    /**
     * Copies the workout's shared times into every round and leaves the names blank.
     */
    private void resetDefaults()
    {
        for (int i = 0; i < workout.rounds; i++)
        {
            names[i] = "";
            stressTimes[i] = workout.timings.stressTime;
            slowTimes[i] = workout.timings.slowTime;
            breakTimes[i] = workout.timings.breakTime;
        }
    }

    private void parseRounds(String roundsString)
    {
        // String.split drops trailing empty strings, so a string made only of '#' characters gives
        // no entries and falls back to the defaults.
        String[] entries = roundsString.split("#");
        if (entries == null || entries.length == 0)
        {
            resetDefaults();
        }
        else
        {
            // More entries than rounds grows the arrays to fit; fewer entries leave the remaining
            // rounds with null names and zero times, not the shared defaults.
            if (entries.length > workout.rounds)
            {
                names = new String[entries.length];
                stressTimes = new int[entries.length];
                slowTimes = new int[entries.length];
                breakTimes = new int[entries.length];
            }

            for (int i = 0; i < entries.length; i++)
            {
                // For example "Sprint@20@0@10@5" gives the name Sprint, stress 20, slow 10 and
                // break 5; an entry with a different field count is skipped, and an unparseable
                // number leaves 0.
                String[] fields = entries[i].split("@");
                if (fields != null && fields.length == 4 || fields.length == 5)
                {
                    names[i] = fields[0];
                    try
                    {
                        stressTimes[i] = Integer.parseInt(fields[1]);
                    }
                    catch (NumberFormatException e)
                    {
                    }
                    // the extra time field at index 2 is ignored
                    try
                    {
                        slowTimes[i] = Integer.parseInt(fields[3]);
                    }
                    catch (NumberFormatException e)
                    {
                    }
                    if (fields.length == 5)
                    {
                        try
                        {
                            breakTimes[i] = Integer.parseInt(fields[4]);
                        }
                        catch (NumberFormatException e)
                        {
                        }
                    }
                }
            }
        }
    }

    public final String getName(int round)
    {
        // Indices past the end read as empty or zero, but a negative index still throws.
        if (round >= names.length)
        {
            return "";
        }
        else if (TextUtils.isEmpty(names[round]))
        {
            return "";
        }
        return names[round];
    }

    public final int getStressTime(int round)
    {
        if (round >= stressTimes.length)
        {
            return 0;
        }
        return stressTimes[round];
    }

    public final int getSlowTime(int round)
    {
        if (round >= slowTimes.length)
        {
            return 0;
        }
        return slowTimes[round];
    }

    public final int getBreakTime(int round)
    {
        if (round >= breakTimes.length)
        {
            return 0;
        }
        return breakTimes[round];
    }

    @Override
    public final String toString()
    {
        StringBuilder result = new StringBuilder();
        // Writes one entry per array slot, always with five fields and 0 as the extra time, so
        // that parseRounds can read it back.
        for (int i = 0; i < names.length; i++)
        {
            result.append(getName(i) + "@" + getStressTime(i) + "@0@" + getSlowTime(i) + "@"
                + getBreakTime(i));
            if (i != names.length - 1)
            {
                result.append("#");
            }
        }
        return result.toString();
    }

    /**
     * Grows all four arrays to size, keeping the existing values and leaving new slots null or 0;
     * it never shrinks them.
     */
    public final void ensureCapacity(int size)
    {
        if (size > names.length)
        {
            String[] oldNames = names.clone();
            int[] oldStressTimes = stressTimes.clone();
            int[] oldSlowTimes = slowTimes.clone();
            int[] oldBreakTimes = breakTimes.clone();

            names = new String[size];
            stressTimes = new int[size];
            slowTimes = new int[size];
            breakTimes = new int[size];

            for (int i = 0; i < oldNames.length; i++)
            {
                names[i] = oldNames[i];
                stressTimes[i] = oldStressTimes[i];
                slowTimes[i] = oldSlowTimes[i];
                breakTimes[i] = oldBreakTimes[i];
            }
        }
    }
}
