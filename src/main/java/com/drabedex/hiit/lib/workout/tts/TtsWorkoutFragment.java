/*
 * Workout screen variant that plays spoken countdown cues. onCreate takes the activity's TTS
 * helper and registers as its listener. When a key list is ready, it either starts the
 * text-to-speech engine or, if the engine is already active, loads voice files, reloads the
 * workout and sends the prepared event. Once the engine is initialized it asks the engine to check
 * its voice data, and loads recorded files if that request fails. During the workout, each stage
 * tick picks a second, filters it through the speech settings and plays the matching sound file.
 */
package com.drabedex.hiit.lib.workout.tts;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import com.drabedex.hiit.lib.application.PrefKeys.SequenceKeys;
import com.drabedex.hiit.lib.constants.Constants;
import com.drabedex.hiit.lib.countdown.HiitTtsHelper;
import com.drabedex.hiit.lib.countdown.TtsLocalePreference;
import com.drabedex.hiit.lib.voice.prompts.VoiceDurations;
import com.drabedex.hiit.lib.voice.prompts.CountdownVoices;
import com.drabedex.hiit.lib.voice.prompts.HiitVoiceFilesCheckTask;
import com.drabedex.hiit.lib.voice.prompts.TtsFilesCheckState;
import com.drabedex.hiit.lib.voice.prompts.VoiceFileNames;
import com.drabedex.hiit.lib.voice.prompts.TtsStarter;
import com.drabedex.hiit.lib.settings.AbstractWorkoutFragment;
import com.drabedex.hiit.lib.navigation.NavigationState;
import com.drabedex.hiit.playback.SongPlaybackService;
import com.drabedex.task.countdown.locale.TtsLocaleSetter;
import com.drabedex.task.countdown.prefs.TimeFlags;
import com.drabedex.task.countdown.prefs.tts.TtsKeyList;
import com.drabedex.task.countdown.prefs.tts.TtsTextSet;
import com.drabedex.task.countdown.prefs.tts.WorkoutConfig;
import com.drabedex.task.countdown.speech.text.callback.CountdownListener;
import com.drabedex.task.countdown.ui.task.host.TtsHost;
import com.drabedex.task.countdown.voice.sound.callbacks.TtsGenerationListener;
import com.drabedex.task.countdown.voice.sound.callbacks.TtsGeneratorActions;
import com.drabedex.task.countdown.speech.text.callback.WorkoutStateListener;
import com.drabedex.task.countdown.tts.TtsHelperProvider;
import com.drabedex.utils.system.android.activity.MediaPlayerHandlerActivity;

import java.util.ArrayList;
import java.util.Locale;

public final class TtsWorkoutFragment extends AbstractWorkoutFragment implements TtsHost, WorkoutStateListener, TtsGeneratorActions, TtsGenerationListener, CountdownListener
{
  /**
   * Per-second flags saying which counts are spoken, built from the count keys; flags[n - 1]
   * covers second n.
   */
  private       TimeFlags        speechSettings;
  private       TtsStarter       ttsStarter;
  private       HiitTtsHelper ttsHelper;
  private       TtsFilesCheckState filesCheckState;
  /**
   * Set when the engine data check cannot be started. The next back press then only stops speech
   * and clears this flag.
   */
  protected boolean ttsCheckFailed = false;
  private final String tag = Constants.tag + "_TtsWorkoutFragment";

