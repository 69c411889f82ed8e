package com.drabedex.task.countdown;

/**
 * Callbacks for stopping or pausing a running task.
 */
public abstract interface TaskStateListener
{
  public abstract void onTaskStopped();

  public abstract void onTaskPaused();
}
