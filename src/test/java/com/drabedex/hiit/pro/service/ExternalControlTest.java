/*
 * Checks how the pro app answers control requests from outside its screens. ProBackgroundService
 * handles the workouts-list and open-workout actions, and ListenerServiceFromWear handles a Wear
 * message. Each test saves a workout through HiitDao and calls the handler directly. It then reads
 * the results from the broadcasts and activity starts that Robolectric recorded on the
 * application. appInTheBackground clears BaseActivity.resumed, so every test begins with no
 * activity marked as resumed.
 */
package com.drabedex.hiit.pro.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.drabedex.hiit.BaseActivity;
import com.drabedex.hiit.lib.database.hiit.HiitDao;
import com.drabedex.hiit.lib.workout.Workout;
import com.drabedex.hiit.pro.ProSecondaryActivity;
import com.drabedex.hiit.wear.ListenerServiceFromWear;
import com.google.android.gms.wearable.MessageEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.ByteBuffer;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExternalControlTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void appInTheBackground() {
        BaseActivity.resumed = false;
    }

    /**
     * Inserts a workout under the given name and returns its row id for the open requests.
     */
    private long save(String name) {
        HiitDao dao = new HiitDao(app);
        dao.openWritable();
        long id = dao.insert(new Workout(name));
        dao.helper.close();
        return id;
    }

    /**
     * Returns the first recorded broadcast with the given action, or null. The list is scanned,
     * not consumed, so every broadcast sent so far stays visible.
     */
    private Intent broadcast(String action) {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        for (Intent intent : sent)
            if (action.equals(intent.getAction()))
                return intent;
        return null;
    }

    @Test
    public void backgroundServiceAnswersTheWorkoutsListAndOpensAWorkout() {
        long id = save("Hill repeats");
        ProBackgroundService service = new ProBackgroundService();

        service.onReceive(app, new Intent("com.drabedex.hiit.GET_WORKOUTS_LIST"));
        Intent list = broadcast("com.drabedex.hiit.WORKOUTS_LIST");
        long[] ids = list.getLongArrayExtra("Hiit_WorkoutsIds");
        String[] names = list.getStringArrayExtra("Hiit_WorkoutsNames");
        // The reply has 13 entries, one of them the workout saved here, and the id and name arrays
        // have equal length.
        assertEquals(13, ids.length);
        assertEquals(13, names.length);
        assertTrue(java.util.Arrays.asList(names).contains("Hill repeats"));
        // The list request also starts ProSecondaryActivity. Reading that start here consumes it,
        // so the next read sees the one from OPEN_WORKOUT.
        assertEquals(ProSecondaryActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        service.onReceive(app, new Intent("com.drabedex.hiit.OPEN_WORKOUT").putExtra("Hiit_WorkoutId", id));
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(ProSecondaryActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(id, open.getLongExtra("Hiit_WorkoutId", -1));
    }

    @Test
    public void wearMessageOpensThatWorkout() {
        long id = save("Stairs");
        ListenerServiceFromWear listener = Robolectric.setupService(ListenerServiceFromWear.class);
        // The payload is the id as 8 bytes, in ByteBuffer's default big-endian order.
        listener.onMessageReceived(new MessageEvent("/hiit-open-workout", ByteBuffer.allocate(8).putLong(id).array()));

        // Opening from the watch also broadcasts STOP_WORKOUT, besides starting the main screen
        // with the id.
        assertTrue(broadcast("com.drabedex.hiit.STOP_WORKOUT") != null);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(ProSecondaryActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(id, open.getLongExtra("Hiit_WorkoutId", -1));
    }
}
