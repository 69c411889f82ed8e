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
	private String prepareText;
	private String workText;
	private String restText;
	private String cooldownText;
	private String finishText;
	private String roundText;
	private String setText;
	private String startText;

	public TimerTexts(Context context)
	{
		prepareText = LocalizedStrings.getString(R.string.cwmwn_gecwmipchemg, context);
		workText = LocalizedStrings.getString(R.string.cwmwn_matzrtd, context);
		restText = LocalizedStrings.getString(R.string.cwmwn_geefxud, context);
		cooldownText = LocalizedStrings.getString(R.string.cwmwn_bklcw, context);
		finishText = LocalizedStrings.getString(R.string.cwmwn_gwoApbzwxuVolma, context);
		roundText = LocalizedStrings.getString(R.string.cwmwn_gwoVebfeRvjqhwz, context);
		setText = LocalizedStrings.getString(R.string.cwmwn_geeApbzwxuVolma, context);
		startText = LocalizedStrings.getString(R.string.cwmwn_mirwpucVtcdsTzwvMeeVebfeSvc, context);
	}


	/**
	 * Each Timer.TimerTexts slot returns the label held in the field named here. A slot's name
	 * does not tell which label it carries.
	 */
	@Override public final String getSecondsText() { return workText; }

	@Override public final String getMinutesText() { return restText; }

	@Override public final String getHoursText() { return cooldownText; }

	@Override public final String getMaxAllowedText() { return finishText; }

	@Override public final String getOkText() { return roundText; }

	@Override public final String getMinAllowedText() { return setText; }

	@Override public final String getCancelText() { return startText; }

	@Override public final String getMillisText() { return prepareText; }
}
