/*
 * Robolectric tests for the workouts list screen. loadedList waits until the RecyclerView's
 * adapter holds the expected number of workouts, then measures and lays the list out so row view
 * holders exist. The tests start from 12 stored workouts and check three things: the row texts and
 * the screen a tap opens; deletion through the selection panel, confirmed in dialogs "m" and "l";
 * and the add button against a row's copy entry, which stores a copy but waits at the licence
 * prompt.
 */
package com.drabedex.hiit.lib.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.drabedex.hiit.lib.R;
import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.hiit.lib.workout.CountdownType;
import com.drabedex.hiit.lib.workout.Workout;
import com.drabedex.hiit.lib.workout.tts.TtsWorkoutFragment;
import com.drabedex.hiit.lib.workout.whistle.WhistleWorkoutFragment;
import com.drabedex.hiit.pro.ProRouterWorkout;
import com.drabedex.hiit.pro.ProSecondaryActivity;
import com.drabedex.utils.time.TimeSpan;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WorkoutsListScreenTest
{
	/**
	 * Closes every screen the test opened, pass or fail.
	 */
	@After
	public void closeScreens()
	{
		Screens.closeAll();
	}

	private static RecyclerView loadedList(ProSecondaryActivity activity, int count) throws Exception
	{
		final WorkoutsListFragment list = (WorkoutsListFragment) Screens.current(activity);
		final RecyclerView view = (RecyclerView) list.getView().findViewById(android.R.id.list);
		// The adapter count is polled while the main looper idles, because the rows are not there
		// right after the screen shows.
		Screens.idleUntil(() -> view.getAdapter().getItemCount() == count);
		// A RecyclerView creates no child views until it is measured and laid out, so without this
		// findViewHolderForAdapterPosition returns null. The width is exactly 720 px and the
		// height at most 4000 px, so only rows that fit within 4000 px are bound.
		view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
		view.layout(0, 0, 720, view.getMeasuredHeight());
		return view;
	}

	@Test
	public void savedWorkoutsShowRoundsAndDurationAndATapOpensTheWorkout() throws Exception
	{
		ProSecondaryActivity activity = Screens.startMain();
		RecyclerView view = loadedList(activity, 12);
		// The expected texts come from the adapter's own first Workout, so the test checks the
		// binding rather than fixed values.
		Workout first = ((WorkoutsListFragment) Screens.current(activity)).adapter.workouts.get(0);
		View row = view.findViewHolderForAdapterPosition(0).itemView;
		assertEquals(first.name, ((TextView) row.findViewById(R.id.workout_item_name)).getText().toString());
		assertEquals(Integer.toString(first.rounds), ((TextView) row.findViewById(R.id.workout_item_rounds)).getText().toString());
		// The duration is compared with TimeSpan.formatMillis of the workout's computed length,
		// and the rounds as a plain integer.
		assertEquals(TimeSpan.formatMillis(first.getDuration(activity)), ((TextView) row.findViewById(R.id.workout_item_duration)).getText().toString());

		row.performClick();
		Object opened = Screens.current(activity);
		// The assert message is the opened class name: a whistle workout must open
		// WhistleWorkoutFragment and any other type TtsWorkoutFragment.
		assertTrue(opened.getClass().getName(), first.countdownType == CountdownType.Whistle ? opened instanceof WhistleWorkoutFragment : opened instanceof TtsWorkoutFragment);
	}

	@Test
	public void selectionPanelDeletesTheSelectedWorkoutsAndThenAll() throws Exception
	{
		ProSecondaryActivity activity = Screens.startMain();
		loadedList(activity, 12);
		// The menu entry puts the list into selection mode, which the visible actionPanel
		// confirms.
		Screens.tapMenu(activity, LocalizedStrings.getString(R.string.khnDatypv, activity));
		WorkoutsListFragment list = (WorkoutsListFragment) Screens.current(activity);
		assertEquals(View.VISIBLE, list.actionPanel.getVisibility());

		// Taken again so the list is laid out with the panel showing before row 1 is looked up.
		RecyclerView view = loadedList(activity, 12);
		view.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.workout_item_checkbox).performClick();
		list.getView().findViewById(R.id.jrdDatypvCsderhc_ptfDmfakpSuwevknr).performClick();
		Screens.answer(activity, "m", true);
		// Checking row 1 and confirming dialog "m" removes exactly one workout, leaving 11.
		loadedList(activity, 11);

		Screens.tapMenu(activity, LocalizedStrings.getString(R.string.khnDatypv, activity));
		// With selection mode reopened, the second panel button and dialog "l" remove every
		// remaining row, down to 0.
		list.getView().findViewById(R.id.jrdDatypvCsderhc_ptfDmfakpAbw).performClick();
		Screens.answer(activity, "l", true);
		loadedList(activity, 0);
	}

	@Test
	public void newWorkoutButtonOpensTheEditorWhileAStoredCopyWaitsForTheLicence() throws Exception
	{
		ProSecondaryActivity activity = Screens.startMain();
		RecyclerView view = loadedList(activity, 12);
		WorkoutsListFragment list = (WorkoutsListFragment) Screens.current(activity);
		list.addButton.performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(ProRouterWorkout.class.getName(), started.getComponent().getClassName());
		// A new workout starts ProRouterWorkout with either no extras or no KEY_WORKOUT_ID, so the
		// editor receives no existing id.
		assertTrue(started.getExtras() == null || !started.getExtras().containsKey(com.drabedex.hiit.lib.application.PrefKeys.KEY_WORKOUT_ID));

		// A row's "copy" stores the copy, and opening it in the editor waits for the licence.
		view.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.workout_item_menu_area).performClick();
		ShadowLooper.idleMainLooper();
		View popup = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
		// The popup's content is either the ListView itself or a container whose first child is
		// that ListView; both layouts are handled.
		ListView items = popup instanceof ListView ? (ListView) popup : (ListView) ((ViewGroup) popup).getChildAt(0);
		// Position 1 and id 1 pick the second entry of the row menu.
		items.performItemClick(items.getChildAt(1), 1, 1);
		ShadowLooper.idleMainLooper();
		assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("z"));
		assertNull(shadowOf(activity).getNextStartedActivity());
		// The copy is stored even though the editor did not start, so the list grows from 12 to
		// 13.
		loadedList(activity, 13);
	}
}
