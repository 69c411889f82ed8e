/*
 * Checks the voice files off the main thread and reports the outcome on it. config must be set
 * before execute, and listener is optional. Each key's path is first tested as a file, then opened
 * in the shared MediaPlayer to read its length. onPostExecute keeps the failures so getKeys can
 * hand them to the callback.
 */
package com.drabedex.task.countdown.voice.sound.players;

import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;

import com.drabedex.task.countdown.prefs.tts.WorkoutConfig;
import com.drabedex.task.countdown.speech.text.callback.WorkoutStateListener;
import com.drabedex.task.countdown.voice.sound.VoiceKeySource;
import com.drabedex.task.countdown.voice.sound.callbacks.FilesCheckCallback;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Measures the voice file of each key of config with the given MediaPlayer and stores its length
 * in config.timePrefs. Keys without a playable file are reported to the callback as missing;
 * otherwise the screen's listener, when set, is told (it finishes the callback's check itself),
 * else the callback is told the check finished.
 */
public abstract class VoiceFilesCheckTask extends AsyncTask<Void, Void, String[]> implements VoiceKeySource
{
    public WorkoutConfig config;
    public WorkoutStateListener listener;
    protected WeakReference<FragmentActivity> activityRef;
    private MediaPlayer mediaPlayer;
    private FilesCheckCallback callback;
    private String[] missingKeys;

    public VoiceFilesCheckTask(MediaPlayer mediaPlayer, FilesCheckCallback callback, FragmentActivity activity)
    {
        this.mediaPlayer = mediaPlayer;
        this.callback = callback;
        this.activityRef = new WeakReference<FragmentActivity>(activity);
    }

    @Override
    protected String[] doInBackground(Void... params)
    {
        ArrayList<String> missing = new ArrayList<String>();
        for (String key : config.keys)
        {
            String path = config.soundPrefs.getSound(key);
            // An absent path counts as missing without touching the player.
            if (!new File(path).isFile())
            {
                missing.add(key);
                continue;
            }
            try
            {
                // reset returns the player to idle, the only state that accepts setDataSource, so
                // every key starts clean.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepare();
                // Stores the duration the player reports, which MediaPlayer gives in milliseconds.
                config.timePrefs.saveSeconds(key, mediaPlayer.getDuration());
            }
            catch (Exception e)
            {
                // Any failure to open or prepare counts as missing, exactly like an absent file.
                missing.add(key);
            }
        }
        // Drops the last data source; the player itself is not released here.
        mediaPlayer.reset();
        return missing.toArray(new String[missing.size()]);
    }

    @Override
    protected void onPostExecute(String[] missing)
    {
        // Stored before the callback runs, because onFilesMissing reads the keys back through
        // getKeys.
        missingKeys = missing;
        if (missing.length > 0)
            callback.onFilesMissing(this);
        else if (listener != null)
            listener.toggleStartPauseButtons();
        else
            callback.onCheckFinished();
    }

    @Override
    public final String[] getKeys()
    {
        // Null until onPostExecute has run.
        return missingKeys;
    }
}
