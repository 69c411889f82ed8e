/*
 * Fixed FragmentClassPair for the pro flavor that pairs ProRouterWorkout as the fragment class
 * with ProRouterSettings as the target class. Both getters return constants, so every instance
 * gives the same pair.
 */
package com.drabedex.hiit.lib.flavor.pro.navigation;

import com.drabedex.hiit.lib.navigation.FragmentClassPair;
import com.drabedex.hiit.pro.ProRouterSettings;
import com.drabedex.hiit.pro.ProRouterWorkout;

public final class ProMenuClasses extends FragmentClassPair
{
	@Override
	public final Class<?> getFragmentClass()
	{
		return ProRouterWorkout.class;
	}

	@Override
	public final Class<?> getTargetClass()
	{
		return ProRouterSettings.class;
	}
}
