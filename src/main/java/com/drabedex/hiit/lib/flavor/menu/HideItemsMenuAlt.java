/*
 * Menu variant built on AltMenu that lets the parent set up its menu titles and then hides both
 * the primary and the secondary item.
 */
package com.drabedex.hiit.lib.flavor.menu;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;

import com.drabedex.hiit.lib.menu.AltMenu;
import com.drabedex.hiit.lib.navigation.FragmentClassPair;

public final class HideItemsMenuAlt extends AltMenu
{
	public HideItemsMenuAlt(FragmentClassPair classPair, FragmentActivity activity)
	{
		super(classPair, activity);
	}

	@Override
	public final void setMenuTitles(Menu menu, Context contextRef)
	{
		// Visibility is changed only after the parent's own title setup for this menu has run.
		super.setMenuTitles(menu, contextRef);
		secondaryItem.setVisible(false);
		primaryItem.setVisible(false);
	}
}
