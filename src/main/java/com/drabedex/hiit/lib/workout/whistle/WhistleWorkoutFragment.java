/*
 * Workout screen variant that plays sounds on active seconds instead of speech. When the
 * navigation index is 3, it starts an audio load task with the activity's media player and itself
 * as listener. onStageDone then reloads the workout and sends the prepared event. Each stage tick
 * rebuilds the cue from the key the stage passed, so each stage type uses its own sound settings.
 */
package com.drabedex.hiit.lib.workout.whistle;

import android.os.Bundle;

import com.drabedex.hiit.playback.SongPlaybackService;
import com.drabedex.hiit.lib.application.PrefKeys.StageSoundKeys;
import com.drabedex.hiit.lib.audio.AudioLoadTask;
import com.drabedex.hiit.lib.constants.Constants;
import com.drabedex.hiit.lib.navigation.NavigationState;
import com.drabedex.hiit.lib.settings.AbstractWorkoutFragment;
import com.drabedex.utils.system.android.activity.MediaPlayerHandlerActivity;

public final class WhistleWorkoutFragment extends AbstractWorkoutFragment implements WhistleListener
{
  private WhistleCue cue;
  private final String tag = Constants.tag + "_WhistleWorkoutFragment";

  @Override public final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // This initial cue uses the fast exercise key. Every tick replaces it with a cue for the key passed in
    // flags.
    cue = new WhistleCue(StageSoundKeys.fastExerciseKey, getActivity());
  }

  @Override public final void onActivityCreated(Bundle bundle)
  {
    super.onActivityCreated(bundle);
    if(NavigationState.getCurrentIndex() == 3 && isFragmentActive())
    {
      AudioLoadTask audioLoadTask = new AudioLoadTask(((MediaPlayerHandlerActivity) getActivity()).getMediaPlayer(), this, getActivity());
      audioLoadTask.execute();
    }
  }

  @Override public final void onWorkoutCompleted()
  {
    // Stops any playing sound when the workout ends.
    SongPlaybackService.stopSong(getActivity());
  }

  @Override public final void onStageUpdated(int currentTime, int totalTime, String flags)
  {
    if(secondCounter != null && isActivityAlive())
    {
      currentSecond = secondCounter.getSecond(currentTime, totalTime);
      // Rebuilt on every tick, even for inactive seconds, so the cue always matches the latest
      // key.
      cue = new WhistleCue(flags, getActivity());
      if(currentSecond.active)
      {
        // An enabled cue plays its default sound resource; otherwise the configured sound name is
        // played as a path on the default stream.
        if(cue.enabled)
        {
          SongPlaybackService.playSongResource(cue.soundId, getActivity());
        } else
        {
          SongPlaybackService.playSongPathDefaultStream(cue.soundName, getActivity());
        }
      }
    }
  }

  @Override public final void onResume()
  {
    super.onResume();
  }

  @Override public final void onPause()
  {
    super.onPause();
  }

  @Override public final void onDestroy()
  {
    super.onDestroy();
  }

  @Override public final void onStop()
  {
    super.onStop();
  }

  @Override public final void onStageDone()
  {
    if(isFragmentActive())
    {
      reloadWorkout();
      sendWorkoutPrepared();
    }
  }

}
