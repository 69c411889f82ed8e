package com.drabedex.task.countdown.view;

/**
 * Receives countdown ticks with the time passed in the stage, plus finish and pause events.
 */
public interface CountdownCallbacks
{
    void onTimeUpdate(long timePassedMs);
    void onFinish();
    void onPause();
    void onCancel();
}
