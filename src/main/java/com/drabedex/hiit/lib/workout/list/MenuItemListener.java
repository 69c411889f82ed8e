/*
 * Handles the row popup's two actions. Edit opens the workout editor for the row's id. Copy loads
 * the workout, appends a localized suffix in parentheses to its name, saves it through DraftSaver,
 * inserts its draft changes and opens the editor on it. Both actions return true to consume the
 * click, and any other item returns false.
 */
package com.drabedex.hiit.lib.workout.list;

import com.drabedex.hiit.lib.R;

import android.database.SQLException;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.drabedex.hiit.lib.database.hiit.HiitDao;
import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.hiit.lib.settings.edit.changes.DraftSaver;
import com.drabedex.hiit.lib.settings.edit.changes.WorkoutChanges;
import com.drabedex.hiit.lib.settings.edit.changes.WorkoutDraft;
import com.drabedex.hiit.lib.workout.Workout;
import com.drabedex.hiit.lib.workout.WorkoutDataException;

final class MenuItemListener implements PopupMenu.OnMenuItemClickListener
{
    final ItemMenuClickListener listener;

    MenuItemListener(ItemMenuClickListener itemMenuClickListener)
    {
        this.listener = itemMenuClickListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item)
    {
        if (item.getItemId() == R.id.menu_workout_edit) {
            listener.adapter.startWorkoutEditor(listener.workoutId);
            return true;
        } else if (item.getItemId() == R.id.menu_workout_copy) {
            HiitDao dao = new HiitDao(listener.adapter.context);
            // The helper is closed in finally, so the database is released on both the success and
            // the error paths.
            dao.openWritable();
            Workout workout = null;
            try {
                workout = dao.getById(listener.workoutId);
            } catch (SQLException e) {
                e.printStackTrace();
                // A failed load abandons the copy but still consumes the click.
                return true;
            } catch (WorkoutDataException e) {
                e.printStackTrace();
                return true;
            }finally {
                dao.helper.close();
            }
            // For a workout named "Tabata", the name becomes "Tabata (" plus the localized suffix
            // plus ")".
            workout.name += " ("+LocalizedStrings.getString(
                    R.string.workout_copy_suffix,
                    listener.adapter.context)+")";
            boolean success = false;
            try {
                // An exception leaves success false, so nothing further is inserted and the editor
                // is not opened.
                success = DraftSaver.save(workout, true, listener.adapter.context);
            } catch (WorkoutDataException e) {
                e.printStackTrace();
            }
            if (success) {
                // The draft gets cloned hour and minute values, so it holds its own copies
                // rather than the workout's.
                WorkoutDraft draft = new WorkoutDraft(workout.daysOfWeek, workout.getWeekHours().clone(), workout.getWeekMinutes().clone());
                new WorkoutChanges(workout, draft).insertAll(listener.adapter.context);
                // Opens the editor with workout.id as it stands after the save call.
                listener.adapter.startWorkoutEditor(workout.id);
            }
            return true;
        } else {
            return false;
        }
    }
}
