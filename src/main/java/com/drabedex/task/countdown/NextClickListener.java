/*
 * Button handler that only forwards the click. It holds a strong reference to the countdown
 * fragment it was built with.
 */
package com.drabedex.task.countdown;

import android.view.View;

/**
 * Routes the third button's click to nextStage.
 */
final class NextClickListener implements View.OnClickListener {

    final CountdownTaskFragment countdown;

    NextClickListener(CountdownTaskFragment fragment) {
        countdown = fragment;
    }

    @Override
    public final void onClick(View view) {
        countdown.nextStage();
    }
}
