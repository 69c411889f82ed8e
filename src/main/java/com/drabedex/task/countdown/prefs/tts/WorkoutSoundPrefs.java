/*
 * On construction, writes for each key the path of the sound file at the same index, in the
 * directory SoundFiles chooses. It then marks the prefs initialized so that getSound can be used.
 * Construction throws when the key and file name counts differ.
 */
package com.drabedex.task.countdown.prefs.tts;

import android.content.Context;

import com.drabedex.task.countdown.prefs.SoundPrefs;

public abstract class WorkoutSoundPrefs extends SoundPrefs {
    public WorkoutSoundPrefs(String[] keys, SoundFiles soundFiles, Context context) {
        super(context);
        if(keys.length != soundFiles.fileNames.length)
            throw new IllegalStateException("Workout stages keys length must be equal to tts files names length.");
        loadSounds(keys, soundFiles, context);
    }

    private void loadSounds(String[] keys, SoundFiles soundFiles, Context context) {
        String dir = soundFiles.soundDir(context);
        String [] soundPaths = soundFiles.pathsFor(dir);
        for(int i = 0; i < keys.length; i++)
            saveSound(keys[i], soundPaths[i]);
        initialized = true;
    }
}
