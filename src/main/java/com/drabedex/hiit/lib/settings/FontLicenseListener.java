/*
 * Shows the "ROBOTO_LICENSE.txt" asset text in a titled message dialog when its preference is
 * clicked, following the same steps as BeepsLicenseListener.
 */
package com.drabedex.hiit.lib.settings;

import com.drabedex.hiit.lib.R;

import com.drabedex.hiit.lib.application.AssetReader;
import com.drabedex.hiit.lib.dialogs.MessageDialog;
import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.preference.OnPreferenceClickListener;
import com.drabedex.preference.Preference;

final class FontLicenseListener implements OnPreferenceClickListener
{
    final AboutFragment fragment;
    FontLicenseListener(AboutFragment aboutFragment)
    {
        fragment = aboutFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference)
    {
        CharSequence charSequence = AssetReader.readAsset("ROBOTO_LICENSE.txt", fragment.getActivity());
        // Tag "i" keeps this dialog apart from the beeps license dialog, which uses "x".
        MessageDialog.newTitledMessage(LocalizedStrings.getString(R.string.jpompAjl_Lmspnlvb_Fgjb, fragment.getActivity()), charSequence.toString()).show(fragment.getFragmentManager(), "i");
        return true;
    }
}
