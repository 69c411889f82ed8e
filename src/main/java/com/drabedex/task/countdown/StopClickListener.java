/*
 * Button handler that only forwards the click. The countdown fragment is fixed at construction and
 * held strongly.
 */
package com.drabedex.task.countdown;

import android.view.View;

/**
 * Routes the second button's click to onTaskStopped.
 */
final class StopClickListener implements View.OnClickListener {

    final CountdownTaskFragment countdown;

    StopClickListener(CountdownTaskFragment fragment) {
        countdown = fragment;
    }

    @Override
    public final void onClick(View view) {
        countdown.onTaskStopped();
    }
}
