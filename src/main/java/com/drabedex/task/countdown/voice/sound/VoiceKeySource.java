/*
 * Lets a callback read the keys back from the task that reported them.
 */
package com.drabedex.task.countdown.voice.sound;

/**
 * The voice keys a check or generation is about.
 */
public interface VoiceKeySource
{
    String[] getKeys();
}
