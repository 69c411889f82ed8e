package com.drabedex.task.countdown;

import com.drabedex.utils.time.TimeSpan;

/**
 * Advances the countdown by one pageDelay step on each run and reschedules itself only while
 * another full step fits in the stage.
 */
final class CountdownTicker implements  Runnable {

    final CountdownTaskFragment countdown;

    CountdownTicker(CountdownTaskFragment fragment) {
        countdown = fragment;
    }

    @Override
    public final void run() {
        // Debug text is built but never logged
        new StringBuilder("Count before: ").append(TimeSpan.formatMillis(countdown.stageElapsed)).append(", ")
                .append(TimeSpan.formatMillis(countdown.elapsedTime)).append("/").append(TimeSpan.formatMillis(countdown.totalStageTime));

        if (countdown.elapsedTime < countdown.totalStageTime) {
            // Example: total 10000 ms, step 1000 ms. At 8000 the ticker reposts; at 9000 it does
            // not, and elapsed reaches exactly 10000.
            if (countdown.elapsedTime + countdown.pageDelay < countdown.totalStageTime)
                countdown.handler.postDelayed(countdown.tickRunnable, countdown.pageDelay);

            countdown.onTaskStart();

            countdown.elapsedTime += countdown.pageDelay;
            countdown.stageElapsed += countdown.pageDelay;

            if (!countdown.updateStageFromElapsed()) {
                countdown.updateCurrentFragment();
            }
            countdown.onStageChanged();

            new StringBuilder("Count: ").append(TimeSpan.formatMillis(countdown.stageElapsed)).append(", ")
                    .append(TimeSpan.formatMillis(countdown.elapsedTime)).append("/").append(TimeSpan.formatMillis(countdown.totalStageTime));

            countdown.onTaskPause();
        }

        // Finish handling runs only when elapsed lands exactly on totalStageTime.
        if (countdown.elapsedTime == countdown.totalStageTime) {
            countdown.showStartButton();
            countdown.onStageDone();
            countdown.handler.removeCallbacks(countdown.tickRunnable);

            countdown.onInitTask();
        }
    }
}
