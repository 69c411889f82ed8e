/*
 * Click listener that opens a TextDialog with a localized question and an empty second argument on
 * the fragment's own fragment manager.
 */
package com.drabedex.hiit.lib.settings;

import com.drabedex.hiit.lib.R;

import android.view.View;

import com.drabedex.hiit.lib.dialogs.TextDialog;
import com.drabedex.hiit.lib.strings.LocalizedStrings;

/**
 * Asks to delete all workouts. The host's dialog result handler deletes them on the answer under
 * fragment tag "l", which differs from the delete-selected dialog's "m".
 */
final class DeleteAllClickListener implements View.OnClickListener {
    /**
     * Kept so that onClick can reach the activity and the fragment manager at click time.
     */
    final WorkoutsListFragment fragment;

    DeleteAllClickListener(WorkoutsListFragment workoutsListFragment) {
        this.fragment = workoutsListFragment;
    }

    @Override
    public final void onClick(View view) {
        // getActivity and getFragmentManager are read when the click happens, so the fragment must
        // still be attached then.
        TextDialog.newInstance(LocalizedStrings.getString(R.string.fcrckcnoLtwj_igwxDedabyAcwWeckhlcg, fragment.getActivity()), "").show(fragment.getFragmentManager(),
                "l");
    }
}
