/*
 * View holder that caches the views found in one day-group row, so a recycled row does not have to
 * look them up again.
 */
package com.drabedex.hiit.lib.history.adapter;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class DayHeaderViews
{
	public RelativeLayout headerContainer;
	public TextView subtitleView;
	public TextView titleView;
	public LinearLayout entriesContainer;
}
