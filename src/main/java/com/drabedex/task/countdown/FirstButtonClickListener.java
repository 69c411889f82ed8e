package com.drabedex.task.countdown;

import android.view.View;

/**
 * Routes the first button's click to onTaskPaused.
 */
final class FirstButtonClickListener implements View.OnClickListener {

    final CountdownTaskFragment countdown;

    FirstButtonClickListener(CountdownTaskFragment fragment) {
        countdown = fragment;
    }

    @Override
    public final void onClick(View view) {
        countdown.onTaskPaused();
    }
}
