/*
 * Counts clicks on a preference by incrementing an integer stored under key "de" in the default
 * shared preferences.
 */
package com.drabedex.hiit.lib.settings;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.drabedex.preference.OnPreferenceClickListener;
import com.drabedex.preference.Preference;

final class ClickCounterListener implements OnPreferenceClickListener
{
    final AboutFragment fragment;
    ClickCounterListener(AboutFragment aboutFragment)
    {
        fragment = aboutFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference)
    {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(fragment.getActivity());
        // Reads 0 when the key is absent, so the first click stores 1; commit writes
        // synchronously.
        int i = sharedPreferences.getInt("de", 0);
        sharedPreferences.edit().putInt("de", i + 1).commit();
        return true;
    }
}
