/*
 * Reads the start mode and resets stored settings and generated sound files. A mode of "0" counts
 * as default mode, and removePrefsAndSounds then deletes files from the internal sound directory,
 * otherwise from the external one. resetDefault writes every entry of buildSettingsMap as a
 * preference string and commits, and only then clears the minute keys and the matching countminute
 * files. resetAll instead empties both sound directories outright and discards the cached voice
 * singletons.
 */
package com.drabedex.hiit.lib.prefs;

import com.drabedex.hiit.lib.R;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.drabedex.hiit.lib.application.PrefKeys;
import com.drabedex.hiit.lib.voice.prompts.VoiceDurations;
import com.drabedex.hiit.lib.voice.prompts.CountdownVoices;
import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.task.countdown.prefs.tts.SoundFiles;

import java.util.HashMap;
import java.util.Iterator;

/**
 * This is a helper class to check and manipulate the value set in the preferences
 *
 **/
public final class SettingsManager
{
	/**
	 * Returns the stored mode, "0" by default.
	 *
	 */
	public static String getStartMode(Context context)
	{
		// The mode is stored as a string, not an int, and an absent key counts as "0", the default
		// mode.
		return PreferenceManager.getDefaultSharedPreferences(context).getString(PrefKeys.startModeKey, "0");
	}

	/**
	 * Returns true if the stored mode is "0".
	 *
	 */
	public static boolean isDefaultMode(Context context)
	{
		// removePrefsAndSounds uses this result to choose between the internal and the external
		// sound directory.
		return "0".equals(getStartMode(context));
	}



	/**
	 * Clears both sound directories and drops the cached voice instances.
	 */
	public static void resetAll(Context context)
	{

		// The voice prompts SoundFiles must be a subtype of the imported SoundFiles for this
		// assignment to compile. The directory helpers are static on the imported type.
		SoundFiles soundFiles = new com.drabedex.hiit.lib.voice.prompts.SoundFiles();

		// Both directories are cleared whatever the start mode, unlike removePrefsAndSounds, which
		// touches only one.
		soundFiles.clearDir(SoundFiles.internalDir(context));
		soundFiles.clearDir(SoundFiles.externalDir(context));

		// The existing VoiceDurations instance is reset before its static field is cleared, so the
		// reset acts on the instance that was in use.
		VoiceDurations.getInstance(context).resetAll();
		VoiceDurations.instance = null;
		CountdownVoices.instance = null;
	}

	/**
	 * Return all the default settings
	 */
	public static HashMap<String, String> buildSettingsMap(Context context)
	{
		// resetDefault uses each key directly as a preference key. Each value is the string
		// resource with the same suffix, read through LocalizedStrings, giving 21 entries in all.
		HashMap<String, String> settingsMap = new HashMap<>();
		settingsMap.put("h", LocalizedStrings.getString(R.string.pref_default_h, context));
		settingsMap.put("i", LocalizedStrings.getString(R.string.pref_default_i, context));
		settingsMap.put("d", LocalizedStrings.getString(R.string.pref_default_d, context));
		settingsMap.put("e", LocalizedStrings.getString(R.string.pref_default_e, context));
		settingsMap.put("f", LocalizedStrings.getString(R.string.pref_default_f, context));
		settingsMap.put("g", LocalizedStrings.getString(R.string.pref_default_g, context));
		settingsMap.put("j", LocalizedStrings.getString(R.string.pref_default_j, context));
		settingsMap.put("k", LocalizedStrings.getString(R.string.pref_default_k, context));
		settingsMap.put("l", LocalizedStrings.getString(R.string.pref_default_l, context));
		settingsMap.put("m", LocalizedStrings.getString(R.string.pref_default_m, context));
		settingsMap.put("n", LocalizedStrings.getString(R.string.pref_default_n, context));
		settingsMap.put("o", LocalizedStrings.getString(R.string.pref_default_o, context));
		settingsMap.put("ad", LocalizedStrings.getString(R.string.pref_default_ad, context));
		settingsMap.put("ae", LocalizedStrings.getString(R.string.pref_default_ae, context));
		settingsMap.put("af", LocalizedStrings.getString(R.string.pref_default_af, context));
		settingsMap.put("ag", LocalizedStrings.getString(R.string.pref_default_ag, context));
		settingsMap.put("dc", LocalizedStrings.getString(R.string.pref_default_dc, context));
		settingsMap.put("bi", LocalizedStrings.getString(R.string.pref_default_bi, context));
		settingsMap.put("dg", LocalizedStrings.getString(R.string.pref_default_dg, context));
		settingsMap.put("dh", LocalizedStrings.getString(R.string.pref_default_dh, context));
		settingsMap.put("di", LocalizedStrings.getString(R.string.pref_default_di, context));

		return settingsMap;

	}

