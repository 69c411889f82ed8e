/*
 * Language activity whose main and secondary targets are ProMainActivity and ProSecondaryActivity,
 * the same pair ProScreenRouter uses.
 */
package com.drabedex.hiit.pro;

import com.drabedex.hiit.LanguageActivity;

public class ProSecondaryRouter extends LanguageActivity {
    @Override
    protected final Class<?> getMainActivityClass() {
        return ProMainActivity.class;
    }

    @Override
    protected final Class<?> getSecondaryActivityClass() {
        return ProSecondaryActivity.class;
    }
}
