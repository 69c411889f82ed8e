package com.drabedex.hiit.lib.settings;

import com.drabedex.hiit.lib.R;

import android.view.View;

import com.drabedex.hiit.lib.dialogs.TextDialog;
import com.drabedex.hiit.lib.strings.LocalizedStrings;

/**
 * Shows a text dialog with a localized body. Its fragment tag "l" differs from the help dialog's
 * "m", so the fragment manager can tell the two apart.
 */
final class InfoDialogClickListener implements View.OnClickListener {
    final WorkoutsListFragment fragment;

    InfoDialogClickListener(WorkoutsListFragment workoutsListFragment) {
        this.fragment = workoutsListFragment;
    }

    @Override
    public final void onClick(View view) {
        TextDialog.newInstance(LocalizedStrings.getString(R.string.fcrckcnoLtwj_igwxDedabyAcwWeckhlcg, fragment.getActivity()), "").show(fragment.getFragmentManager(),
                "l");
    }
}
