/*
 * Drives song playback end to end: the static SongPlaybackService helpers only send intents, and
 * ProWorkoutService acts on them with its own MediaPlayer. For each helper call, the test takes
 * the start request Robolectric recorded and checks that it targets ProWorkoutService. It then
 * delivers the request through the ServiceController and inspects the service's mediaPlayer field
 * through its ShadowMediaPlayer state. Every helper call must be followed by exactly one deliver,
 * because each deliver consumes the next recorded request. A second test checks the foreground
 * start flag.
 */
package com.drabedex.hiit.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.drabedex.hiit.lib.R;
import com.drabedex.hiit.lib.application.HiitApplication;
import com.drabedex.hiit.lib.application.PrefKeys;
import com.drabedex.hiit.pro.service.ProWorkoutService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SongPlaybackServiceTest
{
  private HiitApplication app;
  private ServiceController<ProWorkoutService> service;

  @Before
  public void setUp()
  {
    app = (HiitApplication) RuntimeEnvironment.getApplication();
    // ShadowMediaPlayer rejects a data source it has no media info for. This provider answers for
    // every source with a 300 ms length and no preparation delay.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
    // Whistles on the alarm stream, voice on the music stream.
    PreferenceManager.getDefaultSharedPreferences(app).edit()
        .putString(PrefKeys.WorkoutKeys.whistleStreamKey, Integer.toString(AudioManager.STREAM_ALARM))
        .putString(PrefKeys.WorkoutKeys.ttsStreamKey, Integer.toString(AudioManager.STREAM_MUSIC)).commit();
    service = Robolectric.buildService(ProWorkoutService.class).create();
  }

  /** Hands the intent the helper sent to the service, as Android would. */
  private MediaPlayer deliver()
  {
    Intent intent = shadowOf(app).getNextStartedService();
    assertEquals(ProWorkoutService.class.getName(), intent.getComponent().getClassName());
    // Runs onStartCommand with no flags and start id 1, as the system would for a delivered start
    // request.
    service.withIntent(intent).startCommand(0, 1);
    // The private field is read by reflection. It is null once the service has stopped playback.
    return ReflectionHelpers.getField(service.get(), "mediaPlayer");
  }

  @Test
  public void playsAResourceAndAPathOnTheirStreamsAndStops()
  {
    SongPlaybackService.playSongResource(R.raw.homeSound, app);
    MediaPlayer whistle = deliver();
    assertEquals(AudioManager.STREAM_ALARM, shadowOf(whistle).getTheAudioStreamType());
    assertEquals(DataSource.toDataSource(app, Uri.parse("android.resource://" + app.getPackageName() + "/" + R.raw.homeSound)),
        shadowOf(whistle).getDataSource());
    assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(whistle).getState());

    SongPlaybackService.playSongPath("/data/voice/count5.wav", app);
    MediaPlayer voice = deliver();
    // Starting the path released the earlier player: the whistle's shadow is in END while the new
    // player plays on the music stream.
    assertEquals(ShadowMediaPlayer.State.END, shadowOf(whistle).getState());
    assertEquals(AudioManager.STREAM_MUSIC, shadowOf(voice).getTheAudioStreamType());
    assertEquals(DataSource.toDataSource("/data/voice/count5.wav"), shadowOf(voice).getDataSource());
    assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(voice).getState());

    SongPlaybackService.pauseSong(app);
    deliver();
    assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(voice).getState());

    SongPlaybackService.stopSong(app);
    // Stopping clears the field, so deliver returns null, and the released voice player ends up in
    // END.
    assertNull(deliver());
    assertEquals(ShadowMediaPlayer.State.END, shadowOf(voice).getState());
  }

  @Test
  public void workoutStartPutsTheServiceInTheForegroundUnderTheWorkoutNotificationId()
  {
    // With the "KEY_StartForeground" extra set to true, the service goes to the foreground, and
    // 2048 is the notification id it uses.
    service.withIntent(new Intent(app, ProWorkoutService.class).putExtra("KEY_StartForeground", true)).startCommand(0, 1);
    assertEquals(2048, shadowOf(service.get()).getLastForegroundNotificationId());
  }
}
