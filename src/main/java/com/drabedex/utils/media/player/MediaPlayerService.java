/*
 * Started, not bound, service. onStartCommand dispatches on the action's suffix, and play always
 * releases the previous player before building a new one, so at most one MediaPlayer exists. The
 * static flags are shared with callers: repeatSong sets looping for the next play, and
 * playRequested is cleared once playback starts.
 */
package com.drabedex.utils.media.player;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;

import java.io.IOException;

/**
 * Plays one sound at a time with its own MediaPlayer. The play intent (action ending in
 * ACTION_PLAYSONG) names a raw resource (INTENT_SongResId) or a file path or URI (INTENT_SongPath),
 * and the stream to play it on (INTENT_StreamType). ACTION_PAUSESONG pauses, ACTION_STOPSONG stops.
 */
public abstract class MediaPlayerService extends Service
{
  /**
   * Read only when a play begins, so changing it during playback has no effect until the next
   * play.
   */
  public static boolean repeatSong;
  public static boolean playRequested;

  private MediaPlayer mediaPlayer;

  @Override
  public IBinder onBind(Intent intent)
  {
    return null;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId)
  {
    String action = intent == null ? null : intent.getAction();
    if (action == null)
      return START_NOT_STICKY;
    // endsWith accepts any prefix before the action name, so "x.ACTION_PLAYSONG" also plays; an
    // unknown action is ignored.
    if (action.endsWith("ACTION_PLAYSONG"))
      play(intent);
    else if (action.endsWith("ACTION_PAUSESONG"))
    {
      if (mediaPlayer != null && mediaPlayer.isPlaying())
        mediaPlayer.pause();
    }
    else if (action.endsWith("ACTION_STOPSONG"))
      stop();
    // START_NOT_STICKY means a killed process does not restart the service with a null intent.
    return START_NOT_STICKY;
  }

  private void play(Intent intent)
  {
    stop();
    mediaPlayer = new MediaPlayer();
    mediaPlayer.setAudioStreamType(intent.getIntExtra("INTENT_StreamType", AudioManager.STREAM_MUSIC));
    mediaPlayer.setLooping(repeatSong);
    try
    {
      int resId = intent.getIntExtra("INTENT_SongResId", 0);
      String path = intent.getStringExtra("INTENT_SongPath");
      // A non-zero resource id wins over a path. A path containing "://" is parsed as a URI, and
      // anything else is treated as a file path.
      if (resId != 0)
        mediaPlayer.setDataSource(this, Uri.parse("android.resource://" + getPackageName() + "/" + resId));
      else if (path != null && path.contains("://"))
        mediaPlayer.setDataSource(this, Uri.parse(path));
      else
        mediaPlayer.setDataSource(path);
      // prepare() loads synchronously on the calling thread, which for a service is the main
      // thread.
      mediaPlayer.prepare();
      mediaPlayer.start();
      playRequested = false;
    }
    catch (IOException | RuntimeException e)
    {
      // Any failure logs the extras and releases the half-built player, leaving playRequested
      // unchanged.
      Log.w("MediaPlayerService", "Cannot play " + intent.getExtras(), e);
      stop();
    }
  }

  private void stop()
  {
    if (mediaPlayer != null)
    {
      // isPlaying guards stop(), which is not valid on a player that never started, while
      // release() ends the player in any state.
      if (mediaPlayer.isPlaying())
        mediaPlayer.stop();
      mediaPlayer.release();
      mediaPlayer = null;
    }
  }

  @Override
  public void onDestroy()
  {
    stop();
    super.onDestroy();
  }
}
