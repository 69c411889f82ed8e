/*
 * Tests the HIIT database layer on the application context. The first test checks the seeded
 * workouts, then writes a workout with many fields changed, reads it back by id and deletes it.
 * The second inserts a workout due tomorrow and checks that no next schedule exists yet. It then
 * generates rows twice, counts them and reads the next reminder time. Each DAO is opened before
 * use and its helper closed afterwards.
 */
package com.drabedex.hiit.lib.database;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;
import android.database.Cursor;

import com.drabedex.hiit.lib.database.exception.NoNextScheduleException;
import com.drabedex.hiit.lib.database.hiit.HiitDao;
import com.drabedex.hiit.lib.database.schedule.ScheduleDao;
import com.drabedex.hiit.lib.workout.CountdownType;
import com.drabedex.hiit.lib.workout.Workout;
import com.drabedex.hiit.lib.workout.WorkoutDataException;
import com.drabedex.utils.time.WeekDays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class HiitDatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void newDatabaseHoldsTwelveSeededWorkoutsAndAWorkoutReadsBackAsWritten() throws Exception {
        HiitDao dao = new HiitDao(context);
        dao.openWritable();
        Cursor all = dao.queryAll();
        // A new database holds 12 seeded workouts before this test adds its own.
        assertEquals(12, all.getCount());
        all.close();

        Workout workout = new Workout("Stairs");
        workout.rounds = 5;
        workout.timings.stressTime = 40;
        workout.timings.breakTime = 15;
        workout.description = "uphill";
        // Index 2 of the per-day arrays gets an hour, a minute and a note, so comparing the arrays
        // also checks one filled-in day.
        workout.getWeekHours()[2] = 7;
        workout.getWeekMinutes()[2] = 45;
        workout.getWeekDescriptions()[2] = "before work";
        workout.setCountdownType(CountdownType.Whistle);
        // countdownFlags is changed so its bits are compared after the round trip.
        workout.countdownFlags.setFlag(false, 64);
        long id = dao.insert(workout);

        Workout read = dao.getById(id);
        assertEquals("Stairs", read.name);
        assertEquals(5, read.rounds);
        assertEquals(40, read.timings.stressTime);
        assertEquals(15, read.timings.breakTime);
        assertEquals("uphill", read.description);
        assertArrayEquals(workout.getWeekHours(), read.getWeekHours());
        assertArrayEquals(workout.getWeekMinutes(), read.getWeekMinutes());
        assertArrayEquals(workout.getWeekDescriptions(), read.getWeekDescriptions());
        assertEquals(CountdownType.Whistle, read.countdownType);
        // flags is never set here, so its stored form must match what a new Workout starts with.
        assertEquals(workout.flags.flags, read.flags.flags);
        assertEquals(workout.countdownFlags.bits, read.countdownFlags.bits);

        dao.deleteById(id);
        // getById reports a missing row with WorkoutDataException; returning normally fails the
        // test.
        try {
            dao.getById(id);
            fail("a deleted workout is still found");
        } catch (WorkoutDataException expected) {
        }
        dao.helper.close();
    }

    @Test
    public void workoutWithWeekdaysGeneratesItsScheduleAndTheNextReminder() throws Exception {
        Workout workout = new Workout("Mornings");
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // Tomorrow's weekday index selects both the one day in the mask and the per-day time
        // below.
        int day = WeekDays.dayOfWeekIndex(tomorrow);
        // A zero mask has no days set, so only tomorrow's weekday ends up in it.
        WeekDays days = new WeekDays(0);
        days.setDay(day, true);
        workout.daysOfWeek = days.mask;
        workout.getWeekHours()[day] = 6;
        workout.getWeekMinutes()[day] = 30;

        HiitDao hiitDao = new HiitDao(context);
        hiitDao.openWritable();
        // The generated id is kept on the workout, so its schedule rows can later be selected by
        // sch_hiitdefid.
        workout.id = hiitDao.insert(workout);
        hiitDao.helper.close();

        ScheduleDao scheduleDao = new ScheduleDao(context);
        scheduleDao.openWritable();
        // Before generate runs, getNextScheduleTime finds no row and throws
        // NoNextScheduleException.
        try {
            scheduleDao.getNextScheduleTime();
            fail("no schedule row exists yet");
        } catch (NoNextScheduleException expected) {
        }
        scheduleDao.generate(workout);
        // A second generate for the same workout must add nothing, so the count below reflects a
        // single run.
        scheduleDao.generate(workout);

        // Selecting by this workout's id keeps the rows of seeded workouts out of the count.
        Cursor rows = scheduleDao.query("sch_hiitdefid = " + workout.id);
        // one row a week while the search stays within 30 days (days 1 to 36), none twice
        assertEquals(6, rows.getCount());
        rows.close();

        // The expected reminder is tomorrow at 6:30:00.000 in the default time zone, matching the
        // day and time set above and the earliest row generated.
        Calendar expected = (Calendar) tomorrow.clone();
        expected.set(Calendar.HOUR_OF_DAY, 6);
        expected.set(Calendar.MINUTE, 30);
        expected.set(Calendar.SECOND, 0);
        expected.set(Calendar.MILLISECOND, 0);
        assertEquals(expected.getTimeInMillis(), scheduleDao.getNextScheduleTime());
        scheduleDao.helper.close();
    }
}
