/*
 * Toggles a container between VISIBLE and GONE when its arrow is tapped, and swaps the arrow image
 * to match the new state.
 */
package com.drabedex.hiit.lib.history.adapter;

import com.drabedex.hiit.lib.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;


final class ExpandToggleListener implements View.OnClickListener
{
	final ViewGroup  container;
	final ImageView  arrowView;
	final HistoryAdapter adapter;

	ExpandToggleListener(HistoryAdapter adapter, ViewGroup container, ImageView arrowView)
	{
		this.adapter = adapter;
		this.container = container;
		this.arrowView = arrowView;
	}

	@Override
	public final void onClick(View v)
	{
		// Any state other than VISIBLE, including INVISIBLE, counts as collapsed and expands on
		// the next tap.
		if(this.container.getVisibility() == View.VISIBLE)
		{
			this.container.setVisibility(View.GONE);
			this.arrowView.setImageResource(R.drawable.qwil_vurzrejtog_nlpsjl);
		}
		else
		{
			this.container.setVisibility(View.VISIBLE);
			this.arrowView.setImageResource(R.drawable.qwil_vurzrejtog_lcldwxma);
		}
	}
}
