/*
 * Opens the tapped workout. It stores the workout's id and countdown type in audio prefs,
 * broadcasts an opening notice when the smart watch option is on, swaps in the fragment that
 * NavigationState maps to that countdown type, and selects drawer item 2.
 */
package com.drabedex.hiit.lib.settings;

import com.drabedex.hiit.lib.R;

import android.content.Intent;

import com.drabedex.hiit.lib.prefs.SmartWatchPrefs;
import com.drabedex.hiit.lib.prefs.AudioPrefs;
import com.drabedex.hiit.lib.navigation.FragmentChanger;
import com.drabedex.hiit.lib.navigation.NavigationState;
import com.drabedex.hiit.lib.update.DrawerSelection;
import com.drabedex.hiit.lib.workout.Workout;
import com.drabedex.hiit.lib.workout.list.OnItemClickListener;

final class ItemClickListener implements OnItemClickListener {
    final WorkoutsListFragment owner;

    ItemClickListener(WorkoutsListFragment workoutsListFragment) {
        this.owner = workoutsListFragment;
    }

    @Override
    public final void onItemClick(int position, long id) {
        // position indexes the adapter's current list. id comes from the list callback and is
        // saved as given, not read from the workout.
        Workout workout = owner.adapter.workouts.get(position);
        AudioPrefs.saveWorkout(id, workout.countdownType, owner.getActivity());
        if (SmartWatchPrefs.isSmartWatchEnabled(owner.getActivity())) {
            // Sent only when the smart watch setting is enabled; otherwise no broadcast goes out.
            owner.getActivity().sendBroadcast(new Intent("com.drabedex.hiit.OPENING_WORKOUT"));
        }
        // The host activity must implement DrawerSelection, or the cast after the fragment change
        // throws.
        FragmentChanger.changeFragment(NavigationState.indexForWorkoutType(workout.countdownType), owner.getActivity().findViewById(R.id.voif_tuuDpxqtll), owner.getActivity().getSupportFragmentManager());
        ((DrawerSelection) owner.getActivity()).selectDrawerItem(2);
    }
}
