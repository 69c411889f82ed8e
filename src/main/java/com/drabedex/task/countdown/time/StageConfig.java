/*
 * Abstract source of one stage's type code and its duration. Reading the duration needs a Context.
 */
package com.drabedex.task.countdown.time;

import android.content.Context;

/**
 * Supplies a stage's type code and its duration; the latter is read through a Context.
 */
public abstract class StageConfig
{
    public abstract int getType();
    public abstract long getDuration(Context context);
}
