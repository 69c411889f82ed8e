/*
 * A pager adapter that records each fragment it instantiates by position, so other code can look
 * up a live page with getFragment. It also guards two steps: finishUpdate is skipped under the
 * conditions below, and both finishUpdate and destroyItem print and drop any exception instead of
 * passing it to the pager.
 */
package com.drabedex.task.countdown;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;
import android.view.ViewGroup;

public abstract class CountdownFragmentPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Maps page position to fragment. An entry is overwritten when a position is instantiated
     * again and is removed when that position is destroyed.
     */
    SparseArray<Fragment> fragments = new SparseArray<>();
    private FragmentManager fragmentManager;
    private CountdownTaskFragment countdown;

    public CountdownFragmentPagerAdapter(FragmentManager fragmentManager, CountdownTaskFragment countdown) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
        this.countdown = countdown;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.append(position, fragment);
        return fragment;
    }

    /**
     * Returns null for a position that is not currently instantiated.
     */
    public final Fragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public final void finishUpdate(ViewGroup container) {
        try {
            // Skips the call when the state is saved or the countdown fragment is not active.
            if (fragmentManager.isStateSaved() || !countdown.isFragmentActive())
                return;
            super.finishUpdate(container);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        try {
            // The entry is removed before super runs, so the map drops it even if the destroy step
            // throws.
            fragments.remove(position);
            super.destroyItem(container, position, object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
