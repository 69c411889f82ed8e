/*
 * Sends analytics events through the tracker that HiitApplication keeps for APP_TRACKER.
 */
package com.drabedex.hiit.lib.application.analytics;

import com.drabedex.hiit.lib.application.HiitApplication;
import com.google.android.gms.analytics.HitBuilders;

public final class AnalyticsTracker {
    /**
     * Sends one event hit (category and action) on the shared app tracker.
     */
    public static void trackEvent(String category, String action) {
        // Each call builds a new event hit and sets no label or value.
        HiitApplication.getInstance().getTracker(HiitApplication.TrackerId.APP_TRACKER)
                .send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).build());
    }
}
