/*
 * Keeps the adapter's selection in step with one row's checkbox: checking adds the row's workout
 * id once, and unchecking removes it.
 */
package com.drabedex.hiit.lib.workout.list;

import android.view.View;
import android.widget.CheckBox;

final class CheckBoxClickListener implements View.OnClickListener
{

    final long workoutId;
    final WorkoutListAdapter adapter;

    CheckBoxClickListener(WorkoutListAdapter workoutListAdapter, long workoutId)
    {
        this.adapter = workoutListAdapter;
        this.workoutId = workoutId;
    }

    @Override
    public void onClick(View v)
    {
        // The contains check keeps duplicates out, and remove with a long boxes it to Long, so it
        // removes by value, not by index.
        if (((CheckBox) v).isChecked() ) {
            if(!adapter.selectedIds.contains(workoutId))
                adapter.selectedIds.add(workoutId);
        }else
            adapter.selectedIds.remove(workoutId);
    }
}
