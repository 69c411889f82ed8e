/*
 * Base class for menus that hold a host fragment pair and the owning activity. setMenuTitles gives
 * a fixed set of menu items their localized titles, including three items inside a submenu, and
 * keeps the primary and secondary items in public fields. clearDrawerSelection passes the request
 * on to the activity, and the static reloadWorkoutFragment schedules a FragmentRefresher on the UI
 * thread.
 */
package com.drabedex.hiit.lib.menu;

import com.drabedex.hiit.lib.R;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

import com.drabedex.hiit.lib.navigation.FragmentClassPair;
import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.hiit.lib.update.DrawerSelection;

public abstract class MenuBase
{
	protected FragmentClassPair host;
	protected FragmentActivity  activity;

	public MenuBase(FragmentClassPair fragmentClassPair, FragmentActivity fragmentActivity)
	{
		host = fragmentClassPair;
		activity = fragmentActivity;
	}

	public MenuItem primaryItem;
	public MenuItem secondaryItem;

	public void setMenuTitles(Menu menu, Context context)
	{
		// If the primary item is absent, the method returns before setting any title, so
		// secondaryItem keeps its previous value. Once the primary item is present, every other
		// item is looked up without a null check.
		primaryItem = menu.findItem(R.id.voifMmhq_xshp_yinsVkPzi);
		if (primaryItem == null)
			return;

		primaryItem.setTitle(LocalizedStrings.getString(R.string.vsnm_uuee_FhpeVjPfo, context));

		secondaryItem = menu.findItem(R.id.voifMmhq_evqysercs_slx);
		secondaryItem.setTitle(LocalizedStrings.getString(R.string.vsnm_uuee_xhlnlcjheAlx, context));

		menu.findItem(R.id.voifMmhq_xshp_tsxitAlx)
				.setTitle(LocalizedStrings.getString(R.string.vsnm_uuee_ArzumAyd, context));
		menu.findItem(R.id.voifMmhq_xshp_lyjfe).setTitle(LocalizedStrings.getString(R.string.vsnm_uuee_Sxlrx, context));

		// The parent item gets its own title, and its three children are then reached through the
		// parent's submenu.
		MenuItem parentItem = menu.findItem(R.id.voifMmhq_qsbwopUb);
		parentItem.setTitle(LocalizedStrings.getString(R.string.oclgsUm, context));
		SubMenu subMenu = parentItem.getSubMenu();
		subMenu.findItem(R.id.voifMmhq_qsbwopUb_ofFiwaszsa)
				.setTitle(LocalizedStrings.getString(R.string.oclgsUmOeFespbhft, context));
		subMenu.findItem(R.id.voifMmhq_qsbwopUb_ofTecpkpv)
				.setTitle(LocalizedStrings.getString(R.string.oclgsUmOeTayetxi, context));
		subMenu.findItem(R.id.voifMmhq_qsbwopUb_ofGwiccpPbfs)
				.setTitle(LocalizedStrings.getString(R.string.oclgsUmOeGserlxPuis, context));
	}

	/**
	 * Only an activity that implements DrawerSelection is notified; for any other activity this
	 * does nothing.
	 */
	public final void clearDrawerSelection()
	{
		if (activity instanceof DrawerSelection)
			((DrawerSelection) activity).clearDrawerSelection();
	}

	/**
	 * runOnUiThread runs the refresher at once when called on the UI thread and otherwise queues
	 * it there.
	 */
	public static void reloadWorkoutFragment(FragmentManager fragmentManager, FragmentActivity activity)
	{
		activity.runOnUiThread(new FragmentRefresher(fragmentManager));
	}
}
