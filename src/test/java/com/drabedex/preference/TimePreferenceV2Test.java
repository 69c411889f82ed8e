/*
 * Checks the time rows. TimePreferenceV2 opens a TimePickerDialog fragment and stores the picked
 * time as two ints, under names built from its key. ConditionalTimePreference ties its time row's
 * enabled state to a checkbox. The picker's callback is called directly with a null view, so the
 * dialog's own widgets are never driven.
 */
package com.drabedex.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;

import com.sleepbot.datetimepicker.time.TimePickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TimePreferenceV2Test
{
	@Test
	public void pickedTimeIsStoredUnderTheKeyAndReported()
	{
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		final List<String> changed = new ArrayList<String>();
		TimePreferenceV2 time = new TimePreferenceV2(activity, null);
		time.setKey("day1");
		time.setOnPreferenceChangedListener(new SharedPreferences.OnSharedPreferenceChangeListener()
		{
			@Override
			public void onSharedPreferenceChanged(SharedPreferences prefs, String key)
			{
				changed.add(key);
			}
		});

		time.outerContainer.performClick();
		// The picker fragment is added through a transaction, so pending transactions must run
		// before it can be found by its tag.
		activity.getSupportFragmentManager().executePendingTransactions();
		ShadowLooper.idleMainLooper();
		TimePickerDialog picker = (TimePickerDialog) activity.getSupportFragmentManager().findFragmentByTag("TIMEPICKER_TAG");
		assertNotNull(picker);

		// Hour 7 and minute 5 are stored under "day1_hour_" and "day1_minutes_", the key with each
		// suffix appended. The listener hears a single change for the two values.
		time.onTimeSet(null, 7, 5);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		assertEquals(7, prefs.getInt("day1_hour_", -1));
		assertEquals(5, prefs.getInt("day1_minutes_", -1));
		assertEquals(7, time.getHour());
		assertEquals(1, changed.size());
	}

	@Test
	public void checkboxEnablesTheTimeRow()
	{
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		ConditionalTimePreference day = new ConditionalTimePreference(activity, null);
		// Unchecking disables the inner time layout. A click on the checkbox checks it and enables
		// the layout again.
		day.setTimeChecked(false);
		assertFalse(day.innerLayout.isEnabled());
		day.toggleCheckBox.performClick();
		assertTrue(day.toggleCheckBox.isChecked());
		assertTrue(day.innerLayout.isEnabled());
	}
}
