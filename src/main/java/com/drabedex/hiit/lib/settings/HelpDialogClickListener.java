package com.drabedex.hiit.lib.settings;

import com.drabedex.hiit.lib.R;

import android.view.View;

import com.drabedex.hiit.lib.dialogs.TextDialog;
import com.drabedex.hiit.lib.strings.LocalizedStrings;

/**
 * Shows the help text dialog under fragment tag "m", which is kept distinct from the info dialog's
 * "l".
 */
final class HelpDialogClickListener implements View.OnClickListener {
    final WorkoutsListFragment fragment;

    HelpDialogClickListener(WorkoutsListFragment workoutsListFragment) {
        this.fragment = workoutsListFragment;
    }

    @Override
    public final void onClick(View view) {
        TextDialog.newInstance(LocalizedStrings.getString(R.string.fcrckcnoLtwj_igwxDedabySvwiseewWxfkgqbm, fragment.getActivity()), "").show(fragment.getFragmentManager(),
                "m");
    }
}
