/*
 * Copies the typed text into the spoken-text label and speaks it. QUEUE_FLUSH discards any speech
 * already queued or playing.
 */
package com.drabedex.task.countdown.tts;

import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;

import java.util.HashMap;

final class SpeakClickListener implements  View.OnClickListener {

    final InitTtsActivity activity;

    SpeakClickListener(InitTtsActivity ttsActivity) {
        activity = ttsActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.spokenText.setText(activity.textInput.getText().toString());

        // Above API 21 the call uses the Bundle and utterance-id overload. API 21 and below use
        // the HashMap overload.
        if (Build.VERSION.SDK_INT > 21)
        {
            activity.helper.getTextToSpeech().speak(
                    activity.textInput.getText().toString(),
                    TextToSpeech.QUEUE_FLUSH,
                    new Bundle(),
                    "");
        }
        else
        {
            activity.helper.getTextToSpeech().speak(
                    activity.textInput.getText().toString(),
                    TextToSpeech.QUEUE_FLUSH,
                    new HashMap<String, String>());
        }
    }
}
