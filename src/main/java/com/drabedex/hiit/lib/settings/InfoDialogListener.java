/*
 * Shows a titled message dialog whose title and body both come from localized string resources,
 * with no asset read, when its preference is clicked.
 */
package com.drabedex.hiit.lib.settings;

import com.drabedex.hiit.lib.R;

import com.drabedex.hiit.lib.dialogs.MessageDialog;
import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.preference.OnPreferenceClickListener;
import com.drabedex.preference.Preference;

final class InfoDialogListener implements OnPreferenceClickListener
{
    final AboutFragment fragment;
    InfoDialogListener(AboutFragment aboutFragment)
    {
        fragment = aboutFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference)
    {
        // The dialog is added under tag "k", and true is returned to mark the click as handled.
        MessageDialog.newTitledMessage(LocalizedStrings.getString(R.string.mwadko_wkeideihe, fragment.getActivity()), LocalizedStrings.getString(R.string.mwadko_wkeideihe_wnxk, fragment.getActivity())).show(fragment.getFragmentManager(), "k");
        return true;
    }
}
