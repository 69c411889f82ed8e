/*
 * Overrides the HiitApplication configure hook to fill the given DefaultAppConfig with the pro
 * flavour's two activities, its workout service, its start menu and its reminder action string.
 * The thirdActivity slot receives a service class rather than an activity.
 */
package com.drabedex.hiit.pro;

import com.drabedex.hiit.lib.application.DefaultAppConfig;
import com.drabedex.hiit.lib.application.HiitApplication;
import com.drabedex.hiit.lib.flavor.pro.navigation.ProMenuClasses;
import com.drabedex.hiit.pro.service.ProWorkoutService;

/**
 * Fills the app config with the pro activities, the workout service and the reminder action.
 */
public class ProApplication extends HiitApplication {
    @Override
    public void configure(DefaultAppConfig appConfig) {
        appConfig.mainActivity = ProMainActivity.class;
        appConfig.secondActivity = ProSecondaryActivity.class;
        // The workout service also plays the whistle sounds.
        appConfig.thirdActivity = ProWorkoutService.class;
        appConfig.startScreen = new ProMenuClasses();
        appConfig.reminderAction = "com.drabedex.hiit.REMINDER";
    }
}
