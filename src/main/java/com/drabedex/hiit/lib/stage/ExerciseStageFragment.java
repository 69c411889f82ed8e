package com.drabedex.hiit.lib.stage;

import android.os.Bundle;

import com.drabedex.hiit.lib.application.PrefKeys;
import com.drabedex.hiit.lib.settings.AbstractWorkoutFragment;
import com.drabedex.hiit.lib.workout.whistle.WhistleCue;
import com.drabedex.hiit.playback.SongPlaybackService;

/**
 * Text stage that plays a whistle cue built from the phase text when its time reaches zero.
 */
public final class ExerciseStageFragment extends WorkoutStageFragment
{
    /**
     * The stage index is the only argument, stored under the ProfileKeys key.
     */
    public static ExerciseStageFragment newInstance(int stageIndex)
    {
        ExerciseStageFragment fragment = new ExerciseStageFragment();
        Bundle args = new Bundle(2);
        args.putInt(PrefKeys.ProfileKeys.DATA, stageIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final boolean isAttached()
    {
        // Also requires the phase, so a failed stage lookup in onCreate never leads to a null
        // dereference here.
        return super.isAttached() && workout != null;
    }

    @Override
    public final void onTimeUpdate(long paramLong)
    {
        super.onTimeUpdate(paramLong);
        // Fires only on the tick whose value is exactly 0, and only when the parent's isRunning()
        // is true.
        if (paramLong == 0 && isAttached())
        {
            if (((AbstractWorkoutFragment) getParentFragment()).isRunning())
            {
                SongPlaybackService.playSongSelection(
                    new WhistleCue(workout.getText(), getActivity()), getActivity());
            }
        }
    }

    /**
     * This stage needs no work on finish or pause.
     */
    @Override
    public final void onFinish()
    {
    }

    @Override
    public final void onCancel()
    {
    }
}
