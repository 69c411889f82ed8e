/*
 * Saving starts by validating the workout and storing it through DraftSaver. For a new workout it
 * inserts all schedule rows. For an edited one it reconciles the stored schedule day by day by
 * comparing the draft, which holds the old values, with the workout, which holds the new ones. It
 * then refreshes the saved audio workout when it is this one, reschedules the next reminder and
 * closes the screen. A validation or data error shows a toast and leaves the screen open.
 */
package com.drabedex.hiit.lib.settings;

import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;
import android.widget.Toast;

import com.drabedex.hiit.lib.database.schedule.ScheduleDao;
import com.drabedex.hiit.lib.prefs.AudioPrefs;
import com.drabedex.hiit.lib.reminder.ReminderScheduler;
import com.drabedex.hiit.lib.settings.edit.changes.DraftSaver;
import com.drabedex.hiit.lib.settings.edit.changes.WorkoutChanges;
import com.drabedex.hiit.lib.workout.WorkoutDataException;
import com.drabedex.hiit.lib.workout.validation.WorkoutValidationException;
import com.drabedex.hiit.lib.workout.validation.WorkoutValidator;
import com.drabedex.utils.time.WeekDays;

final class WorkoutSaveListener implements MenuItem.OnMenuItemClickListener
{
	final WorkoutEditFragment owner;

	WorkoutSaveListener(WorkoutEditFragment workouteditfragment)
	{
		owner = workouteditfragment;
	}

	@Override
	public boolean onMenuItemClick(MenuItem menuitem)
	{
		try
		{
			(new WorkoutValidator(owner.workout)).validate(owner.getActivity());
			// When this returns false the schedule work is skipped, but the reminder and finish
			// steps below still run.
			if (DraftSaver.save(owner.workout, !owner.isEditMode, owner.getActivity()))
			{
				// The draft holds the days and times from before editing, and the workout holds
				// the new ones.
				WorkoutChanges changes = new WorkoutChanges(owner.workout, owner.draftWorkout);
				if (!owner.isEditMode)
				{
					changes.insertAll(owner.getActivity());
				} else
				{
					FragmentActivity activity = owner.getActivity();
					WeekDays.getDayNames();
					// Bring the stored schedule in line with the changed week days and times
					for (int i = 0; i < 7; i++)
						if (changes.oldDays.isDaySet(i) != changes.newDays.isDaySet(i))
							if (changes.oldDays.isDaySet(i) && !changes.newDays.isDaySet(i))
							{
								// A separate DAO is opened and closed for each changed day.
								ScheduleDao scheduleDao = new ScheduleDao(activity);
								scheduleDao.openWritable();
								scheduleDao.deleteByDayAndTime(changes.workout.id, i, changes.draft.hours[i], changes.draft.minutes[i]);
								scheduleDao.helper.close();
							} else
							{
								ScheduleDao scheduleDao = new ScheduleDao(activity);
								scheduleDao.openWritable();
								scheduleDao.generateForWeekday(changes.workout.id, i, changes.workout.getWeekHours()[i], changes.workout.getWeekMinutes()[i]);
								scheduleDao.helper.close();
							}
						else
						if (changes.draft.hours[i] != changes.workout.getWeekHours()[i] || changes.draft.minutes[i] != changes.workout.getWeekMinutes()[i])
						{
							ScheduleDao scheduleDao = new ScheduleDao(activity);
							scheduleDao.openWritable();
							scheduleDao.updateTime(changes.workout.id, i, changes.draft.hours[i], changes.draft.minutes[i], changes.workout.getWeekHours()[i], changes.workout.getWeekMinutes()[i]);
							scheduleDao.helper.close();
						}

				}
				// If this workout is the one saved in AudioPrefs, its countdown type is stored
				// again so the preference follows the edit.
				if (owner.workout.id == AudioPrefs.getSavedWorkoutId(owner.getActivity()))
					AudioPrefs.saveWorkout(owner.workout.id, owner.workout.countdownType, owner.getActivity());
			}
			// Runs after every path that gets past validation, even when DraftSaver returned
			// false.
			ReminderScheduler.scheduleNextReminder(owner.getActivity());
			owner.finishWithRefresh();
			return true;
		}
		catch (WorkoutValidationException e)
		{
			Toast.makeText(owner.getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
			return true;
		}
		catch (WorkoutDataException e)
		{
			Toast.makeText(owner.getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
			return true;
		}
	}
}
