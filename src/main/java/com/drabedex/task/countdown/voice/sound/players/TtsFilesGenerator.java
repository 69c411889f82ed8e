/*
 * Turns a set of texts into voice files on a background thread, one utterance at a time. Each loop
 * step arms a fresh latch, starts synthesis with the text's index as the utterance id, and blocks
 * until the progress listener counts the latch down or 30 seconds pass. The listener maps the id
 * back to that index to mark generated or to record the failing text. textSet and generated are
 * public and must be set before execute, with one slot of generated per key.
 */
package com.drabedex.task.countdown.voice.sound.players;

import android.os.AsyncTask;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.support.v4.app.FragmentActivity;

import com.drabedex.task.countdown.prefs.tts.SoundFiles;
import com.drabedex.task.countdown.prefs.tts.TtsKeyList;
import com.drabedex.task.countdown.prefs.tts.TtsTextSet;
import com.drabedex.task.countdown.voice.sound.callbacks.TtsGenerationListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Speaks each text of textSet into the file its key has in textSet.soundPrefs, one at a time.
 * generated[i] tells whether text i was written. A failure is shown through showError; the
 * listener is told the keys in every case, so their files can be checked.
 */
public abstract class TtsFilesGenerator extends AsyncTask<Void, Void, Void>
{
    public TextToSpeech textToSpeech;
    public TtsTextSet textSet;
    public boolean[] generated;
    protected String errorMessage;
    protected WeakReference<FragmentActivity> activityRef;
    private TtsGenerationListener listener;
    /**
     * Replaced for every text; the progress listener counts down whichever latch is armed when it
     * is called.
     */
    private CountDownLatch pending;

    public TtsFilesGenerator(TextToSpeech textToSpeech, TtsGenerationListener listener, FragmentActivity activity)
    {
        this.textToSpeech = textToSpeech;
        this.listener = listener;
        this.activityRef = new WeakReference<FragmentActivity>(activity);
    }

    protected abstract void showError();

    protected abstract SoundFiles createSoundFiles();

    @Override
    protected Void doInBackground(Void... params)
    {
        FragmentActivity activity = activityRef.get();
        // With the activity gone nothing is written, yet onPostExecute still tells the listener
        // about every key.
        if (activity == null)
            return null;
        // Creates the sound directory first so the engine has somewhere to write; an existing
        // directory is fine.
        new File(createSoundFiles().soundDir(activity)).mkdirs();
        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener()
        {
            @Override
            public void onStart(String utteranceId)
            {
            }

            @Override
            public void onDone(String utteranceId)
            {
                // The id is the text's index as a string, so parsing it yields the slot.
                generated[Integer.parseInt(utteranceId)] = true;
                pending.countDown();
            }

            @Override
            public void onError(String utteranceId)
            {
                errorMessage = textSet.texts[Integer.parseInt(utteranceId)];
                pending.countDown();
            }
        });
        for (int i = 0; i < textSet.keys.length; i++)
        {
            File file = new File(textSet.soundPrefs.getSound(textSet.keys[i]));
            // A latch cannot be rearmed, so each text gets a new one with count 1.
            pending = new CountDownLatch(1);
            int result;
            // API 21 added the File overload; older engines take the id in a map and the target as
            // a path.
            if (Build.VERSION.SDK_INT >= 21)
                result = textToSpeech.synthesizeToFile(textSet.texts[i], null, file, Integer.toString(i));
            else
            {
                HashMap<String, String> utterance = new HashMap<String, String>();
                utterance.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, Integer.toString(i));
                result = textToSpeech.synthesizeToFile(textSet.texts[i], utterance, file.getAbsolutePath());
            }
            try
            {
                // A failed start skips the wait; a timeout records the text but the loop goes on,
                // so errorMessage keeps only the last failure.
                if (result != TextToSpeech.SUCCESS || !pending.await(30, TimeUnit.SECONDS))
                    errorMessage = textSet.texts[i];
            }
            catch (InterruptedException e)
            {
                // Interruption ends the loop, and the texts after this one stay ungenerated.
                errorMessage = textSet.texts[i];
                break;
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result)
    {
        if (errorMessage != null)
            showError();
        if (listener != null)
            listener.onKeyListLoaded(new TtsKeyList(textSet.keys));
    }
}
