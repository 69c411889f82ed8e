/*
 * Declares two toolbar states; the caller switches by calling the matching method.
 */
package com.drabedex.android.navigation;

/**
 * A screen whose toolbar shows either the drawer indicator or a back arrow.
 */
public interface NavigationHost
{
	void showBackArrow();

	void showDrawerIndicator();
}
