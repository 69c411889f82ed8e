package com.drabedex.task.countdown.time;

import android.content.Context;

/**
 * Supplies a count and the time left; the latter is read through a Context.
 */
public interface CountdownTimeSource
{
    int getCount();
    long getTimeLeft(Context context);
}
