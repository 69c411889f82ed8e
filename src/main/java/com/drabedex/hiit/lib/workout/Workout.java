/*
 * Holds one workout's settings: name, on/off state, shared phase timings, round count, per-round
 * overrides, a weekly schedule and countdown cue options. A workout can be built with defaults,
 * from a database row read by column index, or from a JSON object, and toJson writes the JSON form
 * back. The per-weekday hours, minutes and descriptions are kept as seven-element arrays and
 * stored as seven values joined by "#:#". WorkoutRounds is always built after rounds and timings
 * are set, because it sizes its arrays from rounds and copies the timings. The duration is
 * computed by a calculator that is chosen from the countdown type and created lazily.
 */
package com.drabedex.hiit.lib.workout;

import com.drabedex.hiit.lib.R;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.hiit.lib.workout.duration.AltDurationCalculator;
import com.drabedex.hiit.lib.workout.duration.DurationProvider;
import com.drabedex.hiit.lib.workout.duration.MetricDurationCalculator;
import com.drabedex.hiit.lib.workout.timing.WorkoutTiming;

import org.json.JSONException;
import org.json.JSONObject;

public final class Workout
{
    /**
     * Null after every constructor; getDuration builds it on first use and setCountdownType
     * rebuilds it.
     */
    private DurationProvider durationCalculator;

    public long             id;

    public String           name;

    public boolean          enabled;

    /**
     * Shared phase lengths; the per-round values in dynamicRounds replace the stress and slow
     * times only when flags reports per-round times.
     */
    public WorkoutTiming timings;

    public int              rounds;

    public int              daysOfWeek;

    public BitFlags         flags;

    public long             time;

    /**
     * Seven entries, one per weekday slot, with the same indices as weekMinutes and
     * weekDescriptions.
     */
    private int[]           weekHours;

    private int[]           weekMinutes;

    private String[]        weekDescriptions;

    public CountdownType    countdownType;
    /**
     * Its arrays are sized from rounds when it is built, so changing rounds afterwards leaves them
     * at their old length unless ensureCapacity is called.
     */
    public WorkoutRounds    dynamicRounds;

    public String           description;

    public WorkoutFlags     countdownFlags;

    /**
     * Builds a new workout with 8 rounds, a TTS countdown, every cue enabled, 18:00 in every
     * weekday slot and blank descriptions; id, time, daysOfWeek and the count fields stay 0 and
     * description stays null.
     */
    public Workout(String name)
    {
        this.enabled = true;
        this.name = name;
        timings = new WorkoutTiming();
        this.rounds = 8;
        countdownFlags = new WorkoutFlags(0);
        flags = new BitFlags(0);
        // Parsing the default string yields seven 18s.
        weekHours = parseTimes(
            "18#:#18#:#18#:#18#:#18#:#18#:#18", 18, 23,
            "18#:#18#:#18#:#18#:#18#:#18#:#18", new String[]
                {
                    "18", "18", "18", "18", "18", "18", "18"
                });
        weekMinutes = parseTimes(
            "0#:#0#:#0#:#0#:#0#:#0#:#0", 0, 59,
            "0#:#0#:#0#:#0#:#0#:#0#:#0", new String[]
                {
                    "0", "0", "0", "0", "0", "0", "0"
                });
        // The seven single spaces split into seven entries, which are trimmed to empty strings.
        weekDescriptions = splitDescriptions(" #:# #:# #:# #:# #:# #:# ",
            " #:# #:# #:# #:# #:# #:# ");
        countdownType = CountdownType.TTS;
        // Must follow the timings and rounds assignments, since WorkoutRounds sizes its arrays
        // from rounds and copies the shared times into every slot.
        dynamicRounds = new WorkoutRounds(this);
        // countdownFlags starts at 0, so after this every cue bit from 1 through 131072 is set and
        // bits equals 262143.
        initCountdownFlags();
        flags.setBits(true, 4);
    }

