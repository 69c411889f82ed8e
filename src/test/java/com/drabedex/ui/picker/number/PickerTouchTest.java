/*
 * Drives a NumberPicker inside the number-picker dialog layout with synthetic touch events. setUp
 * inflates the layout into a root laid out at 480 by 800 pixels and sets the picker to 0..59 at
 * 30. touch sends one event at the picker's horizontal centre, each 40 ms after the one before.
 */
package com.drabedex.ui.picker.number;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.drabedex.preference.R;
import com.drabedex.ui.picker.Picker;
import com.drabedex.ui.picker.PickerChangeListener;
import com.drabedex.ui.picker.keyboard.KeyboardView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PickerTouchTest
{
	private NumberPicker picker;
	private KeyboardView keyboard;
	private long time;

	@Before
	public void setUp()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		View layout = LayoutInflater.from(activity).inflate(R.layout.preference_dialog_numberpicker, null);
		FrameLayout root = new FrameLayout(activity);
		root.addView(layout);
		activity.setContentView(root);
		picker = (NumberPicker) layout.findViewById(R.id.prfNumberPicker_pckNumber);
		keyboard = (KeyboardView) layout.findViewById(R.id.prfNumberPicker_keyboard);
		picker.setMin(0);
		picker.setMax(59);
		picker.setSelectedValue(30);
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		// The event clock starts here. touch moves it forward, so every event is later than the
		// last.
		time = SystemClock.uptimeMillis();
	}

	private void touch(int action, float y)
	{
		time += 40;
		MotionEvent event = MotionEvent.obtain(time, time, action, picker.getWidth() / 2f, y, 0);
		picker.onTouchEvent(event);
		event.recycle();
	}

	@Test
	public void draggingDownTwoRowsSelectsTwoValuesBack()
	{
		// An array, so that the anonymous listener can record the index it is given.
		final int[] told = { -1 };
		picker.setPickerChangedListener(new PickerChangeListener()
		{
			@Override
			public void onPickerChanged(Picker changed, int index)
			{
				told[0] = index;
			}
		});
		float row = picker.getElementHeight();
		float y = picker.getHeight() / 2f;
		touch(MotionEvent.ACTION_DOWN, y);
		// Ten moves take the finger 2.2 rows down in equal steps before the release.
		for (int i = 1; i <= 10; i++)
			touch(MotionEvent.ACTION_MOVE, y + row * 2.2f * i / 10);
		touch(MotionEvent.ACTION_UP, y + row * 2.2f);
		// Two seconds of looper time let any fling or snap animation finish.
		ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);

		// Moving down 2.2 rows selects two values back, from 30 to 28. A scroll Y of 0 shows that
		// the wheel came to rest on a row.
		assertEquals(28, picker.getValue().intValue());
		assertEquals(0, picker.getScrollY());
		assertEquals(picker.getSelectedIndex(), told[0]);
	}

	@Test
	public void doubleTapThenDigitsTypeTheValue()
	{
		float y = picker.getHeight() / 2f;
		// Two taps 40 ms apart at the centre, then the keyboard digits 4 and 5, make 45.
		touch(MotionEvent.ACTION_DOWN, y);
		touch(MotionEvent.ACTION_UP, y);
		touch(MotionEvent.ACTION_DOWN, y);
		touch(MotionEvent.ACTION_UP, y);

		keyboard.controller.type(4);
		keyboard.controller.type(5);
		assertEquals(45, picker.getValue().intValue());
	}
}
