package com.drabedex.hiit.lib.settings;

import android.content.Intent;
import android.view.View;

import com.drabedex.hiit.lib.application.AppConfig;
import com.drabedex.hiit.lib.prefs.SettingsFlags;

/**
 * Starts the start screen's activity. It picks the tablet or phone class from the device flag in
 * settings, using activityHolder from the base fragment.
 */
final class NewWorkoutClickListener implements View.OnClickListener {
    final WorkoutsListFragment fragment;

    NewWorkoutClickListener(WorkoutsListFragment workoutsListFragment) {
        this.fragment = workoutsListFragment;
    }

    @Override
    public final void onClick(View view) {
        AppConfig appConfig = fragment.activityHolder;
        if (SettingsFlags.isTabletDevice(fragment.getActivity())) {
            fragment.startActivity(new Intent(fragment.getActivity(), appConfig.getStartScreen().getTargetClass()));
        } else {
            fragment.startActivity(new Intent(fragment.getActivity(), appConfig.getStartScreen().getFragmentClass()));
        }
    }
}
