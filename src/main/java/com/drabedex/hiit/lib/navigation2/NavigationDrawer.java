/*
 * Drives the navigation drawer by mapping menu item ids to DrawerItem actions. A tap closes the
 * drawer, and the chosen action runs only after the drawer has fully closed. Opening the drawer
 * shows the activity title and notifies a workout fragment; closing restores the earlier title and
 * runs any pending item once. selectMenuItem lets code pick an item by action type, optionally run
 * it, and update the check marks. Items must be registered with addDrawerItem before taps or
 * selections can find them.
 */
package com.drabedex.hiit.lib.navigation2;

import com.drabedex.hiit.lib.R;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.drabedex.hiit.DrawerActivity;
import com.drabedex.hiit.lib.application.PrefKeys;
import com.drabedex.hiit.lib.prefs.SmartWatchPrefs;
import com.drabedex.hiit.lib.settings.AbstractWorkoutFragment;
import com.drabedex.hiit.lib.dialogs.RateDialog;
import com.drabedex.hiit.lib.navigation.ActivityHolder;
import com.drabedex.hiit.lib.navigation.FragmentChanger;
import com.drabedex.hiit.lib.navigation.NavigationState;
import com.drabedex.hiit.lib.settings.state.TrainingStateSetter;
import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.hiit.lib.workout.CountdownType;
import com.drabedex.rating.RatePrompt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class NavigationDrawer extends ActionBarDrawerToggle implements NavigationView.OnNavigationItemSelectedListener
{
	/**
	 * Pairs an action type with a holder; performAction uses the enclosing drawer's activity, so
	 * an item only works through its NavigationDrawer instance.
	 */
	public final class DrawerItem
	{
		private ActivityHolder callback;
		int actionType;

		public DrawerItem(int actionType, ActivityHolder callback)
		{
			this.actionType = actionType;
			this.callback = callback;
		}

		/**
		 * Action type 2 picks its target from the stored countdown type, which defaults to
		 * Whistle. Every other type is passed straight to FragmentChanger as the target index. If
		 * the smart watch toggle is on, a broadcast goes out before the switch.
		 */
		public final void performAction()
		{
			if (2 == actionType)
			{
				if (SmartWatchPrefs.isSmartWatchEnabled(activity))
				{
					Intent showWindow = new Intent("com.drabedex.hiit.OPENING_WORKOUT");
					activity.sendBroadcast(showWindow);
				}

				// The saved int is mapped to a CountdownType and then to a navigation index. For
				// example, with nothing saved the Whistle value is read, so the index is the one
				// NavigationState gives for Whistle.
				FragmentChanger.changeFragmentWithArgs(
						NavigationState.indexForWorkoutType(CountdownType.fromValue(PreferenceManager.getDefaultSharedPreferences(activity)
																									 .getInt(PrefKeys.savedWorkoutTypeKey, CountdownType.Whistle.value))),
						activity.findViewById(R.id.voif_tuuDpxqtll),
						activity.getSupportFragmentManager(),
						new Bundle(),
						activity
				);
			}
			else
			{
				FragmentChanger.changeFragmentWithArgs(
						actionType,
						activity.findViewById(R.id.voif_tuuDpxqtll),
						activity.getSupportFragmentManager(),
						new Bundle(),
						activity
				);
			}

		}
	}

	/**
	 * Holds every leaf item of the drawer menu in menu order; submenu parents are left out, so
	 * check marks are only ever set on leaves.
	 */
	public final List<MenuItem>      menuItems;
	private      ActivityHolder      activityHolder;
	private      DrawerLayout        drawerLayout;
	/**
	 * Keyed by menu item id; addDrawerItem replaces any earlier entry for the same id.
	 */
	private      HashMap<Integer, DrawerItem> drawerItems = new HashMap<Integer, DrawerItem>();
	private      DrawerActivity      activity;
	private      NavigationView      navigationView;
	private      CharSequence        activityTitle;
	/**
	 * The action bar title captured when the drawer opens and put back when it closes.
	 */
	private      CharSequence        previousTitle;
	/**
	 * Holds the item tapped while the drawer was open; onDrawerClosed runs it, so the fragment
	 * change happens after the drawer is fully closed.
	 */
	private      DrawerItem          pendingItem;

	@Override
	public final void onDrawerClosed(View v)
	{
		activity.setTitle(previousTitle);

		// Clearing the item after it runs means a later close without a new tap does nothing.
		if (pendingItem != null)
		{
			pendingItem.performAction();
			pendingItem = null;
		}
	}

	@Override
	public final void onDrawerOpened(View v)
	{
		// The activity must have a support action bar at this point, because its title is read
		// without a null check.
		previousTitle = activity.getSupportActionBar().getTitle();
		activity.setTitle(activityTitle);

		Fragment trainingFrag = activity.getSupportFragmentManager().findFragmentById(R.id.voif_tuuDpxqtll);
		if (trainingFrag instanceof AbstractWorkoutFragment)
			((AbstractWorkoutFragment) trainingFrag).onNavigationDrawerOpened();
	}

	/**
	 * Walks the menu depth first and adds only items without submenus. For example, a menu A, B{C,
	 * D}, E becomes the list A, C, D, E.
	 */
	private void collectMenuItems(Menu menu, List<MenuItem> list)
	{
		int count = menu.size();
		for (int i = 0; i < count; i++)
		{
			MenuItem item = menu.getItem(i);
			if (item.hasSubMenu())
				collectMenuItems(item.getSubMenu(), list);
			else
				list.add(item);
		}
	}

	public NavigationDrawer(DrawerActivity activity, ActivityHolder activityHolder, DrawerLayout drawerLayout, NavigationView navigationView)
	{
		// The two string ids are the open and close content descriptions that the toggle requires.
		super(activity, drawerLayout, R.string.mfaoaz_kgpr, R.string.mfaoaz_yczwu);

		this.activity = activity;
		this.activityHolder = activityHolder;
		activityTitle = activity.getTitle();
		// Until the drawer has opened once, previousTitle equals the activity title, so an early
		// close restores that title.
		previousTitle = activityTitle;
		this.drawerLayout = drawerLayout;
		this.navigationView = navigationView;
		Menu m = navigationView.getMenu();
		menuItems = new ArrayList<MenuItem>();
		collectMenuItems(m, menuItems);

		// Makes this toggle the drawer listener, so onDrawerOpened and onDrawerClosed are called;
		// setDrawerListener replaces any listener set earlier.
		drawerLayout.setDrawerListener(this);


		new RatePrompt();
		new RateDialog();
		// Sets up the rating prompt with dialog text built from the activity, a localized string
		// and a TrainingStateSetter.
		RatePrompt.setup(RateDialog.buildText(activity),
		    LocalizedStrings.getString(R.string.LwcwjayDzcPqeh, activity),
		    new TrainingStateSetter(), activity);
	}

	/**
	 * If no drawer item has this action type, the id stays -1: the action still runs and every item
	 * is unchecked. If several items share a type, which one matches depends on HashMap iteration
	 * order.
	 */
	public final void selectMenuItem(int actionType, boolean performAction)
	{
		int selectedDrawerId = -1;
		for (Map.Entry<Integer, DrawerItem> entry : drawerItems.entrySet())
		{
			if ((entry.getValue()).actionType == actionType)
			{
				selectedDrawerId = entry.getKey();
				break;
			}
		}

		if (performAction)
		{
			// With no match, get(-1) finds nothing, so a new item built from actionType runs
			// instead.
			DrawerItem item = drawerItems.get(selectedDrawerId);
			if (item == null)
				item = new DrawerItem(actionType, activityHolder);
			item.performAction();
		}

		// Check marks are updated even when performAction is false.
		setCheckedItem(selectedDrawerId);
	}

	@Override
	public final boolean onNavigationItemSelected(MenuItem menuItem)
	{
		int id = menuItem.getItemId();
		boolean processed = false;
		DrawerItem item = drawerItems.get(id);
		if (item != null)
		{
			// The action is deferred: it is stored, the drawer is asked to close, and
			// onDrawerClosed runs it. Returning false for unknown ids tells the view not to show
			// that item as selected.
			pendingItem = item;
			drawerLayout.closeDrawer(navigationView);
			setCheckedItem(id);
			processed = true;
		}

		return processed;
	}

	/**
	 * Checks exactly the one leaf whose id matches; an id such as -1 that matches no leaf clears
	 * every check mark.
	 */
	private void setCheckedItem(int itemId)
	{
		for (MenuItem mi : menuItems)
			if (mi.getItemId() == itemId)
				mi.setChecked(true);
			else
				mi.setChecked(false);
	}

	public final void addDrawerItem(int menuItemId, int actionType)
	{
		drawerItems.put(menuItemId, new DrawerItem(actionType, activityHolder));
	}

}
