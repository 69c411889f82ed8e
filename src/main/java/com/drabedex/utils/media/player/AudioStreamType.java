/*
 * Builds a stream type from stored preference text through the static factory, which is the only
 * way to create one.
 */
package com.drabedex.utils.media.player;

import android.media.AudioManager;

/**
 * An audio stream chosen in the preferences. The stored value is the stream's number as text
 * (AudioManager.STREAM_*); anything else plays on the music stream.
 */
public final class AudioStreamType
{
  public final int streamType;

  private AudioStreamType(int streamType)
  {
    this.streamType = streamType;
  }

  public static AudioStreamType fromPreference(String value)
  {
    try
    {
      // Any integer is accepted as it is, so "4" gives 4, with no check against the known stream
      // numbers. Null, empty or non-numeric text throws NumberFormatException and falls back to
      // music.
      return new AudioStreamType(Integer.parseInt(value));
    }
    catch (NumberFormatException e)
    {
      return new AudioStreamType(AudioManager.STREAM_MUSIC);
    }
  }
}
