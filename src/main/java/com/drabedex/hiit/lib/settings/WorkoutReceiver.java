/*
 * Forwards workout control broadcasts to the fragment. It ignores null intents, intents with no
 * action and any broadcast that arrives while isFragmentActive() is false, then maps each of six
 * actions to one fragment method. Other actions are dropped without effect.
 */
package com.drabedex.hiit.lib.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class WorkoutReceiver extends BroadcastReceiver {
    final AbstractWorkoutFragment workoutFragment;

    WorkoutReceiver(AbstractWorkoutFragment workoutFragment) {
        this.workoutFragment = workoutFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null && intent.getAction() != null && workoutFragment.isFragmentActive()) {
            String action = intent.getAction();
            if ("com.drabedex.hiit.START_WORKOUT".equals(action)) {
                workoutFragment.startCountdown();
            } else if ("com.drabedex.hiit.STOP_WORKOUT".equals(action)) {
                workoutFragment.onTaskStopped();
            } else if ("com.drabedex.hiit.PAUSE_WORKOUT".equals(action)) {
                workoutFragment.onTaskPaused();
            } else if ("com.drabedex.hiit.GET_WORKOUT_STATE".equals(action)) {
                // A state request is answered by having the fragment send its current workout
                // update.
                workoutFragment.sendWorkoutUpdate();
            } else if ("com.drabedex.hiit.PREVIOUS_STAGE".equals(action)) {
                workoutFragment.previousStage();
            } else if ("com.drabedex.hiit.NEXT_STAGE".equals(action)) {
                workoutFragment.nextStage();
            }
        }
    }
}
