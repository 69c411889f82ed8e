/*
 * Reads task flags from the private "task_state" preferences. Both flags default to true, so with
 * nothing stored the task counts as paused and stopped, and isRunning returns false.
 */
package com.drabedex.task.countdown.state;

import android.content.Context;

public final class TaskStateUtils
{
    public static boolean isPaused(Context context)
    {
        return context.getSharedPreferences("task_state", Context.MODE_PRIVATE).getBoolean("isPaused", true);
    }

    public static boolean isStopped(Context context)
    {
        return context.getSharedPreferences("task_state", Context.MODE_PRIVATE).getBoolean("isStopped", true);
    }

    public static boolean isRunning(Context context)
    {
        return !isPaused(context) && !isStopped(context);
    }
}