  @Override public final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The activity must implement TtsHelperProvider and return a HiitTtsHelper, or these casts
    // throw. The listener set here is cleared again in onDestroy.
    this.ttsHelper = (HiitTtsHelper) ((TtsHelperProvider) getActivity()).getTtsHelper();
    this.ttsHelper.listener = this;
    this.filesCheckState = new TtsFilesCheckState(this, getActivity());
    this.ttsStarter = new TtsStarter(this.ttsHelper, this, getActivity());
    this.speechSettings = new TimeFlags(SequenceKeys.countKeys, VoiceDurations.getInstance(getActivity()));
  }

  @Override public final void onStageUpdated(int currentTime, int totalTime, String flags)
  {
    boolean announce = false;
    if(secondCounter != null && isActivityAlive())
    {
      currentSecond = secondCounter.getSecond(currentTime, totalTime);
      // On the first tick (currentTime 0) the previous second is looked up at 0 as well, so it is
      // the same second.
      previousSecond = secondCounter.getSecond(Math.max(currentTime - 1, 0), totalTime);
      // An inactive second plays nothing. If the previous second was active too, this is a running
      // count and is filtered. If it was not, this is the first active second and always plays.
      if(currentSecond.active)
      {
        if(previousSecond.active)
        {
          // within a running stage only the seconds enabled in the speech settings are announced
          int seconds = currentSecond.value;
          // A value of 0 or less leaves announce false, so the method returns without sound.
          if(seconds > 0)
          {
            // Counts over a minute are folded into 1..60 for the flag lookup: 75 uses the flag of
            // 15, and 120 uses the flag of 60.
            if(seconds > 60)
            {
              seconds %= 60;
              if(seconds == 0)
                seconds = 60;
            }
            if(seconds == 1)
              announce = true;
            else
              announce = speechSettings.flags[seconds - 1];
          }
          if(!announce)
            return;
        }
        // Whole minutes play a dj_ sound for the minute count, so 120 plays dj_2. Other values of
        // 60 or more play only the seconds part, so 75 plays df_15.
        if(currentSecond.value >= 60)
          if(currentSecond.value % 60 == 0)
            SongPlaybackService.playSongPath(CountdownVoices.getInstance(getActivity()).getSound("dj_" + currentSecond.value / 60), getActivity());
          else
            playSecondsSound(currentSecond.value % 60);
        else
          playSecondsSound(currentSecond.value);
      }
    }
  }

  @Override public final void onWorkoutCompleted()
  {
    // Stops any speech in progress. A failure from the engine is only printed.
    if(this.ttsHelper.getTextToSpeech() != null)
      try
      {
        this.ttsHelper.getTextToSpeech().stop();
      } catch(Exception e)
      {
        e.printStackTrace();
      }
  }


  private void playSecondsSound(int seconds)
  {
    String s = "df_" + seconds;
    SongPlaybackService.playSongPath(CountdownVoices.getInstance(getActivity()).getSound(s), getActivity());
  }

  /**
   * Clears the listener set in onCreate, so the shared helper stops calling back into this
   * fragment.
   */
  @Override public final void onDestroy()
  {
    super.onDestroy();
    if(this.ttsHelper != null)
      this.ttsHelper.listener = null;
  }

  @Override public final void onActivityCreated(Bundle bundle)
  {
    super.onActivityCreated(bundle);
    // Voice files for the longest phase's minutes load here only when the navigation index is 4.
    if(NavigationState.getCurrentIndex() == 4)
      loadSounds(VoiceFileNames.getNamesForMinutes(workout.getLongestPhase()));
  }

  @Override public final void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    this.ttsHelper.handleActivityResult(requestCode, resultCode, data);
  }

  @Override public final void showNotificationIfEnabled()
  {
    if(isFragmentActive())
      this.ttsHelper.stopSpeech();
  }

  @Override public final void onTtsInitialized(TextToSpeech textToSpeech)
  {
    try
    {
      Intent intent = new Intent();
      intent.setAction("android.speech.tts.engine.CHECK_TTS_DATA");
      intent.setPackage(HiitTtsHelper.newLocalePreference().getEngineName(getActivity()));
      // The result comes back through onActivityResult with request code 68. If starting the check
      // throws, the helper is released, ttsCheckFailed is set and the recorded voice files are
      // loaded instead.
      startActivityForResult(intent, 68);
    } catch(Exception exception)
    {
      this.ttsHelper.release();
      ttsCheckFailed = true;
      loadSounds(VoiceFileNames.getNamesForMinutes(workout.getLongestPhase()));
    }
  }

  @Override public final void onTtsDataCheckFailed()
  {
  }

  @Override public final void onVoicesAvailable(String s, ArrayList<String> arraylist)
  {
    loadSounds(VoiceFileNames.getNamesForMinutes(workout.getLongestPhase()));
  }

  private void loadSounds(String[] strings)
  {
    if(isFragmentActive())
    {
      // The activity must be a MediaPlayerHandlerActivity, since its media player is handed to the
      // check task, which reports back to this fragment.
      HiitVoiceFilesCheckTask filesCheckTask = new HiitVoiceFilesCheckTask(((MediaPlayerHandlerActivity) getActivity()).getMediaPlayer(), filesCheckState, getActivity());
      filesCheckTask.config = new WorkoutConfig(strings, CountdownVoices.getInstance(getActivity()), VoiceDurations.getInstance(getActivity()));
      filesCheckTask.listener = this;
      filesCheckTask.execute();
    }
  }

  @Override public final void toggleStartPauseButtons()
  {
    if(this.isFragmentActive())
    {
      // The locale is applied only after a finished files check with a live engine. Then the check
      // is marked finished, the workout is reloaded and the prepared event is sent.
      if(this.filesCheckState.finished && this.ttsHelper.getTextToSpeech() != null)
        this.applyLocale();
      this.filesCheckState.onCheckFinished();
      this.reloadWorkout();
      this.sendWorkoutPrepared();
    }
  }

  @Override public final void onTaskReady(TtsKeyList ttsTaskConfig)
  {
    if(isFragmentActive())
    {
      // An inactive helper gets this fragment as listener again and is started. An active helper
      // applies the locale only after a finished check on attempt 4, then loads the listed keys
      // and prepares the workout.
      if(!ttsHelper.isActive())
      {
        ttsHelper.listener = this;
        ttsHelper.initTextToSpeech();
      } else
      {
        if(filesCheckState.finished && filesCheckState.attemptCount == 4 && ttsHelper.getTextToSpeech() != null)
          applyLocale();
        loadSounds(ttsTaskConfig.keys);
        reloadWorkout();
        sendWorkoutPrepared();
      }
    }
  }


  private void applyLocale()
  {
    Locale locale = new TtsLocalePreference().getLocale(getActivity());
    new TtsLocaleSetter(ttsHelper.getTextToSpeech()).applyLocale(locale);
  }

  @Override public final void onTtsInitFailed()
  {
  }

  @Override public final void registerEngineListener()
  {
  }

  @Override public final void onTtsFinished()
  {
  }

  @Override public final void generate(TtsTextSet ttsTextSet)
  {
    if(isFragmentActive())
      ttsStarter.generate(ttsTextSet);
  }

  @Override public final void generate(TtsTextSet ttsTextSet, Locale locale)
  {
    if(isFragmentActive())
      ttsStarter.generate(ttsTextSet, locale);
  }

  @Override public final void onKeyListLoaded(TtsKeyList ttsKeyList)
  {
    onTaskReady(ttsKeyList);
  }

  /**
   * Returns false without the base back handling while a failed check is pending, and clears that
   * state on this press.
   */
  @Override protected final boolean handleBack()
  {
    boolean flag = false;
    if(ttsCheckFailed)
    {
      ttsHelper.stopSpeech();
      ttsCheckFailed = false;
    } else
    {
      flag = super.handleBack();
    }
    return flag;
  }
}
