/*
 * Menu handler that switches the workouts list into and out of a selection mode. It changes the
 * owning fragment's panel, add button and flag, then reloads the list.
 */
package com.drabedex.hiit.lib.settings;

import android.view.MenuItem;
import android.view.View;

/**
 * Toggles selection mode. Both branches update actionPanelShown before reloadWorkouts, because the
 * reload copies the flag into the adapter.
 */
final class SelectionModeListener implements MenuItem.OnMenuItemClickListener {
    final WorkoutsListFragment fragment;

    SelectionModeListener(WorkoutsListFragment workoutsListFragment) {
        this.fragment = workoutsListFragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        if (fragment.actionPanelShown) {
            // Leaving the mode hands the view and flag changes to showAddButton; entering the mode
            // does them inline below.
            fragment.showAddButton();
            fragment.reloadWorkouts();
        } else {
            fragment.actionPanelShown = true;
            fragment.actionPanel.setVisibility(View.VISIBLE);
            fragment.addButton.setVisibility(View.GONE);
            fragment.reloadWorkouts();
        }
        return true;
    }
}
