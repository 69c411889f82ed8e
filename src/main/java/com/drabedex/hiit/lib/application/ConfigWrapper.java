/*
 * Forwards every AppConfig call to the delegate given at construction; each forwarding method is
 * final, so a subclass can add members but cannot change what these getters return.
 */
package com.drabedex.hiit.lib.application;

import com.drabedex.hiit.lib.navigation.FragmentClassPair;

public class ConfigWrapper implements AppConfig
{
    /**
     * Never checked for null; a null delegate makes every getter throw NullPointerException.
     */
    private AppConfig delegate;

    public ConfigWrapper(AppConfig delegate)
    {
        this.delegate = delegate;
    }

    @Override
    public final FragmentClassPair getStartScreen()
    {
        return delegate.getStartScreen();
    }

    @Override
    public final Class<?> getMainActivity()
    {
        return delegate.getMainActivity();
    }

    @Override
    public final Class<?> getSecondActivity()
    {
        return delegate.getSecondActivity();
    }

    @Override
    public final Class<?> getThirdActivity()
    {
        return delegate.getThirdActivity();
    }

    @Override
    public final String getTrackingId() {
        return delegate.getTrackingId();
    }

    @Override
    public final String getString(int id)
    {
        // Lookups follow the delegate too, so with a DefaultAppConfig delegate they go through
        // LocalizedStrings and that object's Context.
        return delegate.getString(id);
    }

    @Override
    public final Class<?> getFourthActivity() {
        return delegate.getFourthActivity();
    }

    @Override
    public final String getSupportEmail()
    {
        return delegate.getSupportEmail();
    }
}
