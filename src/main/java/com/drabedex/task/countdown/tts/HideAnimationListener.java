/*
 * Finishes hiding the advanced panel. The collapse animation only shrinks the visible circle, so
 * when it ends the panel is set to INVISIBLE, which lets the next menu tap reveal it again.
 */
package com.drabedex.task.countdown.tts;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class HideAnimationListener extends AnimatorListenerAdapter {

    final InitTtsActivity activity;

    HideAnimationListener(InitTtsActivity ttsActivity) {
        activity = ttsActivity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.advancedPanel.setVisibility(View.INVISIBLE);
    }
}
