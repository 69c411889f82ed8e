/*
 * Handles the website row. It starts an ACTION_VIEW intent for a URI built from a fixed byte
 * array, leaving the system to choose the app that opens it, and returns true to consume the
 * click.
 */
package com.drabedex.hiit.lib.settings;

import android.content.Intent;
import android.net.Uri;

import com.drabedex.preference.OnPreferenceClickListener;
import com.drabedex.preference.Preference;

final class OpenUrlClickListener implements OnPreferenceClickListener {
    final AboutFragment fragment;

    OpenUrlClickListener(AboutFragment aboutFragment) {
        this.fragment = aboutFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        this.fragment.getActivity().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(new String(new byte[]{104, 116, 116, 112, 58, 47, 47, 119, 119, 119, 46, 99, 97, 121, 110, 97, 120, 46, 99, 111, 109}))));
        return true;
    }
}
