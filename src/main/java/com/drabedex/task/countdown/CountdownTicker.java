/*
 * Runs one countdown tick on the fragment's handler. It reposts itself only if another full
 * pageDelay fits before totalStageTime, adds pageDelay to both elapsed counters, and finishes the
 * countdown once elapsed time reaches the total.
 */
package com.drabedex.task.countdown;

final class CountdownTicker implements  Runnable {

    final CountdownTaskFragment countdown;

    CountdownTicker(CountdownTaskFragment fragment) {
        countdown = fragment;
    }

    @Override
    public final void run() {
        if (countdown.elapsedTime < countdown.totalStageTime) {
            // With delay 1000 and total 3000, ticks repost at elapsed 0 and 1000 but not at 2000.
            // That last tick raises elapsed to 3000, and the finish block below runs in the same
            // call.
            if (countdown.elapsedTime + countdown.pageDelay < countdown.totalStageTime)
                countdown.handler.postDelayed(countdown.tickRunnable, countdown.pageDelay);

            countdown.onTaskStart();

            countdown.elapsedTime += countdown.pageDelay;
            countdown.stageElapsed += countdown.pageDelay;

            // The current fragment is refreshed only when updateStageFromElapsed returns false.
            if (!countdown.updateStageFromElapsed()) {
                countdown.updateCurrentFragment();
            }
            countdown.onStageChanged();

            countdown.onTaskPause();
        }

        if (countdown.elapsedTime == countdown.totalStageTime) {
            countdown.showStartButton();
            countdown.onStageDone();
            countdown.handler.removeCallbacks(countdown.tickRunnable);

            countdown.onInitTask();
        }
    }
}