	/**
	 * Writes every default from buildSettingsMap, then removes the minute keys and
	 * countminute1.wav to countminute59.wav. That is 59 files; there is no countminute0.
	 */
	public static void resetDefault(Context context)
	{
		// All defaults go through one editor and a single commit, so HashMap iteration order does
		// not affect the result.
		SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(context).edit();
		HashMap<String, String> settingsMap = buildSettingsMap(context);
		Iterator it = settingsMap.keySet().iterator();
		while (it.hasNext())
		{
			Object key = it.next();
			// The raw Iterator yields Object, so the key is cast for putString, and the lookup by
			// that same key returns its default.
			prefs.putString((String)key, settingsMap.get(key));
		}
		prefs.commit();
		// This runs after the commit above, so a second editor removes the minute keys from
		// already-saved preferences. The key and file arrays are processed independently, so their
		// lengths need not match.
		removePrefsAndSounds(PrefKeys.SequenceKeys.minuteKeys,
						     new String[] {"countminute1.wav", "countminute2.wav", "countminute3.wav",
								     "countminute4.wav", "countminute5.wav", "countminute6.wav", "countminute7.wav",
								     "countminute8.wav", "countminute9.wav", "countminute10.wav", "countminute11.wav",
								     "countminute12.wav", "countminute13.wav", "countminute14.wav", "countminute15.wav",
								     "countminute16.wav", "countminute17.wav", "countminute18.wav", "countminute19.wav",
								     "countminute20.wav", "countminute21.wav", "countminute22.wav", "countminute23.wav",
								     "countminute24.wav", "countminute25.wav", "countminute26.wav", "countminute27.wav",
								     "countminute28.wav", "countminute29.wav", "countminute30.wav", "countminute31.wav",
								     "countminute32.wav", "countminute33.wav", "countminute34.wav", "countminute35.wav",
								     "countminute36.wav", "countminute37.wav", "countminute38.wav", "countminute39.wav",
								     "countminute40.wav", "countminute41.wav", "countminute42.wav", "countminute43.wav",
								     "countminute44.wav", "countminute45.wav", "countminute46.wav", "countminute47.wav",
								     "countminute48.wav", "countminute49.wav", "countminute50.wav", "countminute51.wav",
								     "countminute52.wav", "countminute53.wav", "countminute54.wav", "countminute55.wav",
								     "countminute56.wav", "countminute57.wav", "countminute58.wav", "countminute59.wav"},
						     context);
	}

	/**
	 * Reset selected settings
	 * @param prefsToRemove settings keys
	 * @param fileToRemove file names
	 */
	public static void removePrefsAndSounds(String[] prefsToRemove, String[] fileToRemove, Context context)
	{
		// Keys are removed from the default preferences, where the voice texts are stored.
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		// Empty arrays are allowed: no key is removed, but the commit still runs and deleteAll is
		// still called with the given names.
		for (int i = 0; i < prefsToRemove.length; i++)
		{
			editor.remove(prefsToRemove[i]);
		}
		// The commit happens before the mode check below reads the preferences. If startModeKey
		// were among the removed keys, isDefaultMode would then see "0" and pick the internal
		// directory.
		editor.commit();

		// The mode picks the only directory searched, and files with the same names in the other
		// directory remain.
		if (isDefaultMode(context))
			SoundFiles.deleteAll(SoundFiles.internalDir(context), fileToRemove);
		else
			SoundFiles.deleteAll(SoundFiles.externalDir(context), fileToRemove);
	}
}
