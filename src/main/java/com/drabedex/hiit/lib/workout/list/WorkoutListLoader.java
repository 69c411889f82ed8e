/*
 * Loads all workouts from the database on a background thread and caches the last list. A restart
 * delivers the cached list at once and reloads only when content has changed or nothing is cached.
 * Every result passes through deliverWorkouts, which drops it after a reset and forwards it only
 * while the loader is started.
 */
package com.drabedex.hiit.lib.workout.list;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.AsyncTaskLoader;

import com.drabedex.hiit.lib.database.hiit.HiitDao;
import com.drabedex.hiit.lib.workout.Workout;

import java.util.ArrayList;
import java.util.List;

public final class WorkoutListLoader extends AsyncTaskLoader {

    private List<Workout> workouts;

    public WorkoutListLoader(Context context) {
        super(context);
    }

    private void deliverWorkouts(List<Workout> wrkList) {
        // After a reset, a non-null result is dropped rather than cached.
        if (isReset() && wrkList != null) {
            return;
        }
        this.workouts = wrkList;
        if (isStarted()) {
            super.deliverResult(wrkList);
        }
    }

    @Override
    protected final void onStartLoading() {
        if (this.workouts != null) {
            deliverWorkouts(this.workouts);
        }
        // забираем и сбрасываем флаг изменения данных
        boolean contentChanged = takeContentChanged();
        // takeContentChanged clears the flag, so a change seen here triggers one reload.
        if (contentChanged || this.workouts == null) {
            super.forceLoad();
        }
    }


    @Override
    public void forceLoad() {
        super.forceLoad();
    }

    @Override
    public void deliverResult(Object obj) {
        deliverWorkouts((List) obj);
    }


    @Override
    protected final void onStopLoading() {
        cancelLoad();
    }


    @Override
    protected final void onReset() {
        cancelLoad();
        // Dropping the cache makes the next start load again.
        if (this.workouts != null) {
            this.workouts = null;
        }
    }

    @Override
    public Object loadInBackground() {
        List<Workout> workouts = new ArrayList<>();
        HiitDao hiitDao = new HiitDao(getContext());
        hiitDao.openReadable();
        Cursor cursor = hiitDao.queryAll();
        // A null cursor yields an empty list, and the helper is still closed.
        if (cursor == null) {
            hiitDao.helper.close();
            return workouts;
        }
        // moveToFirst guards against an empty result, and each row becomes one Workout.
        if (cursor.moveToFirst()) {
            do {
                workouts.add(new Workout(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        hiitDao.helper.close();
        return workouts;
    }
}
