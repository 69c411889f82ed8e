package com.drabedex.hiit.lib.audio;

import android.content.Context;

import com.drabedex.hiit.lib.LibraryResources;
import com.drabedex.hiit.lib.application.PrefKeys;
import com.drabedex.task.countdown.sound.settings.BoolSettings;

public final class AudioSettings extends BoolSettings
{
	public static AudioSettings instance;

	private AudioSettings(Context ctx)
	{
		super(ctx);
	}

	@Override
	protected final String prefsName()
	{
		return PrefKeys.soundPrefsName;
	}

	@Override
	protected final String getKeySuffix()
	{
		return PrefKeys.soundKeySuffix;
	}

	/**
	 * Rebuilds the singleton when the current instance is not initialized. Otherwise the instance
	 * built with the first context is kept.
	 */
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
		// Stored under key + "_" + the flag suffix. commit writes synchronously.
		prefs.edit().putBoolean(key + "_" + PrefKeys.flagKeySuffix, value).commit();
	}

	@Override
	public final boolean getFlag(String key)
	{
		// Missing flags read as true, so an unset key uses its bundled default resource.
		return prefs.getBoolean(key + "_" + PrefKeys.flagKeySuffix, true);
	}

	/**
	 * Maps a key to a bundled sound resource. Several keys share one resource, and unmatched keys
	 * fall back to defaultSound.
	 */
	@Override
	public final int getDefaultValue(String key)
	{
		int resId = 0;

		if (PrefKeys.NavigationKeys.homeKey.equals(key))
		{
			resId = LibraryResources.TextIds.homeSound;
		}
		else if (PrefKeys.NavigationKeys.menuKey.equals(key) || "dd".equals(key))
		{
			resId = LibraryResources.TextIds.menuSound;
		}
		else if (PrefKeys.NavigationKeys.backKey.equals(key))
		{
			resId = LibraryResources.TextIds.backSound;
		}
		else if (PrefKeys.NavigationKeys.searchKey.equals(key))
		{
			resId = LibraryResources.TextIds.searchSound;
		}
		else if ("bi".equals(key))
		{
			resId = LibraryResources.TextIds.biSound;
		}
		else if ("d".equals(key)
				|| "f".equals(key))
		{
			resId = LibraryResources.TextIds.firstGroupSound;
		}
		else if ("e".equals(key)
				|| "g".equals(key))
		{
			resId = LibraryResources.TextIds.secondGroupSound;
		}
		else if ("j".equals(key)
				|| "l".equals(key)
				|| "n".equals(key)
				|| "ad".equals(key)
				|| "af".equals(key))
		{
			resId = LibraryResources.TextIds.firstGroupSound;
		}
		else if ("k".equals(key)
				|| "m".equals(key)
				|| "o".equals(key)
				|| "ae".equals(key)
				|| "ag".equals(key))
		{
			resId = LibraryResources.TextIds.secondGroupSound;
		}
		else if ("h".equals(key))
		{
			resId = LibraryResources.TextIds.hSound;
		}
		else if ("i".equals(key))
		{
			resId = LibraryResources.TextIds.iSound;
		}
		else
		{
			resId = LibraryResources.TextIds.defaultSound;
		}
		return resId;
	}
}
