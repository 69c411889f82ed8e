package com.drabedex.hiit.lib.settings.edit.changes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.database.Cursor;

import com.drabedex.hiit.lib.database.hiit.HiitDao;
import com.drabedex.hiit.lib.workout.Workout;
import com.drabedex.hiit.lib.workout.WorkoutDataException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DraftSaverTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void newWorkoutTakesItsRowIdAndAnEditRewritesThatRow() throws Exception {
        Workout workout = new Workout("Hills");
        assertTrue(DraftSaver.save(workout, true, context));

        workout.rounds = 12;
        workout.name = "Long hills";
        assertTrue(DraftSaver.save(workout, false, context));

        HiitDao dao = new HiitDao(context);
        dao.openReadable();
        Workout read = dao.getById(workout.id);
        Cursor all = dao.queryAll();
        assertEquals(13, all.getCount());
        all.close();
        dao.helper.close();
        assertEquals("Long hills", read.name);
        assertEquals(12, read.rounds);
    }

    @Test
    public void savingAWorkoutThatNoLongerExistsIsRefused() throws Exception {
        Workout workout = new Workout("Gone");
        DraftSaver.save(workout, true, context);
        HiitDao dao = new HiitDao(context);
        dao.openWritable();
        dao.deleteById(workout.id);
        dao.helper.close();

        try {
            DraftSaver.save(workout, false, context);
            fail("an edit of a deleted workout was saved");
        } catch (WorkoutDataException expected) {
        }
        dao.openReadable();
        Cursor all = dao.queryAll();
        assertEquals(12, all.getCount());
        all.close();
        dao.helper.close();
    }
}
