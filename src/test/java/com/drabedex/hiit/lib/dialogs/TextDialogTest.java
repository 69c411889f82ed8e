/*
 * Tests TextDialog hosted in an activity that implements DialogResultListener and records each
 * result as "tag:answer". Each test shows a dialog under a tag and checks a text in the inflated
 * layout. It then clicks a button and checks that the host received the answer under that tag.
 */
package com.drabedex.hiit.lib.dialogs;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.drabedex.res.R;
import com.drabedex.utils.system.android.fragment.dialog.DialogResultListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TextDialogTest
{
	public static class HostActivity extends FragmentActivity implements DialogResultListener
	{
		/**
		 * One entry per callback, so a duplicate delivery shows up in the size.
		 */
		final List<String> results = new ArrayList<String>();

		@Override
		public void onDialogResult(boolean isPositive, DialogFragment dialog)
		{
			results.add(dialog.getTag() + ":" + isPositive);
		}
	}

	private HostActivity show(TextDialog dialog, String tag)
	{
		HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
		dialog.show(host.getSupportFragmentManager(), tag);
		// The show transaction runs now and the looper is idled, so getDialog returns the created
		// and shown dialog.
		host.getSupportFragmentManager().executePendingTransactions();
		ShadowLooper.idleMainLooper();
		return host;
	}

	@Test
	public void hostGetsTheAnswerOnceUnderTheDialogsTag()
	{
		TextDialog dialog = TextDialog.newInstance("Delete", "Delete all workouts?");
		HostActivity host = show(dialog, "l");
		assertEquals("Delete all workouts?",
				((TextView) dialog.getDialog().findViewById(R.id.drabedexDialog_message)).getText().toString());

		dialog.getDialog().findViewById(R.id.drabedexDialog_btnPositive).performClick();
		ShadowLooper.idleMainLooper();
		// Exactly one result must arrive for one click.
		assertEquals(1, host.results.size());
		assertEquals("l:true", host.results.get(0));
	}

	@Test
	public void positiveTextOfTheCallerIsShown()
	{
		TextDialog dialog = TextDialog.newInstance("Reminders", "Reminders are on");
		// Set after newInstance but before show, so it has to be read when the dialog is created.
		dialog.positiveText = "Got it";
		HostActivity host = show(dialog, "aa");
		assertEquals("Got it",
				((TextView) dialog.getDialog().findViewById(R.id.drabedexDialog_btnPositive)).getText().toString());
		// The negative button reports false to the same host method.
		dialog.getDialog().findViewById(R.id.drabedexDialog_btnNegative).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("aa:false", host.results.get(0));
	}
}
