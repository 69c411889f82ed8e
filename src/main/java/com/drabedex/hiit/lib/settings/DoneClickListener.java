/*
 * Done button handler: showAddButton clears actionPanelShown first, so the reloadWorkouts call
 * that follows copies false into the adapter's selection mode.
 */
package com.drabedex.hiit.lib.settings;

import android.view.View;

final class DoneClickListener implements View.OnClickListener {
    final WorkoutsListFragment fragment;

    DoneClickListener(WorkoutsListFragment workoutsListFragment) {
        this.fragment = workoutsListFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.showAddButton();
        fragment.reloadWorkouts();
    }
}
