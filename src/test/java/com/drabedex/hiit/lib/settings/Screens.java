/*
 * Shared helpers that start activities through Robolectric controllers and drive them step by
 * step, idling the main looper after each action. start() records every controller in a static
 * list, so closeAll() must run after each test to take those activities through pause, stop and
 * destroy. current(), tapMenu() and answer() all commit pending fragment transactions or idle
 * first, so lookups see the screen the last action produced.
 */
package com.drabedex.hiit.lib.settings;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.view.menu.MenuItemImpl;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.drabedex.hiit.lib.R;
import com.drabedex.hiit.pro.ProSecondaryActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Starts the phone main screen as the launcher does and drives it the way a user would.
 */
final class Screens
{
	/**
	 * Static, so every test class in the JVM shares it; it is emptied only by closeAll.
	 */
	private static final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

	static ProSecondaryActivity startMain()
	{
		return start(Robolectric.buildActivity(ProSecondaryActivity.class));
	}

	static <T extends Activity> T start(ActivityController<T> controller)
	{
		opened.add(controller.setup());
		ShadowLooper.idleMainLooper();
		// Idling after setup lets work posted during start-up run before the caller inspects the
		// activity.
		return controller.get();
	}

	/** Leaves every screen a test opened, as the user closing the app would. */
	static void closeAll()
	{
		for (ActivityController<?> controller : opened)
			controller.pause().stop().destroy();
		opened.clear();
		// A final idle runs callbacks posted during teardown before the next test begins.
		ShadowLooper.idleMainLooper();
	}

	static Fragment current(FragmentActivity activity)
	{
		activity.getSupportFragmentManager().executePendingTransactions();
		ShadowLooper.idleMainLooper();
		return activity.getSupportFragmentManager().findFragmentById(R.id.voif_tuuDpxqtll);
	}

	/** Lets background loaders and tasks finish, up to five seconds. */
	static void idleUntil(Callable<Boolean> done) throws Exception
	{
		// At most 500 rounds of 10 ms, about five seconds. The condition is checked before each
		// round, so a done state returns without sleeping.
		for (int i = 0; i < 500 && !done.call(); i++)
		{
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
		// One more idle even after the loop, so main-thread work posted by the finishing
		// background task has run.
		ShadowLooper.idleMainLooper();
	}

	/** Taps the action bar item with this title. */
	static void tapMenu(FragmentActivity activity, String title)
	{
		// Invalidating and idling rebuilds the toolbar menu for the fragment now shown, so items
		// added by that fragment are present.
		activity.invalidateOptionsMenu();
		ShadowLooper.idleMainLooper();
		Menu menu = ((Toolbar) activity.findViewById(R.id.voif_bikcmeh)).getMenu();
		MenuItem found = null;
		for (int i = 0; i < menu.size(); i++)
			if (title.equals(String.valueOf(menu.getItem(i).getTitle())))
				found = menu.getItem(i);
		assertNotNull("no menu item " + title, found);
		((MenuItemImpl) found).invoke();
		ShadowLooper.idleMainLooper();
	}

	/** Answers the dialog shown under this tag. */
	static void answer(FragmentActivity activity, String tag, boolean positive)
	{
		// A dialog shown just before this call is only findable by tag once its transaction has
		// been executed.
		activity.getSupportFragmentManager().executePendingTransactions();
		DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
		assertNotNull("no dialog " + tag, dialog);
		// positive picks the shared dialog's positive button, otherwise the negative one.
		dialog.getDialog().findViewById(positive ? R.id.drabedexDialog_btnPositive : R.id.drabedexDialog_btnNegative).performClick();
		ShadowLooper.idleMainLooper();
	}
}
