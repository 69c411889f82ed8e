/*
 * Wraps one Workout and answers, for each second of a stage, whether it is spoken and which
 * remaining count to say.
 */
package com.drabedex.hiit.lib.fragments.workout.stages;

import com.drabedex.hiit.lib.workout.Workout;

/**
 * Decides from the workout's count settings which seconds of a stage are counted aloud. Flag 4
 * counts every second; otherwise the first N, the last N and every N-th remaining second are
 * counted, and flag 2 repeats the last N before each whole minute.
 */
public final class SecondCounter
{
	private final Workout workout;

	public SecondCounter(Workout workout)
	{
		this.workout = workout;
	}

	/**
	 * currentTime is the second reached in a stage of totalTime seconds.
	 */
	public final CountedSecond getSecond(int currentTime, int totalTime)
	{
		CountedSecond stage = new CountedSecond();
		int remaining = totalTime - currentTime;
		stage.value = remaining;
		// At or past the end nothing is counted, while value still holds zero or the negative
		// remainder.
		if (remaining <= 0)
			return stage;
		// Example with countFirstN 0, countLastN 5, countEveryN 0 and flag 2 set: remaining 123
		// gives 123 % 60 = 3, which is at most 5, so that second is counted. Remaining 120 gives
		// 0, and the minute term excludes it. A countEveryN of 0 disables its term and avoids a
		// modulo by zero.
		if (workout.flags.countsEverySecond())
			stage.active = true;
		else
			stage.active = currentTime < workout.countFirstN
					|| remaining <= workout.countLastN
					|| (workout.countEveryN > 0 && remaining % workout.countEveryN == 0)
					|| (workout.flags.countsLastSecondsOfEachMinute() && remaining % 60 != 0 && remaining % 60 <= workout.countLastN);
		return stage;
	}
}
