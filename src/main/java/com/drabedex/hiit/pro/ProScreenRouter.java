/*
 * Launch activity that points its alternate, fallback and next targets at the main menu activity,
 * the secondary menu activity and the secondary router.
 */
package com.drabedex.hiit.pro;

import com.drabedex.hiit.LaunchActivity;

public class ProScreenRouter extends LaunchActivity {
    @Override
    public final Class<?> getAlternateClass() {
        return ProMainActivity.class;
    }

    @Override
    public final Class<?> getFallbackClass() {
        return ProSecondaryActivity.class;
    }

    @Override
    public final Class<?> getNextClass() {
        return ProSecondaryRouter.class;
    }
}
