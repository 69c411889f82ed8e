/*
 * Holds the log tag string that WorkoutPagerAdapter passes to Log.wtf.
 */
package com.drabedex.hiit.lib.constants;

public final class Constants
{
	public static String tag = "SampleHIIT";
}
