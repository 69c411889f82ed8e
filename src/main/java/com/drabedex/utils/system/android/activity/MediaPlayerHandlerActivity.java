/*
 * Single accessor an activity implements to expose its MediaPlayer to other code.
 */
package com.drabedex.utils.system.android.activity;

import android.media.MediaPlayer;

/**
 * A host activity that lends its MediaPlayer, used to measure sounds.
 */
public interface MediaPlayerHandlerActivity
{
  MediaPlayer getMediaPlayer();
}
