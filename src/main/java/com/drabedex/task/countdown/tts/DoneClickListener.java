/*
 * Forwards a click on the done button to the activity's abstract onDone.
 */
package com.drabedex.task.countdown.tts;

import android.view.View;

final class DoneClickListener implements  View.OnClickListener {

    final InitTtsActivity activity;

    DoneClickListener(InitTtsActivity ttsActivity) {
        activity = ttsActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.onDone();
    }
}
