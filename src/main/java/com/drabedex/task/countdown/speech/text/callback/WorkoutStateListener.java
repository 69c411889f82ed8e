/*
 * Two calls a workout screen gets when its countdown state changes.
 */
package com.drabedex.task.countdown.speech.text.callback;

/**
 * A workout screen told when its countdown state changes.
 */
public interface WorkoutStateListener
{
    void showNotificationIfEnabled();

    void toggleStartPauseButtons();
}
