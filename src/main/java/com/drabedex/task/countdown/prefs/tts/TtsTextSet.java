/*
 * Pairs each TTS key with the text at the same index and carries the sound and time preferences
 * used with them. The constructor throws IllegalStateException when the two arrays differ in
 * length, and the message reports the key count.
 */
package com.drabedex.task.countdown.prefs.tts;

import com.drabedex.task.countdown.prefs.SoundPrefs;
import com.drabedex.task.countdown.prefs.TimePrefs;

public final class TtsTextSet {
    public String[] keys;
    public String[] texts;
    public SoundPrefs soundPrefs;
    TimePrefs timePrefs;

    public TtsTextSet(String[] keys, String[] texts, SoundPrefs soundPrefs, TimePrefs timePrefs){
        if(keys.length != texts.length)
            throw new IllegalStateException("Tts keys and texts lenght must be equal, " + keys.length);

        this.keys = keys;
        this.texts = texts;
        this.soundPrefs = soundPrefs;
        this.timePrefs = timePrefs;
    }
}