    /**
     * Reads a row by fixed column index, so the query must return columns in the order used here:
     * id at 0, enabled at 1, name at 2, rounds at 8, and so on up to the dynamic rounds at 22.
     */
    public Workout(Cursor cursor)
    {
        this.id = cursor.getLong(0);
        this.name = cursor.getString(1 + 1);
        // Any stored value other than 1 reads as disabled.
        this.enabled = cursor.getInt(0 + 1) == 1;
        timings = new WorkoutTiming(cursor);
        this.rounds = cursor.getInt(1 + 7);
        daysOfWeek = cursor.getInt(1 + 8);
        flags = new BitFlags(cursor.getLong(1 + 9));
        time = cursor.getLong(1 + 10);
        // Empty or malformed stored strings fall back to the defaults inside parseTimes.
        weekHours = parseTimes(
            cursor.getString(1 + 11), 18, 23,
            "18#:#18#:#18#:#18#:#18#:#18#:#18", new String[]
                {
                    "18", "18", "18", "18", "18", "18", "18"
                });
        weekMinutes = parseTimes(
            cursor.getString(1 + 12), 0, 59,
            "0#:#0#:#0#:#0#:#0#:#0#:#0", new String[]
                {
                    "0", "0", "0", "0", "0", "0", "0"
                });
        weekDescriptions = splitDescriptions(cursor.getString(1 + 13),
            " #:# #:# #:# #:# #:# #:# ");
        // Null when the stored code is neither 0 nor 1.
        countdownType = CountdownType.fromValue(cursor.getInt(1 + 14));
        description = cursor.getString(1 + 15);
        countdownFlags = new WorkoutFlags(cursor.getLong(1 + 16));

        countFirstN = cursor.getInt(1 + 18);
        countLastN = cursor.getInt(1 + 19);
        countEveryN = cursor.getInt(1 + 20);
        // Built last, after rounds and timings, because WorkoutRounds reads both.
        dynamicRounds = new WorkoutRounds(cursor.getString(1 + 21), this);
    }

