/*
 * Checks a NumberPicker limited to 1..60. Values out of range move to the nearest end, stepping
 * wraps past either end, and lowering the maximum pulls in both the value and the adapter. With
 * four visible rows, the selected row is laid out fully inside the view.
 */
package com.drabedex.ui.picker.number;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.drabedex.preference.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NumberPickerTest
{
	private NumberPicker picker;

	@Before
	public void setUp()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		picker = new NumberPicker(activity, null);
		picker.setMin(1);
		picker.setMax(60);
	}

	@Test
	public void clampsValuesOutsideTheRange()
	{
		picker.setSelectedValue(75);
		// 75 becomes the maximum, 60, and -3 becomes the minimum, 1.
		assertEquals(60, picker.getValue().intValue());
		picker.setSelectedValue(-3);
		assertEquals(1, picker.getValue().intValue());
	}

	@Test
	public void wheelWrapsAroundTheEnds()
	{
		picker.setSelectedValue(60);
		picker.moveBy(1);
		// One step forward from 60 wraps to 1. Two steps back from 1 go through 60 to 59.
		assertEquals(1, picker.getValue().intValue());
		picker.moveBy(-2);
		assertEquals(59, picker.getValue().intValue());
	}

	@Test
	public void narrowingTheRangeKeepsTheValueInside()
	{
		picker.setSelectedValue(45);
		picker.setMax(30);
		assertEquals(30, picker.getValue().intValue());
		assertEquals(30, picker.getAdapter().maxValue);
	}

	@Test
	public void evenVisibleCountLaysOutTheSelectedValueInside()
	{
		NumberPicker even = new NumberPicker(picker.getContext(),
				Robolectric.buildAttributeSet().addAttribute(R.attr.pickerCount, "4").build());
		even.setMax(59);
		even.setSelectedValue(30);
		even.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		even.layout(0, 0, even.getMeasuredWidth(), even.getMeasuredHeight());
		float top = even.getSelected().top;
		assertTrue(top >= 0 && top + even.getElementHeight() <= even.getHeight());
	}
}
