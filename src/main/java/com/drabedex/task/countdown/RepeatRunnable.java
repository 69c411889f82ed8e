/*
 * Each run advances one stage while the stage is below the stage count, zeroes that stage's
 * elapsed time and reposts itself after delay.
 */
package com.drabedex.task.countdown;

final class RepeatRunnable implements Runnable {

    final CountdownTaskFragment countdown;

    RepeatRunnable(CountdownTaskFragment fragment) {
        countdown = fragment;
    }

    @Override
    public final void run() {
        if (countdown.stage < countdown.getStages().getStageCount()) {
            countdown.stage++;
            countdown.stageElapsed = 0L;

            countdown.updateElapsed();
            countdown.onStageChanged();

            // The repost uses the current delay, so a change made by speedUp takes effect from the
            // following post onward.
            countdown.handler.postDelayed(countdown.repeatRunnable, countdown.delay);
            if (countdown.delay > countdown.minDelay) {
                countdown.speedUp();
            }
        }
    }
}
