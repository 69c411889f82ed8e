/*
 * Ties each constant to an AudioManager stream number, and toString gives that number as decimal
 * text, the form the settings keep.
 */
package com.drabedex.utils.audio.stream;

import android.media.AudioManager;

/**
 * Audio streams as stored in the settings: the AudioManager stream number as text.
 */
public enum StreamType
{
    STREAM_TYPE_MUSIC(AudioManager.STREAM_MUSIC);

    public final int stream;

    StreamType(int stream)
    {
        this.stream = stream;
    }

    @Override
    public String toString()
    {
        return Integer.toString(stream);
    }
}
