/*
 * One-method callback; the whistle workout reloads and prepares its workout on it.
 */
package com.drabedex.hiit.lib.workout.whistle;

public interface WhistleListener
{
  void onStageDone();
}
