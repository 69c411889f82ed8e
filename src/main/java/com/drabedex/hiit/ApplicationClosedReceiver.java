/*
 * Finishes the activity it holds when an intent with the APPLICATION_CLOSED action arrives.
 * BaseActivity registers it system-wide in onCreate, and sends that action itself from onDestroy
 * when smart-watch support is enabled.
 */
package com.drabedex.hiit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ApplicationClosedReceiver extends BroadcastReceiver
{
    final BaseActivity activity;

    ApplicationClosedReceiver(BaseActivity baseActivity)
    {
        activity = baseActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        if (intent != null && intent.getAction() != null)
        {
            if ("com.drabedex.hiit.APPLICATION_CLOSED".equals(intent.getAction()))
                activity.finish();
        }
    }
}
