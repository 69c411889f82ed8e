/*
 * Application subclass whose onCreate publishes itself as the static instance, creates a
 * DefaultAppConfig, installs it as the global string provider, then calls configure; it also
 * caches one analytics tracker per TrackerId.
 */
package com.drabedex.hiit.lib.application;

import android.app.Application;

import com.drabedex.utils.system.android.provider.StringProviderHolder;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class HiitApplication extends Application {

    public enum TrackerId {
        APP_TRACKER
    }
    public DefaultAppConfig config;
    HashMap<TrackerId, Tracker> trackers = new HashMap<TrackerId, Tracker>();

    private static HiitApplication instance;

    public static HiitApplication getInstance() {
        return instance;
    }

    /**
     * Empty here; an override runs after the config is registered, and since it is the same
     * object, values it sets are seen through the provider too.
     */
    public void configure(DefaultAppConfig appConfig) {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        config = new DefaultAppConfig(this);
        StringProviderHolder.provider = config;
        configure(config);
    }

    /**
     * Synchronized so concurrent first requests build one tracker; later calls reuse it even if
     * the tracking id has changed.
     */
    public final synchronized Tracker getTracker(TrackerId trackerId) {
        if (!trackers.containsKey(trackerId)) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Tracker tracker = analytics.newTracker(config.getTrackingId());
            trackers.put(trackerId, tracker);
        }
        return trackers.get(trackerId);
    }
}
