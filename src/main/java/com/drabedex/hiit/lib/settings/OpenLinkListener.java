/*
 * Opens a link in whatever app handles ACTION_VIEW, taking the URI text from the summary of the
 * fragment's sharePreference.
 */
package com.drabedex.hiit.lib.settings;

import android.content.Intent;
import android.net.Uri;

import com.drabedex.preference.OnPreferenceClickListener;
import com.drabedex.preference.Preference;

final class OpenLinkListener implements OnPreferenceClickListener
{
    final AboutFragment fragment;
    OpenLinkListener(AboutFragment aboutFragment)
    {
        fragment = aboutFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference)
    {
        // The summary is read at click time, so a changed summary changes the target.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(fragment.sharePreference.getSummary()));
        fragment.getActivity().startActivity(intent);
        return true;
    }
}
