/*
 * Callbacks a countdown task receives to stop or to pause.
 */
package com.drabedex.task.countdown;

public interface TaskStateListener
{
  void onTaskStopped();

  void onTaskPaused();
}
