/*
 * Passes key, salt and callback unchanged to RatingChecker, giving it the activity's application
 * context in place of the activity.
 */
package com.drabedex.rating;

import android.app.Activity;

import com.drabedex.status.StatusCallback;

/**
 * Starts the licence check when the main screen is set up.
 */
public final class RatePrompt {
    /**
     * Checks with the given key; the outcome goes to callback. The check outlives the activity, so
     * it runs on the application context.
     */
    public static void setup(String key, String salt, StatusCallback callback, Activity activity) {
        RatingChecker.check(key, salt, callback, activity.getApplicationContext());
    }
}
