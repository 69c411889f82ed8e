/*
 * Each test launches one tutorial type through TutorialHelper from an ExerciseScreenActivity host
 * and checks that the launch clears the pending flag. It then builds the activity named in the
 * recorded intent and drives it to its closing button. A separate test checks that the tips
 * activity finishes at once when its intent carries no type.
 */
package com.drabedex.hiit.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.drabedex.hiit.ExerciseScreenActivity;
import com.drabedex.hiit.lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * TutorialHelper opens the one-page tips, the nine-page guide and the HIIT intro, each once.
 */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest
{
    /**
     * JUnit makes a new instance for every test, so each test gets its own freshly set-up host
     * activity.
     */
    private ExerciseScreenActivity host = Robolectric.setupActivity(ExerciseScreenActivity.class);

    /**
     * The tutorial must be pending before launch and not pending after it, so launching records it
     * as shown. Returns the start request the launch recorded.
     */
    private Intent launch(TutorialType type)
    {
        assertTrue(TutorialHelper.isTutorialPending(type, host));
        TutorialHelper.launch(type, host);
        assertFalse(TutorialHelper.isTutorialPending(type, host));
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void tipsShowTheirTypeAndOkClosesThem()
    {
        Intent intent = launch(TutorialType.SCHEDULE);
        assertEquals(BaseTutorialActivity.class.getName(), intent.getComponent().getClassName());
        BaseTutorialActivity tips = Robolectric.buildActivity(BaseTutorialActivity.class, intent).setup().get();
        // The text view shows the string resource for the SCHEDULE type passed in the intent.
        assertEquals(tips.getString(R.string.citgnquh_dgxpdncnInxk),
                ((TextView) tips.findViewById(R.id.citgnquh_ebjInyfDssunqjpzzr)).getText().toString());
        tips.findViewById(R.id.citgnquh_mxdOk).performClick();
        assertTrue(tips.isFinishing());
    }

    @Test
    public void tipsWithoutATypeCloseAtOnce()
    {
        // Only create runs: an intent without extras makes the activity finish during onCreate.
        ActivityController<BaseTutorialActivity> tips = Robolectric.buildActivity(BaseTutorialActivity.class, new Intent()).create();
        assertTrue(tips.get().isFinishing());
    }

    @Test
    public void guideShowsNinePagesAndItsLastPageCloses()
    {
        Intent intent = launch(TutorialType.WORKOUT_EDIT);
        assertEquals(EditWorkoutTutorialActivity.class.getName(), intent.getComponent().getClassName());
        EditWorkoutTutorialActivity guide = Robolectric.buildActivity(EditWorkoutTutorialActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.yogwn);
        assertEquals(9, pager.getAdapter().getCount());
        // Index 8 is the last of the nine pages. Running the pending transactions creates that
        // page's fragment view, so its button can be found.
        pager.setCurrentItem(8, false);
        guide.getSupportFragmentManager().executePendingTransactions();
        pager.findViewById(R.id.citgnquh_mxdClhjn).performClick();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void introHiitTypeOpensTheHiitIntro()
    {
        Intent intent = launch(TutorialType.INTRO_HIIT);
        assertEquals(IntroHiitTutorialActivity.class.getName(), intent.getComponent().getClassName());
        // The type travels as an int in the "cb_" extra, and fromValue maps it back to the enum.
        assertEquals(TutorialType.INTRO_HIIT, TutorialType.fromValue(intent.getIntExtra("cb_", -1)));
        IntroHiitTutorialActivity intro = Robolectric.buildActivity(IntroHiitTutorialActivity.class, intent).setup().get();
        intro.findViewById(R.id.nexdoTupfrjrp_snsPseimirv).performClick();
        assertTrue(intro.isFinishing());
        // The intro's button finishes the intro and starts the workout-edit guide.
        assertEquals(EditWorkoutTutorialActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }
}
