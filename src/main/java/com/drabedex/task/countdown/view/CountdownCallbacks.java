package com.drabedex.task.countdown.view;

/**
 * Receives countdown ticks with the time left, plus finish and pause events.
 */
public interface CountdownCallbacks
{
    void onTimeUpdate(long timeLeft);
    void onFinish();
    void onPause();
    void onCancel();
}
