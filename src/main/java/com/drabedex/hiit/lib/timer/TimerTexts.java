/*
 * Supplies Timer with its eight labels through Timer.TimerTexts. The constructor reads each label
 * from a string resource via LocalizedStrings with the given Context. Each getter then returns its
 * field unchanged, so the Timer sees the same text for the whole life of this object.
 */
package com.drabedex.hiit.lib.timer;

import com.drabedex.hiit.lib.R;

import android.content.Context;

import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.preference.time.Timer;

/**
 * Every label is resolved once in the constructor, so a language change needs a new instance.
 */
public final class TimerTexts implements Timer.TimerTexts
{
	/**
	 * These fields are private and set only in the constructor, so no getter can return a value
	 * read after construction.
	 */
	private String millisText;
	private String secondsText;
	private String minutesText;
	private String hoursText;
	private String maxAllowedText;
	private String okText;
	private String minAllowedText;
	private String cancelText;

	/**
	 * The Context must be able to resolve these resource ids, and each read happens here once,
	 * before any getter can run.
	 */
	public TimerTexts(Context context)
	{
		millisText = LocalizedStrings.getString(R.string.cwmwn_gecwmipchemg, context);
		secondsText = LocalizedStrings.getString(R.string.cwmwn_matzrtd, context);
		minutesText = LocalizedStrings.getString(R.string.cwmwn_geefxud, context);
		hoursText = LocalizedStrings.getString(R.string.cwmwn_bklcw, context);
		maxAllowedText = LocalizedStrings.getString(R.string.cwmwn_gwoApbzwxuVolma, context);
		okText = LocalizedStrings.getString(R.string.cwmwn_gwoVebfeRvjqhwz, context);
		minAllowedText = LocalizedStrings.getString(R.string.cwmwn_geeApbzwxuVolma, context);
		cancelText = LocalizedStrings.getString(R.string.cwmwn_mirwpucVtcdsTzwvMeeVebfeSvc, context);
	}


	/**
	 * Each Timer.TimerTexts slot returns the label held in its field.
	 */
	@Override public final String getSecondsText() { return secondsText; }

	@Override public final String getMinutesText() { return minutesText; }

	@Override public final String getHoursText() { return hoursText; }

	@Override public final String getMaxAllowedText() { return maxAllowedText; }

	@Override public final String getOkText() { return okText; }

	@Override public final String getMinAllowedText() { return minAllowedText; }

	@Override public final String getCancelText() { return cancelText; }

	@Override public final String getMillisText() { return millisText; }
}
