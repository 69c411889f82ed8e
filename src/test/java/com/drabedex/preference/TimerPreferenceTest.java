/*
 * Checks that a TimerPreference gives back the time chosen in its dialog, and that a choice
 * outside the set limits is moved to the nearest limit with a toast. setUp builds a live activity
 * and the preference with its texts and a start value of 60 seconds. Each test then goes through
 * choose.
 */
package com.drabedex.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.drabedex.hiit.lib.timer.TimerTexts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TimerPreferenceTest
{
	private Activity activity;
	private TimerPreference timer;

	private TimerTexts texts;

	@Before
	public void setUp()
	{
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		timer = new TimerPreference(activity, null);
		timer.setKey("warmupKey");
		texts = new TimerTexts(activity);
		timer.setTexts(texts);
		timer.setTimeInSeconds(60);
	}

	/**
	 * Opens the dialog, sets both wheels of timer.timer and confirms. Each idle runs the queued UI
	 * work: the first so that the dialog exists before it is fetched, the second so that the value
	 * is stored before the asserts.
	 */
	private void choose(int minutes, int seconds)
	{
		timer.outerContainer.performClick();
		ShadowLooper.idleMainLooper();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		timer.timer.setMinutes(minutes);
		timer.timer.setSeconds(seconds);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void givesBackTheChosenTime()
	{
		choose(2, 30);
		// 2 minutes 30 seconds is 150 seconds, or 150000 ms, and the summary pads both parts to
		// two digits.
		assertEquals(150000L, timer.getTimeInMillis());
		assertEquals("02:30", timer.getSummary());
	}

	@Test
	public void clampsAboveTheMaximumAndSaysSo()
	{
		timer.setMaxSelectionTimeInSeconds(1800);
		// The minutes wheel stops at 30, so 59:59 becomes 30:59 and then the exact limit.
		choose(59, 59);
		// The 1800-second limit times 1000 gives 1800000 ms.
		assertEquals(1800000L, timer.getTimeInMillis());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith(texts.getMaxAllowedText() + ": "));
	}

	@Test
	public void raisesBelowTheMinimum()
	{
		timer.setMinSelectionTimeInSeconds(10);
		choose(0, 5);
		// 5 seconds is under the 10-second minimum, so it becomes 10000 ms, and the toast starts
		// with the minimum text and a colon.
		assertEquals(10000L, timer.getTimeInMillis());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith(texts.getMinAllowedText() + ": "));
	}
}
