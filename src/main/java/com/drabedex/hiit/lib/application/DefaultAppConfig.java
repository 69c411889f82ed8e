/*
 * Mutable AppConfig whose values are plain public fields set after construction, with string
 * lookup handed to LocalizedStrings using the Context given at construction. Each getter returns
 * its field as is, so an unset field yields null. HiitApplication creates one in onCreate and
 * passes it to configure to be filled.
 */
package com.drabedex.hiit.lib.application;

import android.content.Context;

import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.hiit.lib.navigation.FragmentClassPair;

public final class DefaultAppConfig implements AppConfig
{
    public FragmentClassPair startScreen;
    public Class<?> mainActivity;
    public Class<?> secondActivity;
    public Class<?> thirdActivity;
    public Class<?> fourthActivity;
    /**
     * Has no getter here and is not part of AppConfig; code has to read the field directly.
     */
    public int version;
    public String trackingId;
    public String supportEmail;
    public String reminderAction;

    private Context context;

    public DefaultAppConfig(Context context)
    {
        this.context = context;
    }

    @Override
    public final FragmentClassPair getStartScreen()
    {
        return startScreen;
    }

    @Override
    public final Class<?> getMainActivity()
    {
        return mainActivity;
    }

    @Override
    public final Class<?> getSecondActivity()
    {
        return secondActivity;
    }

    @Override
    public final Class<?> getThirdActivity()
    {
        return thirdActivity;
    }

    @Override
    public final String getTrackingId()
    {
        return trackingId;
    }

    @Override
    public final Class<?> getFourthActivity() {
        return fourthActivity;
    }

    @Override
    public final String getString(int id)
    {
        return LocalizedStrings.getString(id, context);
    }

    /**
     * Not part of AppConfig, so callers need the concrete type to reach it.
     */
    public final String getReminderAction()
    {
        return reminderAction;
    }

    @Override
    public final String getSupportEmail()
    {
        return supportEmail;
    }
}
