package com.drabedex.ui.picker.number;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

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
		assertEquals(60, picker.getValue().intValue());
		picker.setSelectedValue(-3);
		assertEquals(1, picker.getValue().intValue());
	}

	@Test
	public void wheelWrapsAroundTheEnds()
	{
		picker.setSelectedValue(60);
		picker.moveBy(1);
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
}