    /**
     * Reads the layout that toJson writes. Every key is required except description and
     * dynamic_rounds; a missing key or a wrong type throws JSONException, which is rethrown as a
     * WorkoutException.
     */
    public Workout(JSONObject data, Context context) throws WorkoutException
    {
        // Holds the key being read so the error message can name the one that failed.
        String key = "";
        try
        {
            key = "name";
            this.name = data.getString(key);
            key = "enabled";
            this.enabled = data.getBoolean(key);
            timings = new WorkoutTiming(data);
            key = "rounds";
            this.rounds = data.getInt(key);

            key = "daysofweek";
            this.daysOfWeek = data.getInt(key);
            key = "flag";
            flags = new BitFlags(data.getLong(key));
            key = "time";
            this.time = data.getLong(key);
            
            key = "weekhours";
            weekHours = parseTimes(
                data.getString(key), 18, 23,
                "18#:#18#:#18#:#18#:#18#:#18#:#18", new String[]
                    {
                        "18", "18", "18", "18", "18", "18", "18"
                    });
            key = "weekminutes";
            weekMinutes = parseTimes(data.getString(key), 0, 59,
                "0#:#0#:#0#:#0#:#0#:#0#:#0", new String[]
                    {
                        "0", "0", "0", "0", "0", "0", "0"
                    });
            key = "weekdescription";
            weekDescriptions = splitDescriptions(data.getString(key),
                " #:# #:# #:# #:# #:# #:# ");
            key = "countdown";
            countdownType = CountdownType.fromValue(data.getInt(key));
            key = "description";
            if (data.has(key))
            {
                description = data.getString(key);
            }
            key = "countdown_flag";
            countdownFlags = new WorkoutFlags(data.getLong(key));
            key = "count_first_n_seconds";
            countFirstN = data.getInt(key);
            key = "count_last_n_seconds";
            countLastN = data.getInt(key);
            key = "count_every_n_seconds";
            countEveryN = data.getInt(key);

            key = "dynamic_rounds";
            if (data.has(key))
            {
                dynamicRounds = new WorkoutRounds(data.getString(key), this);
            }
            else
            {
                // With no stored rounds, bit 16 is cleared so getLongestPhase uses the shared timings,
                // and every round copies them.
                flags.setBits(false, 16);
                dynamicRounds = new WorkoutRounds("", this);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            // The message is a localized prefix followed by the failing key, for example the
            // prefix plus "rounds".
            throw new WorkoutException(LocalizedStrings
                .getString(R.string.rbfgUvuxcpTeCrxrcsHaebDawtryeihe, context) + key);
        }
    }

    /**
     * Writes the keys the JSON constructor reads, with the shared timings flattened into the
     * top-level keys warmup, stress_time, slow_time, break_time and rest. A failing put becomes a
     * WorkoutException that names the key.
     */
    public final JSONObject toJson(Context context) throws WorkoutException
    {
        String key = "";
        JSONObject json = new JSONObject();
        try
        {
            key = "name";
            json.put(key, name);
            key = "enabled";
            json.put(key, enabled);
            key = "warmup";
            json.put(key, timings.warmup);
            key = "stress_time";
            json.put(key, timings.stressTime);
            key = "slow_time";
            json.put(key, timings.slowTime);
            key = "break_time";
            json.put(key, timings.breakTime);
            key = "rest";
            json.put(key, timings.rest);
            key = "rounds";
            json.put(key, rounds);
            key = "daysofweek";
            json.put(key, daysOfWeek);
            key = "flag";
            json.put(key, flags.flags);
            key = "time";
            json.put(key, time);
            key = "weekhours";
            json.put(key, joinTimes(weekHours, "18#:#18#:#18#:#18#:#18#:#18#:#18"));
            key = "weekminutes";
            json.put(key, joinTimes(weekMinutes, "0#:#0#:#0#:#0#:#0#:#0#:#0"));
            key = "weekdescription";
            json.put(key, joinDescriptions(weekDescriptions, " #:# #:# #:# #:# #:# #:# "));
            key = "countdown";
            json.put(key, countdownType.value);
            key = "description";
            // org.json removes the mapping when the value is null, and the reader accepts this
            // because description is optional.
            json.put(key, description);
            key = "countdown_flag";
            json.put(key, countdownFlags.bits);
            key = "count_first_n_seconds";
            json.put(key, countFirstN);
            key = "count_last_n_seconds";
            json.put(key, countLastN);
            key = "count_every_n_seconds";
            json.put(key, countEveryN);
            
            key = "dynamic_rounds";
            // Uses WorkoutRounds.toString, whose format parseRounds reads back.
            json.put(key, dynamicRounds.toString());
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            throw new WorkoutException(LocalizedStrings
                .getString(R.string.rbfgUvuxcpTeCrxrcsHaebDawtryeihe, context) + key);
        }
        return json;
    }

    // ----------------------------------------------------------------------------------
    // ---------------------- time settings ---------------------------------------------
    // ----------------------------------------------------------------------------------
    private static int[] parseTimes(String timeStr, int min, int max,
        String defaultValue, String[] defaultArray)
    {
        // Turns seven "#:#"-separated integers into an array. An empty input uses defaultValue, a
        // count other than seven uses defaultArray, and each entry below 0, above max or not a
        // number becomes min; with max 23 and min 18, "25" becomes 18, "x" becomes 18 and "7"
        // stays 7.
        String[] arr;
        if (!TextUtils.isEmpty(timeStr))
        {
            arr = timeStr.split("#:#");
        }
        else
        {
            arr = defaultValue.split("#:#");
        }
        // String.split drops trailing empty strings, so a shorter string, or one ending in empty
        // slots, gives fewer than seven values and falls back to defaultArray.
        if (arr == null || arr.length != 7)
        {
            arr = defaultArray;
        }
        int[] result = new int[7];
        for (int i = 0; i < 7; i++)
        {
            int val;
            try
            {
                val = Integer.parseInt(arr[i]);
                // The lower bound is 0, not min, so an hour of 5 is kept even though min is 18.
                if (val < 0 || val > max)
                {
                    val = min;
                }
            }
            catch (NumberFormatException e)
            {
                e.printStackTrace();
                val = min;
            }
            result[i] = val;
        }
        return result;
    }

    /**
     * Splits seven "#:#"-separated descriptions and trims each one; any other count gives seven
     * empty strings.
     */
    public static String[] splitDescriptions(String str, String defaultValue)
    {
        String[] array;
        if (!TextUtils.isEmpty(str))
        {
            array = str.split("#:#");
        }
        else
        {
            array = defaultValue.split("#:#");
        }
        if (array == null || array.length != 7)
        {
            array = new String[]
                {
                "", "", "", "", "", "", ""
                };
        }
        for (int i = 0; i < 7; i++)
        {
            // Trimming turns the single-space placeholders written by joinDescriptions back into
            // empty strings.
            array[i] = array[i].trim();
        }
        return array;
    }

    /**
     * Returns the live array, so callers such as WorkoutDefaults write times in place; a missing
     * or wrong-length array is replaced by seven zeros.
     */
    public final int[] getWeekHours()
    {
        if (weekHours == null || weekHours.length != 7)
        {
            weekHours = new int[7];
        }
        return weekHours;
    }

    public final int[] getWeekMinutes()
    {
        if (weekMinutes == null || weekMinutes.length != 7)
        {
            weekMinutes = new int[7];
        }
        return weekMinutes;
    }

    public final String[] getWeekDescriptions()
    {
        if (weekDescriptions == null || weekDescriptions.length != 7)
        {
            // The replacement array holds nulls, not empty strings.
            weekDescriptions = new String[7];
        }
        return weekDescriptions;
    }

    /**
     * Use this instead of assigning countdownType so that the duration calculator is rebuilt to
     * match.
     */
    public final void setCountdownType(CountdownType countdownType)
    {
        this.countdownType = countdownType;
        createDurationCalculator();
    }

    /**
     * Joins seven descriptions with "#:#" and writes a single space for each empty or null one, so
     * String.split in splitDescriptions still sees seven entries even when the last ones are
     * empty; an array not of length seven writes defaultValue instead.
     */
    public static String joinDescriptions(String[] ds, String defaultValue)
    {
        String str;
        if (ds == null || ds.length != 7)
        {
            str = defaultValue;
        }
        else
        {
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(ds[0]))
            {
                builder.append(ds[0]);
            }
            else
            {
                builder.append(" ");
            }
            for (int i = 1; i < 7; i++)
            {
                if (!TextUtils.isEmpty(ds[i]))
                {
                    builder.append("#:#" + ds[i]);
                }
                else
                {
                    builder.append("#:# ");
                }
            }
            str = builder.toString();
        }
        return str;
    }

