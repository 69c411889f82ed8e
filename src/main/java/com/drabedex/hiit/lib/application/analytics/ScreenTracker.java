/*
 * Reports a screen view to Google Analytics by fetching the app tracker from the application
 * singleton, setting the given screen name on it and sending an app-view hit.
 */
package com.drabedex.hiit.lib.application.analytics;

import com.drabedex.hiit.lib.application.HiitApplication;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public final class ScreenTracker {
    public static void trackScreen(String screenName) {
        Tracker mTracker = HiitApplication.getInstance().getTracker(
                HiitApplication.TrackerId.APP_TRACKER);
        mTracker.setScreenName(screenName);
        mTracker.send(new HitBuilders.AppViewBuilder().build());
    }
}
