/*
 * Click handler for the clear-cache preference of WhistleSettingsFragment, which attaches it in
 * onResume and removes it in onPause.
 */
package com.drabedex.hiit.lib.settings.prefs;

import com.drabedex.hiit.lib.audio.WhistleDurations;
import com.drabedex.preference.OnPreferenceClickListener;
import com.drabedex.preference.Preference;

final class ClearCacheClickListener implements OnPreferenceClickListener {
    final WhistleSettingsFragment fragment;

    ClearCacheClickListener(WhistleSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // The reset comes first so that the load started by loadSounds runs after it; the method
        // always returns true.
        WhistleDurations.getInstance(fragment.getActivity()).resetAll();
        fragment.loadSounds();
        return true;
    }
}
