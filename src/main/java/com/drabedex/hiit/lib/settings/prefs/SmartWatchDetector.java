/*
 * Checks off the main thread whether two particular packages are both installed and reports the
 * result to a listener. doInBackground scans the installed application list, setting one flag per
 * package and stopping once both are seen. onPostExecute then passes true only when both flags are
 * set. The context is held weakly, and the listener is called only if that context is still
 * reachable. A failed scan is printed and leaves the flags as they were when it stopped.
 */
package com.drabedex.hiit.lib.settings.prefs;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

public final class SmartWatchDetector extends AsyncTask<Void, Void, Void> {
    private boolean smartConnectInstalled;
    private boolean extensionInstalled;
    private ResultListener listener;
    /**
     * A weak reference, so the running task does not keep the context from being collected.
     */
    private WeakReference<Context> contextRef;

    public SmartWatchDetector(ResultListener listener, Context context) {
        this.listener = listener;
        this.contextRef = new WeakReference<Context>(context);
    }

    public interface ResultListener {
        void onResult(boolean result);
    }

    @Override
    protected final Void doInBackground(Void... params) {
        return checkInstalledApps();
    }

    @Override
    protected final void onPostExecute(Void result) {
        super.onPostExecute(result);
        if (listener != null && contextRef != null && contextRef.get() != null) {
            listener.onResult(smartConnectInstalled && extensionInstalled);
        }
    }

    private Void checkInstalledApps() {
        try {
            // If the context was already collected, get() returns null and the call here throws.
            // That exception is caught below, so both flags stay false and the result is false.
            final PackageManager packageManager = contextRef.get().getPackageManager();
            List<ApplicationInfo> installedApps = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
            Iterator<ApplicationInfo> iterator = installedApps.iterator();
            while (iterator.hasNext()) {
                ApplicationInfo applicationInfo = iterator.next();
                if ("com.sonymobile.smartconnect.smartwatch2".equals(applicationInfo.packageName)) {
                    smartConnectInstalled = true;
                } else if ("com.drabedex.hiit.extension.smartwatch2".equals(applicationInfo.packageName)) {
                    extensionInstalled = true;
                }
                if (smartConnectInstalled && extensionInstalled)
                    break;
            }
        } catch (Exception e) {
            // Any exception ends the scan. Flags already set stay set, but onResult is true only
            // if both were found before the failure.
            e.printStackTrace();
        }
        return null;
    }
}