    /**
     * Inverse of parseTimes: {18, 18, 18, 18, 18, 18, 18} becomes
     * "18#:#18#:#18#:#18#:#18#:#18#:#18"; a null or wrong-length array writes defaultValue.
     */
    public static String joinTimes(int[] hours, String defaultValue)
    {
        String timeStr;
        if (hours == null || hours.length != 7)
        {
            timeStr = defaultValue;
        }
        else
        {
            StringBuilder builder = new StringBuilder(Integer.toString(hours[0]));
            for (int i = 1; i < 7; i++)
            {
                builder.append("#:#");
                builder.append(Integer.toString(hours[i]));
            }
            timeStr = builder.toString();
        }
        return timeStr;
    }

    // Countdown ----------------------------------------------------------------------------------
    public final void initCountdownFlags()
    {
        // Turns on every cue bit from 1 to 131072 without clearing any others; WorkoutDefaults
        // then clears the cues it wants off.
        countdownFlags.setFlag(true, 1);
        countdownFlags.setFlag(true, 2);
        countdownFlags.setFlag(true, 4);
        countdownFlags.setFlag(true, 8);
        countdownFlags.setFlag(true, 16);
        countdownFlags.setFlag(true, 32);
        countdownFlags.setFlag(true, 64);
        countdownFlags.setFlag(true, 128);
        countdownFlags.setFlag(true, 256);
        countdownFlags.setFlag(true, 512);
        countdownFlags.setFlag(true, 1024);
        countdownFlags.setFlag(true, 2048);
        countdownFlags.setFlag(true, 4096);
        countdownFlags.setFlag(true, 8192);
        countdownFlags.setFlag(true, 16384);
        countdownFlags.setFlag(true, 32768);
        countdownFlags.setFlag(true, 131072);
        countdownFlags.setFlag(true, 65536);
    }

    /**
     * Stored in JSON as count_first_n_seconds, count_last_n_seconds and count_every_n_seconds.
     */
    public int countFirstN;
    public int countLastN;
    public int countEveryN;

    /**
     * Delegates to the calculator, building it on first use so that a workout read from storage
     * uses the countdownType it loaded.
     */
    public final long getDuration(Context context)
    {
        if (durationCalculator == null)
        {
            createDurationCalculator();
        }
        return durationCalculator.computeDuration(context);
    }

    private void createDurationCalculator()
    {
        // Any type other than TTS, including null, gets AltDurationCalculator.
        if (countdownType == CountdownType.TTS)
        {
            durationCalculator = new MetricDurationCalculator(this);
        }
        else
        {
            durationCalculator = new AltDurationCalculator(this);
        }
    }

    public final int getLongestPhase()
    {
        // Takes the largest phase length, starting from 0 so that negative values never win; with
        // warmup 10, rest 60, breakTime 15, stressTime 20, slowTime 40 and no per-round times it
        // returns 60.
        int r = 0;
        if (timings.warmup > 0)
        {
            r = timings.warmup;
        }
        if (timings.rest > r)
        {
            r = timings.rest;
        }
        if (timings.breakTime > r)
        {
            r = timings.breakTime;
        }
        // Per-round times replace the shared stress and slow times, while the shared breakTime has
        // already been counted above; rounds past the end of the stored arrays read as 0.
        if (flags.hasPerRoundTimes())
        {
            for (int i = 0; i < rounds; i++)
            {
                if (dynamicRounds.getBreakTime(i) > r)
                {
                    r = dynamicRounds.getBreakTime(i);
                }
                if (dynamicRounds.getSlowTime(i) > r)
                {
                    r = dynamicRounds.getSlowTime(i);
                }
                if (dynamicRounds.getStressTime(i) > r)
                {
                    r = dynamicRounds.getStressTime(i);
                }
            }
        }
        else
        {
            if (timings.stressTime > r)
            {
                r = timings.stressTime;
            }
            if (timings.slowTime > r)
            {
                r = timings.slowTime;
            }
        }
        return r;
    }
}
