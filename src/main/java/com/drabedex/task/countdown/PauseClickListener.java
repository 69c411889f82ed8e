/*
 * Button handler that only forwards the click, keeping a strong reference to the countdown
 * fragment passed to its constructor.
 */
package com.drabedex.task.countdown;

import android.view.View;

/**
 * Routes the first button's click to onTaskPaused.
 */
final class PauseClickListener implements View.OnClickListener {

    final CountdownTaskFragment countdown;

    PauseClickListener(CountdownTaskFragment fragment) {
        countdown = fragment;
    }

    @Override
    public final void onClick(View view) {
        countdown.onTaskPaused();
    }
}
