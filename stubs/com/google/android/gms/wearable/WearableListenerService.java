// Stand-in for the Wear data-layer listener service: a plain Service to which a message is handed.
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class WearableListenerService extends Service {
    public void onMessageReceived(MessageEvent event) {
    }

    /**
     * Always null here, unlike the library's listener binding.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
