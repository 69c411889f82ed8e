/*
 * Asks the host activity to reload when its preference is clicked, but only if that activity
 * implements Reloadable.
 */
package com.drabedex.hiit.lib.settings;

import com.drabedex.preference.OnPreferenceClickListener;
import com.drabedex.preference.Preference;
import com.drabedex.utils.changelog.Reloadable;

final class ReloadListener implements OnPreferenceClickListener
{
    final AboutFragment fragment;

    ReloadListener(AboutFragment aboutFragment)
    {
        fragment = aboutFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference)
    {
        // Otherwise nothing happens, yet true is still returned so the click counts as handled.
        if (fragment.getActivity() instanceof Reloadable)
            ((Reloadable) fragment.getActivity()).reload();
        return true;
    }
}
