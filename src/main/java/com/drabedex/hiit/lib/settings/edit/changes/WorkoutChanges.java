/*
 * Snapshots a workout's week days before and after editing as WeekDays objects, and can generate
 * schedule rows for the workout through ScheduleDao.
 */
package com.drabedex.hiit.lib.settings.edit.changes;

import android.content.Context;

import com.drabedex.hiit.lib.database.schedule.ScheduleDao;
import com.drabedex.hiit.lib.workout.Workout;
import com.drabedex.utils.time.WeekDays;

/**
 * Pairs the edited workout with its draft, so the week days before and after the edit can be
 * compared.
 */
public final class WorkoutChanges
{
	public final Workout workout;
	public final WorkoutDraft draft;
	public final WeekDays oldDays;
	public final WeekDays newDays;

	public WorkoutChanges(Workout workout, WorkoutDraft draft)
	{
		this.workout = workout;
		this.draft = draft;
		// oldDays comes from the draft and newDays from the workout, so the draft must hold the
		// pre-edit days when this object is built.
		oldDays = new WeekDays(draft.daysOfWeek);
		newDays = new WeekDays(workout.daysOfWeek);
	}

	/**
	 * Writes the schedule rows of a workout that has none yet.
	 */
	public final void insertAll(Context context)
	{
		ScheduleDao scheduleDao = new ScheduleDao(context);
		scheduleDao.openWritable();
		scheduleDao.generate(workout);
		scheduleDao.helper.close();
	}
}
