package com.drabedex.hiit.lib.settings;

import com.drabedex.hiit.lib.dialogs.SettingsDialog;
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
        SettingsDialog settingsDialog = new SettingsDialog();
        // Non-cancelable, so the back key and outside touches do not dismiss it. Only the dialog
        // itself can close.
        settingsDialog.setCancelable(false);
        settingsDialog.show(fragment.getFragmentManager(), "j");
        return true;
    }
}
