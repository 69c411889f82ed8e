/*
 * Mutable result object that stays inactive with value zero until a caller sets it.
 */
package com.drabedex.hiit.lib.fragments.workout.stages;

/**
 * One second of a stage: whether it is counted aloud, and the remaining seconds to say.
 */
public final class CountedSecond
{
	public boolean active;
	public int value;
}
