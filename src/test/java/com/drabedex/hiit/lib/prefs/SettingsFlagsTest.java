/*
 * Checks how the tablet flag is chosen on a phone-sized and a large-screen Robolectric
 * configuration. On first use the flag comes from screen detection and is then written under
 * PrefKeys.tabletKey. A value already stored under that key overrides the screen size.
 */
package com.drabedex.hiit.lib.prefs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.drabedex.hiit.lib.application.PrefKeys;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class SettingsFlagsTest
{
	private Context context;
	private SharedPreferences prefs;

	@Before
	public void setUp()
	{
		context = RuntimeEnvironment.getApplication();
		// Both tests read and write the app's default preferences file, which is the same store
		// SettingsFlags is expected to use.
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void phoneIsDetectedOnceAndTheStoredChoiceWins()
	{
		assertFalse(SettingsFlags.isTabletDevice(context));
		// A default of true can only come back false if isTabletDevice has already stored its
		// detected phone result under the key.
		assertFalse(prefs.getBoolean(PrefKeys.tabletKey, true));
		// The phone/tablet toggle writes the same key.
		prefs.edit().putBoolean(PrefKeys.tabletKey, true).commit();
		// The screen is still phone-sized, so true here shows that the stored value is read in
		// place of detecting again.
		assertTrue(SettingsFlags.isTabletDevice(context));
	}

	@Test
	@Config(qualifiers = "sw800dp-w800dp-h1280dp-mdpi")
	public void largeScreenIsATablet()
	{
		// With a smallest width of 800dp and nothing stored, detection alone must report a tablet.
		assertTrue(SettingsFlags.isTabletDevice(context));
	}
}
