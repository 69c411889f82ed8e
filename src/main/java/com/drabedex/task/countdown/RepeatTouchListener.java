/*
 * Ends a repeat when the touch lifts.
 */
package com.drabedex.task.countdown;

import android.view.MotionEvent;
import android.view.View;

final class RepeatTouchListener implements View.OnTouchListener {

    final CountdownTaskFragment countdown;

    RepeatTouchListener(CountdownTaskFragment fragment) {
        countdown = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent != null && MotionEvent.ACTION_UP == motionEvent.getAction()) {
            // Only when a repeat is in progress: pending repeat posts are cancelled, the stage's
            // elapsed time is zeroed and the pager moves to the stage reached.
            if (countdown.repeating) {
                countdown.handler.removeCallbacks(countdown.repeatRunnable);
                countdown.stopRepeating();
                countdown.stageElapsed = 0L;
                countdown.updateElapsed();
                countdown.onStageChanged();
                // The pager index is one less than the stage, so stage 3 shows page 2.
                countdown.setPagerItem(countdown.stage -1);
            }
            // Returning false leaves every touch to the view's normal handling, including the long
            // press that starts a repeat.
            return false;
        }
        return false;
    }
}
