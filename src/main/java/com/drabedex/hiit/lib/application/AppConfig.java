/*
 * Contract for app-wide settings: start screen, four activity classes, tracking id and support
 * email, plus string lookup inherited from StringProvider.
 */
package com.drabedex.hiit.lib.application;

import com.drabedex.hiit.lib.navigation.FragmentClassPair;
import com.drabedex.utils.system.android.provider.StringProvider;

public interface AppConfig extends StringProvider
{
    FragmentClassPair getStartScreen();
    Class<?> getMainActivity();
    Class<?> getSecondActivity();
    Class<?> getThirdActivity();
    Class<?> getFourthActivity();
    String getTrackingId();

    String getSupportEmail();

}
