/*
 * Builds ordered lists of voice keys from PrefKeys.VoiceKeys. getNames concatenates the minute,
 * count, event and minute-form keys on first use and caches them in a static field, rebuilding
 * only when the cache is null or empty. getNamesForMinutes builds a fresh list of count, event and
 * minute-form keys, followed by one dj_ key per full minute of a round.
 */
package com.drabedex.hiit.lib.voice.prompts;

import com.drabedex.hiit.lib.application.PrefKeys;
import com.drabedex.utils.array.ArrayUtils;

public final class VoiceFileNames
{
    private static String[] cachedNames;

    public static final String[] getNames()
    {
	// An empty cache counts as absent, so an empty concatenation is recomputed on every call.
	if (cachedNames == null || cachedNames.length == 0)
	{
	    String[] names =

	    ArrayUtils.concat(ArrayUtils.concat(ArrayUtils.concat(PrefKeys.VoiceKeys.minuteKeys, PrefKeys.VoiceKeys.countKeys),
	            PrefKeys.VoiceKeys.eventKeys), PrefKeys.VoiceKeys.minuteFormKeys);

	    cachedNames = names;
	}
	// Every caller receives this same array instance.
	return cachedNames;
    }

    public static final String[] getNamesForMinutes(int roundSeconds)
    {
	String[] keys =

	ArrayUtils.concat(ArrayUtils.concat(PrefKeys.VoiceKeys.countKeys, PrefKeys.VoiceKeys.eventKeys), PrefKeys.VoiceKeys.minuteFormKeys);

	// one minute prompt per full minute, at most 59
	int min = roundSeconds / 60;
	// For example, 150 seconds gives 2 (dj_1, dj_2), 45 gives 0 and 4000 gives 66, capped to 59;
	// roundSeconds of -60 or less makes min negative, and the array creation below throws
	// NegativeArraySizeException.
	if (min > 59)
	    min = 59;
	String minuteVoicesNames[] = new String[min];
	for (int i = 1; i <= min; i++)
	{
	    minuteVoicesNames[i - 1] = "dj_" + i;
	}

	// The dj_ keys come last here, whereas getNames puts its minute keys first.
	return ArrayUtils.concat(keys, minuteVoicesNames);
    }
}
