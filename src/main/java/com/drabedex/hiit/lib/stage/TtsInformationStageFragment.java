/*
 * A TextStageFragment that plays a voice file when its countdown hits zero: CountdownVoices maps
 * the phase text to a sound path, and SongPlaybackService plays it while the parent workout is
 * running. It shares the loading and display of the phase with TextStageFragment.
 */
package com.drabedex.hiit.lib.stage;

import android.os.Bundle;

import com.drabedex.hiit.lib.application.PrefKeys;
import com.drabedex.hiit.lib.settings.AbstractWorkoutFragment;
import com.drabedex.hiit.lib.voice.prompts.CountdownVoices;
import com.drabedex.hiit.playback.SongPlaybackService;

/**
 * Text stage that plays a countdown voice cue chosen by the phase text when its time reaches zero.
 */
public final class TtsInformationStageFragment extends TextStageFragment
{
    /**
     * No work is needed when the stage finishes or is cancelled.
     */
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
            if (((AbstractWorkoutFragment) getParentFragment()).isRunning())
            {
                // CountdownVoices is fetched through getInstance with the activity on each zero
                // tick, and its result for the phase text is played as a path.
                SongPlaybackService.playSongPath(CountdownVoices
                    .getInstance(getActivity()).getSound(phase.getText()), getActivity());
            }
        }
    }

    /**
     * The stage index is the only argument, stored under the ProfileKeys key.
     */
    public static TtsInformationStageFragment newInstance(int stageIndex)
    {
        TtsInformationStageFragment fragment = new TtsInformationStageFragment();
        // The Bundle is sized for the one entry it holds.
        Bundle args = new Bundle(1);
        args.putInt(PrefKeys.ProfileKeys.STAGE_INDEX, stageIndex);
        fragment.setArguments(args);
        return fragment;
    }
}
