/*
 * Writes a workout through HiitDao in one short-lived writable session. The session is closed in
 * finally whether the write succeeds, fails or throws.
 */
package com.drabedex.hiit.lib.settings.edit.changes;

import android.content.Context;

import com.drabedex.hiit.lib.R;
import com.drabedex.hiit.lib.database.hiit.HiitDao;
import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.hiit.lib.workout.Workout;
import com.drabedex.hiit.lib.workout.WorkoutDataException;

/**
 * Stores the edited workout. A new workout is inserted and takes the new row id; a stored one is
 * updated in place.
 */
public final class DraftSaver
{
	/**
	 * Returns false when the insert wrote no row. Throws when the edited workout no longer exists.
	 */
	public static boolean save(Workout workout, boolean isNew, Context context) throws WorkoutDataException
	{
		HiitDao hiitDao = new HiitDao(context);
		hiitDao.openWritable();
		try
		{
			if (isNew)
			{
				// The returned row id is written back into the workout, so after an insert the
				// caller's object carries its stored id. A value of -1 is treated as a failed
				// insert.
				workout.id = hiitDao.insert(workout);
				return workout.id != -1L;
			}
			// Zero updated rows means no stored row had this workout's id.
			if (hiitDao.update(workout) == 0)
				throw new WorkoutDataException(LocalizedStrings.getString(R.string.nfrTdmlaIdNeHibkWcrckcnWzelSplxtcsdID, context));
			return true;
		}
		finally
		{
			hiitDao.helper.close();
		}
	}
}
