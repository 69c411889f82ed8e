/*
 * Robolectric test of how missing voice prompts are spoken to files and measured. The TTS helper
 * is started and its shadow engine made to succeed; a TtsFilesCheckState built on a TtsStarter
 * then checks the files of three keys through HiitVoiceFilesCheckTask. AsyncTasks run inline and
 * the main looper is idled, so each check finishes within checkFiles. Afterwards every key has a
 * file, the last synthesized text is known, the check made no retry, and the stored lengths follow
 * the measured clip length.
 */
package com.drabedex.hiit.lib.voice.prompts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.FragmentActivity;

import com.drabedex.hiit.lib.countdown.HiitTtsHelper;
import com.drabedex.hiit.lib.countdown.TtsLocalePreference;
import com.drabedex.task.countdown.prefs.tts.TtsKeyList;
import com.drabedex.task.countdown.prefs.tts.WorkoutConfig;
import com.drabedex.task.countdown.ui.task.host.TtsHost;
import com.drabedex.task.countdown.voice.sound.callbacks.TtsGenerationListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class TtsPromptsTest
{
  private static final String[] KEYS = { "h", "df_5", "dj_2" };

  /** The host side of the TTS helper, recording what it is told. */
  static class Host implements TtsHost
  {
    /**
     * Set only by onTtsInitialized; the other callbacks do nothing, so a failed init leaves it
     * null.
     */
    TextToSpeech initialized;
    @Override public void onTtsInitFailed() { }
    @Override public void onTtsInitialized(TextToSpeech textToSpeech) { initialized = textToSpeech; }
    @Override public void onTtsDataCheckFailed() { }
    @Override public void onVoicesAvailable(String languageCode, ArrayList<String> voices) { }
    @Override public void registerEngineListener() { }
  }

  private FragmentActivity activity;
  private TtsFilesCheckState checkState;
  private MediaPlayer player;

  @Before
  public void setUp()
  {
    // Runnable::run makes each AsyncTask's background work run on the calling thread, so execute()
    // has finished that part before the looper idle runs its main-thread callbacks.
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    // Both stores keep static instances; clearing them makes this test build new ones for its own
    // activity.
    VoiceDurations.instance = null;
    CountdownVoices.instance = null;
    activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    player = new MediaPlayer();
  }

  @After
  public void tearDown()
  {
    // Restores the default AsyncTask executor so the inline one does not carry into other tests.
    ShadowPausedAsyncTask.reset();
  }

  /** Checks the files of the keys, as the workout screen does when the voices are ready. */
  private void checkFiles(String[] keys)
  {
    // Reads the checkState field, so it must be assigned before the first call; here that happens
    // just before checkFiles(KEYS).
    HiitVoiceFilesCheckTask prompter = new HiitVoiceFilesCheckTask(player, checkState, activity);
    // The config pairs the keys with the voice file paths and the duration store the task checks
    // and fills.
    prompter.config = new WorkoutConfig(keys, CountdownVoices.getInstance(activity), VoiceDurations.getInstance(activity));
    prompter.execute();
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void missingPromptsAreSpokenToTheirFilesAndMeasured()
  {
    Host host = new Host();
    HiitTtsHelper helper = new HiitTtsHelper(host, activity);
    helper.initTextToSpeech();
    TextToSpeech tts = helper.getTextToSpeech();
    Locale locale = new TtsLocalePreference().getLocale(activity);
    ShadowTextToSpeech.addLanguageAvailability(locale);
    shadowOf(tts).simulateSynthesizeToFileResult(TextToSpeech.SUCCESS);
    // Firing onInit with SUCCESS after the locale is made available lets the helper hand the
    // engine to the host and set that locale.
    shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
    assertNotNull(host.initialized);
    assertEquals(locale, shadowOf(tts).getCurrentLanguage());

    TtsGenerationListener written = new TtsGenerationListener()
    {
      @Override public void onKeyListLoaded(TtsKeyList keyList)
      {
        // When the starter reports its key list, checkFiles is run again on those keys, so files
        // written since the first check are checked and measured.
        checkFiles(keyList.keys);
      }
    };
    checkState = new TtsFilesCheckState(new TtsStarter(helper, written, activity), activity);

    checkFiles(KEYS);

    for (String key : KEYS)
      assertTrue(key, new File(CountdownVoices.getInstance(activity).getSound(key)).isFile());
    // The last text spoken to a file is the digit 2 followed by that resource string.
    assertEquals("2" + activity.getString(com.drabedex.hiit.lib.R.string.bstlevaoClxurokp_TtkDmzwlwx_2_4drbulaa),
        shadowOf(tts).getLastSynthesizeToFileText());
    // Zero attempts left on the check state shows that the files were found without another round.
    assertEquals(0, checkState.attemptCount);
    // No media info provider is set here, so every clip measures as the default MediaInfo
    // duration.
    int measured = new ShadowMediaPlayer.MediaInfo().duration;
    // Count clips are kept as measured; other prompts get the spoken pause on top.
    assertEquals(measured, VoiceDurations.getInstance(activity).loadSeconds("df_5"));
    assertTrue(VoiceDurations.getInstance(activity).loadSeconds("h") > measured);
  }
}
