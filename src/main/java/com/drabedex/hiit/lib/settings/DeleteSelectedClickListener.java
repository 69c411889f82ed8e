/*
 * Opens a confirmation dialog when the delete-selected control is clicked. The listener deletes
 * nothing itself and keeps no state beyond the owning list fragment.
 */
package com.drabedex.hiit.lib.settings;

import com.drabedex.hiit.lib.R;

import android.view.View;

import com.drabedex.hiit.lib.dialogs.TextDialog;
import com.drabedex.hiit.lib.strings.LocalizedStrings;

/**
 * Asks to delete the selected workouts under fragment tag "m", which is kept distinct from the
 * delete-all dialog's "l".
 */
final class DeleteSelectedClickListener implements View.OnClickListener {
    final WorkoutsListFragment fragment;

    DeleteSelectedClickListener(WorkoutsListFragment workoutsListFragment) {
        this.fragment = workoutsListFragment;
    }

    @Override
    public final void onClick(View view) {
        // The dialog's second text is empty. Showing it on the list fragment's own fragment
        // manager registers it there under the tag.
        TextDialog.newInstance(LocalizedStrings.getString(R.string.fcrckcnoLtwj_igwxDedabySvwiseewWxfkgqbm, fragment.getActivity()), "").show(fragment.getFragmentManager(),
                "m");
    }
}
