/*
 * Checks that DialogBuilder reports each button press or back-out exactly once through its
 * ResultCallback. builder fills in a title, a message and a callback that appends to results. With
 * no font provider the dialog is an AlertDialog with standard buttons. With a font provider and a
 * spanned positive text, the buttons are found by the res ids instead.
 */
package com.drabedex.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.SpannableString;

import com.drabedex.res.R;
import com.drabedex.theme.font.FontProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogBuilderTest
{
	private Activity activity;
	/**
	 * JUnit creates a new test object for every test, so this list starts empty each time.
	 */
	private final List<Boolean> results = new ArrayList<Boolean>();

	@Before
	public void setUp()
	{
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private DialogBuilder builder(FontProvider fontProvider)
	{
		DialogBuilder builder = new DialogBuilder(fontProvider, activity);
		builder.setTitle("Delete");
		builder.message = "Delete all workouts?";
		builder.resultListener = new ResultCallback()
		{
			@Override
			public void onResult(boolean isPositive)
			{
				results.add(isPositive);
			}
		};
		return builder;
	}

	@Test
	public void plainDialogReportsPositiveOnce()
	{
		DialogBuilder builder = builder(null);
		builder.show(null);
		((AlertDialog) builder.dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// Dismissing the dialog after the positive press must not add a second result.
		builder.dialog.dismiss();
		ShadowLooper.idleMainLooper();
		assertEquals(1, results.size());
		assertEquals(Boolean.TRUE, results.get(0));
	}

	@Test
	public void styledDialogReportsEachButtonOncePerShowing()
	{
		DialogBuilder builder = builder(new FontProvider()
		{
			@Override
			public Typeface getTypeface()
			{
				return Typeface.DEFAULT;
			}
		});
		builder.positiveText = new SpannableString("Delete");
		builder.show(null);
		builder.dialog.findViewById(R.id.drabedexDialog_btnNegative).performClick();
		ShadowLooper.idleMainLooper();
		// builder.dialog is read after this second show, so the press goes to the dialog that is
		// now showing.
		builder.show(null);
		Dialog dialog = builder.dialog;
		dialog.findViewById(R.id.drabedexDialog_btnPositive).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(2, results.size());
		// Negative from the first showing, then positive from the second: one result for each.
		assertEquals(Boolean.FALSE, results.get(0));
		assertEquals(Boolean.TRUE, results.get(1));
	}

	@Test
	public void backOutOfADialogIsNegative()
	{
		DialogBuilder builder = builder(null);
		builder.show(null);
		// A cancel, as a back press does, counts as negative.
		builder.dialog.cancel();
		ShadowLooper.idleMainLooper();
		assertEquals(1, results.size());
		assertEquals(Boolean.FALSE, results.get(0));
	}
}
