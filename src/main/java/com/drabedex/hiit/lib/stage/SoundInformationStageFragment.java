/*
 * A TextStageFragment that adds one sound: at the zero tick of its countdown it asks
 * SongPlaybackService to play a WhistleCue built from the phase text, but only while the parent
 * workout is running. Instances come from newInstance, which stores only the stage index in the
 * arguments.
 */
package com.drabedex.hiit.lib.stage;

import android.os.Bundle;

import com.drabedex.hiit.lib.application.PrefKeys;
import com.drabedex.hiit.lib.settings.AbstractWorkoutFragment;
import com.drabedex.hiit.lib.workout.whistle.WhistleCue;
import com.drabedex.hiit.playback.SongPlaybackService;

/**
 * Text stage that plays a whistle cue built from the phase text when its time reaches zero.
 */
public final class SoundInformationStageFragment extends TextStageFragment
{
    /**
     * The stage index is the only argument, stored under the ProfileKeys key.
     */
    public static SoundInformationStageFragment newInstance(int stageIndex)
    {
        SoundInformationStageFragment fragment = new SoundInformationStageFragment();
        // The Bundle capacity of 2 is only a sizing hint; one entry is put.
        Bundle args = new Bundle(2);
        args.putInt(PrefKeys.ProfileKeys.STAGE_INDEX, stageIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final boolean isAttached()
    {
        // Also requires the phase, so a failed stage lookup in onCreate never leads to a null
        // dereference here.
        return super.isAttached() && phase != null;
    }

    @Override
    public final void onTimeUpdate(long timePassedMs)
    {
        super.onTimeUpdate(timePassedMs);
        // Fires only on the tick whose value is exactly 0, and only when the parent's isRunning()
        // is true.
        if (timePassedMs == 0 && isAttached())
        {
            // Requires the stage to be a child of an AbstractWorkoutFragment; any other parent
            // makes the cast throw.
            if (((AbstractWorkoutFragment) getParentFragment()).isRunning())
            {
                SongPlaybackService.playSongSelection(
                    new WhistleCue(phase.getText(), getActivity()), getActivity());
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
