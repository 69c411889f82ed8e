/*
 * Stores per-key sound settings in a dedicated preferences file, where a boolean flag per key
 * selects the built-in sound, and maps each key to its built-in raw sound resource. getInstance
 * shares one instance and rebuilds it whenever its initialized field is false.
 */
package com.drabedex.hiit.lib.audio;

import com.drabedex.hiit.lib.R;

import android.content.Context;

import com.drabedex.hiit.lib.application.PrefKeys;
import com.drabedex.task.countdown.sound.settings.BoolSettings;

public final class AudioSettings extends BoolSettings
{
	/**
	 * The shared instance returned by getInstance.
	 */
	public static AudioSettings instance;

	private AudioSettings(Context ctx)
	{
		super(ctx);
	}

	@Override
	public final String prefsName()
	{
		return PrefKeys.soundPrefsName;
	}

	@Override
	public final String getKeySuffix()
	{
		return PrefKeys.soundKeySuffix;
	}

	public static AudioSettings getInstance(Context c)
	{
		if (instance == null)
		{
			instance = new AudioSettings(c);
		}
		else if (!instance.initialized)
		{
			instance = new AudioSettings(c);
		}
		return instance;
	}

	@Override
	public final void putFlag(String key, boolean value)
	{
		// The flag is stored under key + "_" + the flag suffix, apart from the key's other values;
		// commit writes it synchronously.
		prefs.edit().putBoolean(key + "_" + PrefKeys.flagKeySuffix, value).commit();
	}

	@Override
	public final boolean getFlag(String key)
	{
		// A missing flag reads as true, so a key with no stored choice uses its built-in sound.
		return prefs.getBoolean(key + "_" + PrefKeys.flagKeySuffix, true);
	}

	@Override
	public final int getDefaultValue(String key)
	{
		// The first matching branch wins, and several keys share the first- and second-group
		// sounds.
		int resId = 0;

		if (PrefKeys.StageSoundKeys.warmUpKey.equals(key))
		{
			resId = R.raw.homeSound;
		}
		else if (PrefKeys.StageSoundKeys.coolDownKey.equals(key) || "dd".equals(key))
		{
			resId = R.raw.menuSound;
		}
		else if (PrefKeys.StageSoundKeys.fastExerciseKey.equals(key))
		{
			resId = R.raw.backSound;
		}
		else if (PrefKeys.StageSoundKeys.slowExerciseKey.equals(key))
		{
			resId = R.raw.searchSound;
		}
		else if ("bi".equals(key))
		{
			resId = R.raw.biSound;
		}
		else if ("d".equals(key)
				|| "f".equals(key))
		{
			resId = R.raw.firstGroupSound;
		}
		else if ("e".equals(key)
				|| "g".equals(key))
		{
			resId = R.raw.secondGroupSound;
		}
		else if ("j".equals(key)
				|| "l".equals(key)
				|| "n".equals(key)
				|| "ad".equals(key)
				|| "af".equals(key))
		{
			resId = R.raw.firstGroupSound;
		}
		else if ("k".equals(key)
				|| "m".equals(key)
				|| "o".equals(key)
				|| "ae".equals(key)
				|| "ag".equals(key))
		{
			resId = R.raw.secondGroupSound;
		}
		else if ("h".equals(key))
		{
			resId = R.raw.hSound;
		}
		else if ("i".equals(key))
		{
			resId = R.raw.iSound;
		}
		else
		{
			// Any key not listed above falls back to the default sound.
			resId = R.raw.defaultSound;
		}
		return resId;
	}
}
