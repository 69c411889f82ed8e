package com.drabedex.hiit.pro;

import com.drabedex.hiit.LaunchActivity;

/**
 * Makes LaunchActivity route to the pro activities.
 */
public class ProScreenRouter extends LaunchActivity {
    @Override
    protected final Class<?> getMainActivityClass() {
        return ProMainActivity.class;
    }

    @Override
    protected final Class<?> getSecondaryActivityClass() {
        return ProSecondaryActivity.class;
    }

    @Override
    protected final Class<?> getSecondaryRouterClass() {
        // The secondary router is ProSecondaryRouter.
        return ProSecondaryRouter.class;
    }
}
