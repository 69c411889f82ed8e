/*
 * Shows a TranslatorsListDialog whose title is the same string as the license row's title and
 * whose body is a second string, using the tag "ah" in the fragment manager. Returning true marks
 * the click as handled.
 */
package com.drabedex.hiit.lib.settings;

import com.drabedex.hiit.lib.R;

import com.drabedex.hiit.lib.dialogs.TranslatorsListDialog;
import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.preference.OnPreferenceClickListener;
import com.drabedex.preference.Preference;

final class LicenseDialogClickListener implements OnPreferenceClickListener {
    final AboutFragment fragment;

    LicenseDialogClickListener(AboutFragment aboutFragment) {
        this.fragment = aboutFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        TranslatorsListDialog.newInstance(LocalizedStrings.getString(R.string.jpompAjl_Tvqysercwofo, this.fragment.getActivity()),
                LocalizedStrings.getString(R.string.jpompAjl_TvqysercwofoIhbf, this.fragment.getActivity())).show(this.fragment.getFragmentManager(), "ah");
        return true;
    }
}
