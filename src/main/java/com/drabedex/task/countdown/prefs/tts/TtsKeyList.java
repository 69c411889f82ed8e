package com.drabedex.task.countdown.prefs.tts;

/**
 * Keys of Tts text set.
 */
public final class TtsKeyList {
    public String[] keys;

    /**
     * Stores the given array itself, without copying it.
     */
    public TtsKeyList(String[] keys) {
        this.keys = keys;
    }
}
