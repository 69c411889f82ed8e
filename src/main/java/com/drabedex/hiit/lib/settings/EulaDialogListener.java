/*
 * Shows a fresh EulaDialog each time the about screen's preference row is clicked, under fragment
 * tag "j".
 */
package com.drabedex.hiit.lib.settings;

import com.drabedex.hiit.lib.dialogs.EulaDialog;
import com.drabedex.preference.OnPreferenceClickListener;
import com.drabedex.preference.Preference;

final class EulaDialogListener implements OnPreferenceClickListener
{
    final AboutFragment fragment;
    EulaDialogListener(AboutFragment aboutFragment)
    {
        fragment = aboutFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference)
    {
        EulaDialog eulaDialog = new EulaDialog();
        // Non-cancelable, so the back key and outside touches do not dismiss it. Only the dialog
        // itself can close.
        eulaDialog.setCancelable(false);
        eulaDialog.show(fragment.getFragmentManager(), "j");
        // Returning true tells the preference that the click was consumed.
        return true;
    }
}
