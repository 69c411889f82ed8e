/*
 * Follows the app's launch routing across activities. Robolectric records started activities
 * instead of running them, so each step takes the recorded intent with next and builds the target
 * activity from it with start. ProScreenRouter shows the EULA and a first-launch notice as
 * dialogs, and ProSecondaryRouter asks for the language. SplashRedirectActivity handles TTS setup,
 * and ProSecondaryActivity hosts the main screens in one fragment container, which screen reads.
 * Further tests cover the returning start, the navigation drawer, an incoming workout id, and the
 * local and global broadcasts the main screen reacts to.
 */
package com.drabedex.hiit.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;

import com.drabedex.hiit.SplashRedirectActivity;
import com.drabedex.hiit.lib.R;
import com.drabedex.hiit.lib.database.hiit.HiitDao;
import com.drabedex.hiit.lib.settings.SettingsMenuFragment;
import com.drabedex.hiit.lib.settings.WorkoutsListFragment;
import com.drabedex.hiit.lib.workout.CountdownType;
import com.drabedex.hiit.lib.workout.Workout;
import com.drabedex.hiit.lib.workout.tts.TtsWorkoutFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    /**
     * Clicks a button in the newest dialog, then drains the main looper. Dismissal and anything
     * the click posts, such as the next dialog, are then done before the next step.
     */
    private static void click(int buttonId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(buttonId).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Pops the next recorded start request, or returns null when the activity started nothing.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * setup runs create, start and resume. Draining the looper afterwards completes posted work
     * such as dialogs and fragment transactions.
     */
    private static <T extends FragmentActivity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Returns the fragment now in the main screen's content container, which tells which screen is
     * showing.
     */
    private static Fragment screen(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.voif_tuuDpxqtll);
    }

    @Test
    public void firstStartWalksEulaNoticeLanguageAndTtsSetupToTheMainScreen() {
        ProScreenRouter router = start(ProScreenRouter.class, null);
        click(com.drabedex.view.R.id.drabedexDialog_btnPositive); // EULA
        click(com.drabedex.view.R.id.drabedexDialog_btnPositive); // first-launch notice "k"
        // The language screen is started only after both dialogs have been accepted.
        Intent language = next(router);
        assertEquals(ProSecondaryRouter.class.getName(), language.getComponent().getClassName());

        ProSecondaryRouter languageScreen = start(ProSecondaryRouter.class, language);
        languageScreen.findViewById(com.drabedex.utils.system.R.id.languageOk).performClick();
        Intent setup = next(languageScreen);
        assertEquals(SplashRedirectActivity.class.getName(), setup.getComponent().getClassName());

        SplashRedirectActivity ttsSetup = start(SplashRedirectActivity.class, setup);
        ttsSetup.doneButton.performClick();
        Intent main = next(ttsSetup);
        assertEquals(ProSecondaryActivity.class.getName(), main.getComponent().getClassName());

        ProSecondaryActivity mainScreen = start(ProSecondaryActivity.class, main);
        assertTrue(screen(mainScreen) instanceof WorkoutsListFragment);
    }

    @Test
    public void declinedEulaFinishes() {
        ProScreenRouter router = start(ProScreenRouter.class, null);
        click(com.drabedex.view.R.id.drabedexDialog_btnNegative);
        // Declining the EULA finishes the router without starting any other screen.
        assertTrue(router.isFinishing());
        assertEquals(null, next(router));
    }

    @Test
    public void laterStartGoesStraightToTheMainScreenWithTheWorkoutId() {
        start(ProScreenRouter.class, null);
        click(com.drabedex.view.R.id.drabedexDialog_btnPositive);
        click(com.drabedex.view.R.id.drabedexDialog_btnPositive);
        // Accepting both dialogs and finishing TTS setup completes the first-run steps, so the
        // second router skips them.
        SplashRedirectActivity ttsSetup = start(SplashRedirectActivity.class, null);
        ttsSetup.doneButton.performClick();

        // On a later start, the router passes the incoming workout id straight to the main screen.
        // The -1 default in the check makes a missing extra fail.
        ProScreenRouter later = start(ProScreenRouter.class, new Intent().putExtra("Hiit_WorkoutId", 3L));
        Intent main = next(later);
        assertEquals(ProSecondaryActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(3L, main.getLongExtra("Hiit_WorkoutId", -1));
    }

    @Test
    public void drawerSwitchesScreens() {
        ProSecondaryActivity main = start(ProSecondaryActivity.class, null);
        NavigationView drawer = main.findViewById(R.id.usfl_llwnpv);
        DrawerLayout drawerLayout = main.findViewById(R.id.mfaoaz_hrjske);
        // Opening and closing without animation makes the drawer change state at once instead of
        // over several frames.
        drawerLayout.openDrawer(drawer, false);
        drawer.getMenu().performIdentifierAction(R.id.vsnm_aypktrwd, 0);
        // the chosen item runs once the drawer has closed
        drawerLayout.closeDrawer(drawer, false);
        ShadowLooper.idleMainLooper();
        assertTrue(screen(main) instanceof SettingsMenuFragment);
    }

    /**
     * Inserts a workout with TTS countdown through HiitDao and returns its row id, closing the
     * helper after the insert.
     */
    private static long saveTtsWorkout() {
        Workout workout = new Workout("Sprints");
        workout.setCountdownType(CountdownType.TTS);
        HiitDao dao = new HiitDao(RuntimeEnvironment.getApplication());
        dao.openWritable();
        long id = dao.insert(workout);
        dao.helper.close();
        return id;
    }

    @Test
    public void incomingWorkoutIdOpensThatWorkoutsScreen() {
        long id = saveTtsWorkout();
        ProSecondaryActivity main = start(ProSecondaryActivity.class, new Intent().putExtra("Hiit_WorkoutId", id));
        // A saved TTS workout opens on TtsWorkoutFragment when its id arrives in the launch
        // intent.
        assertTrue(screen(main) instanceof TtsWorkoutFragment);
    }

    @Test
    public void broadcastsChangeTheWorkoutShowTheListAndCloseTheApp() {
        long id = saveTtsWorkout();
        ProSecondaryActivity main = start(ProSecondaryActivity.class, null);
        // LocalBroadcastManager delivers through the main looper, so each send is followed by
        // idleMainLooper before the screen is checked.
        LocalBroadcastManager local = LocalBroadcastManager.getInstance(main);
        local.sendBroadcast(new Intent("com.drabedex.hiit.CHANGE_WORKOUT").putExtra("Hiit_WorkoutId", id));
        ShadowLooper.idleMainLooper();
        assertTrue(screen(main) instanceof TtsWorkoutFragment);

        local.sendBroadcast(new Intent("com.drabedex.hiit.SHOW_WORKOUTS_LIST"));
        ShadowLooper.idleMainLooper();
        assertTrue(screen(main) instanceof WorkoutsListFragment);

        // Closing the app arrives as an ordinary context broadcast, not through
        // LocalBroadcastManager, and it finishes the activity.
        main.sendBroadcast(new Intent("com.drabedex.hiit.APPLICATION_CLOSED"));
        ShadowLooper.idleMainLooper();
        assertTrue(main.isFinishing());
    }
}
