/*
 * A long press enters repeating mode and posts the repeat runnable at once. Returning false leaves
 * the long click unconsumed, so the view's own click handling can still follow.
 */
package com.drabedex.task.countdown;

import android.view.View;

final class LongPressListener implements View.OnLongClickListener {

    final CountdownTaskFragment countdown;

    LongPressListener(CountdownTaskFragment fragment) {
        countdown = fragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        countdown.startRepeating();
        countdown.handler.post(countdown.repeatRunnable);
        return false;
    }
}
