/*
 * Click handler for an About screen preference that reads the "beeps_license" asset and shows its
 * text in a titled message dialog.
 */
package com.drabedex.hiit.lib.settings;

import com.drabedex.hiit.lib.R;

import com.drabedex.hiit.lib.application.AssetReader;
import com.drabedex.hiit.lib.dialogs.MessageDialog;
import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.preference.OnPreferenceClickListener;
import com.drabedex.preference.Preference;

final class BeepsLicenseListener implements OnPreferenceClickListener
{
    final AboutFragment fragment;
    BeepsLicenseListener(AboutFragment aboutFragment)
    {
        fragment = aboutFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference)
    {
        CharSequence charSequence = AssetReader.readAsset("beeps_license", fragment.getActivity());
        // The dialog is shown through the fragment's FragmentManager under tag "x", and returning
        // true marks the click as handled.
        MessageDialog.newTitledMessage(LocalizedStrings.getString(R.string.jpompAjl_Lmspnlvb_Bwaxm, fragment.getActivity()), charSequence.toString()).show(fragment.getFragmentManager(), "x");
        return true;
    }
}
