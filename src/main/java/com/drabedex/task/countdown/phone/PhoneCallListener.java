/*
 * Pauses a task whenever the phone call state leaves idle, that is, on ringing or off-hook. The
 * task listener is held by a weak reference, so registering this listener does not keep the task
 * listener alive. A return to idle does not resume anything.
 */
package com.drabedex.task.countdown.phone;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.drabedex.task.countdown.TaskStateListener;

import java.lang.ref.WeakReference;

public final class PhoneCallListener extends PhoneStateListener {
    private final WeakReference<TaskStateListener> listener;

    public PhoneCallListener(TaskStateListener taskListener) {
        this.listener = new WeakReference<>(taskListener);
    }

    @Override
    public final void onCallStateChanged(int state, String phoneNumber) {
        super.onCallStateChanged(state, phoneNumber);
        // Pause the task as soon as a call rings or is active
        if(state != TelephonyManager.CALL_STATE_IDLE && this.listener != null && this.listener.get() != null) {
            try {
                // Exceptions from the task listener are swallowed so the telephony callback still
                // completes.
                this.listener.get().onTaskPaused();
            } catch (Exception e) {
                ;
            }

        }
    }
}
