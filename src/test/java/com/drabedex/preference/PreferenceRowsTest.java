/*
 * Exercises the custom preference rows, which draw their own views and write to the default
 * SharedPreferences themselves. Each row is built in a plain activity and tapped through its
 * outerContainer. Dialog rows are then answered through the newest AlertDialog. The shared
 * listener collects changed keys in order, so a test can count how many notifications one action
 * produced. Every test attaches the listener only after setting the starting value, so setup calls
 * are never counted.
 */
package com.drabedex.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PreferenceRowsTest
{
	private Activity activity;
	private SharedPreferences prefs;
	/**
	 * Holds the keys reported by the listener, in arrival order. JUnit's new instance per test
	 * starts each test with an empty list.
	 */
	private final List<String> changed = new ArrayList<String>();
	private final SharedPreferences.OnSharedPreferenceChangeListener listener =
			new SharedPreferences.OnSharedPreferenceChangeListener()
			{
				@Override
				public void onSharedPreferenceChanged(SharedPreferences p, String key)
				{
					changed.add(key);
				}
			};

	@Before
	public void setUp()
	{
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		prefs = PreferenceManager.getDefaultSharedPreferences(activity);
	}

	/**
	 * Clicking the row opens its dialog. Draining the looper lets the dialog show before it is
	 * fetched as the latest one.
	 */
	private AlertDialog tap(Preference preference)
	{
		preference.outerContainer.performClick();
		ShadowLooper.idleMainLooper();
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private static void press(AlertDialog dialog, int button)
	{
		dialog.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void summaryFromTheLayoutShowsOnAttach()
	{
		// The summary comes only from the R.attr.summary attribute in the attribute set.
		Preference row = new Preference(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.summary, "Beeps").build());
		activity.setContentView(row);
		// Setting the row as content view attaches it, and on attach the summary view becomes
		// visible.
		assertEquals(View.VISIBLE, row.summaryView.getVisibility());
	}

	@Test
	public void toggleTapFlipsStoresAndNotifies()
	{
		TogglePreference toggle = new TogglePreference(activity, null);
		toggle.setKey("toggleKey");
		toggle.setChecked(false);
		toggle.setOnPreferenceChangedListener(listener);

		// This row has no dialog: each click flips the state, writes the boolean under the key and
		// reports the key.
		toggle.outerContainer.performClick();
		assertTrue(toggle.checked);
		assertTrue(prefs.getBoolean("toggleKey", false));

		toggle.outerContainer.performClick();
		assertFalse(prefs.getBoolean("toggleKey", true));
		// Two flips give two notifications, both for the same key.
		assertEquals(2, changed.size());
		assertEquals("toggleKey", changed.get(0));
	}

	@Test
	public void listChoiceStoresValueOnceAndShowsEntry()
	{
		ListPreference list = new ListPreference(activity, null);
		list.setKey("listKey");
		list.setEntries(new String[]{"Beeps", "Voice"});
		list.setEntryValues(new String[]{"0", "1"});
		list.setValue("0");
		list.setOnPreferenceChangedListener(listener);

		AlertDialog dialog = tap(list);
		ListView listView = (ListView) dialog.findViewById(android.R.id.list);
		// Position 1 and id 1 pick the second entry. Its value "1" is what gets stored, while the
		// summary shows the entry text "Voice".
		listView.performItemClick(listView.getChildAt(1), 1, 1);
		ShadowLooper.idleMainLooper();

		assertEquals("1", list.getValue());
		assertEquals("1", prefs.getString("listKey", null));
		assertEquals("Voice", list.getSummary());
		assertEquals(1, changed.size());
		// Picking an item alone closes the dialog; no OK button is involved.
		assertFalse(dialog.isShowing());
	}

	@Test
	public void editTextStoresOnOkOnly()
	{
		EditTextPreference text = new EditTextPreference(activity);
		text.setKey("nameKey");
		text.setText("Round 1");
		text.setOnPreferenceChangedListener(listener);

		AlertDialog dialog = tap(text);
		((EditText) dialog.findViewById(android.R.id.edit)).setText("Sprint");
		press(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertEquals("Round 1", text.getText());
		// Cancel discards the edit and writes nothing. The earlier setText did not write the key
		// either.
		assertFalse(prefs.contains("nameKey"));

		// Tapping the row again opens a dialog, which is fetched anew as the latest one.
		dialog = tap(text);
		((EditText) dialog.findViewById(android.R.id.edit)).setText("Sprint");
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals("Sprint", text.getText());
		assertEquals("Sprint", prefs.getString("nameKey", null));
		assertEquals(1, changed.size());
	}

	@Test
	public void numberPickerStoresChosenValue()
	{
		NumberPickerPreference number = new NumberPickerPreference(activity, null);
		number.setKey("roundsKey");
		number.setMinValue(1);
		number.setMaxValue(60);
		number.setValue(8);
		number.setOnPreferenceChangedListener(listener);

		AlertDialog dialog = tap(number);
		// The value is set on the picker directly, as a user's scroll would set it, and OK then
		// copies it into the preference.
		number.numberPicker.setSelectedValue(12);
		press(dialog, DialogInterface.BUTTON_POSITIVE);

		assertEquals(12, number.getValue());
		// The value is stored as an int, while the summary shows the same number as text.
		assertEquals(12, prefs.getInt("roundsKey", 0));
		assertEquals("12", number.getSummary());
		assertEquals(1, changed.size());
	}
}
