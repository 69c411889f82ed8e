package com.drabedex.hiit.lib.stage;

import android.os.Bundle;

import com.drabedex.hiit.lib.application.PrefKeys;
import com.drabedex.hiit.lib.settings.AbstractWorkoutFragment;
import com.drabedex.hiit.lib.voice.prompts.CountdownVoices;
import com.drabedex.hiit.playback.SongPlaybackService;

/**
 * Text stage that plays a countdown voice cue chosen by the phase text when its time reaches zero.
 */
public final class CountdownStageFragment extends WorkoutStageFragment
{
    @Override
    public final void onFinish()
    {
    }

    @Override
    public final void onCancel()
    {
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
                SongPlaybackService.playSongPath(CountdownVoices
                    .getInstance(getActivity()).getSound(workout.getText()), getActivity());
            }
        }
    }

    /**
     * The stage index is the only argument, stored under the ProfileKeys key.
     */
    public static CountdownStageFragment newInstance(int stageN)
    {
        CountdownStageFragment fragment = new CountdownStageFragment();
        Bundle args = new Bundle(1);
        args.putInt(PrefKeys.ProfileKeys.DATA, stageN);
        fragment.setArguments(args);
        return fragment;
    }
}
