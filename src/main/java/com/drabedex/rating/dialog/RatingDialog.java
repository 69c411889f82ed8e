/*
 * Reads a long count from the default shared preferences under prefKey and compares it with a
 * fixed threshold; nothing here raises the count.
 */
package com.drabedex.rating.dialog;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Counts the workout starts made while the licence answer carries a reason; the rate dialog is
 * shown on each until the count reaches the threshold.
 */
public final class RatingDialog
{
    public final String prefKey;
    public final int threshold = 10;

    public RatingDialog(String prefKey, String text, Context context)
    {
        this.prefKey = prefKey;
    }

    public final long getCount(Context context)
    {
        // A key that was never written reads as 0, so a fresh install starts below the threshold.
        return PreferenceManager.getDefaultSharedPreferences(context).getLong(prefKey, 0L);
    }

    public final boolean isThresholdReached(Context context)
    {
        // The comparison is inclusive: a count of 9 gives false, and 10 or more gives true.
        return getCount(context) >= threshold;
    }
}
