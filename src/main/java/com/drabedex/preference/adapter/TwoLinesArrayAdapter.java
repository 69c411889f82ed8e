/*
 * Binds two parallel arrays to list rows. titles go to the ArrayAdapter base and fill text1, and
 * subItems fill text2 at the same index. The one position given to setSelectedPosition is tinted,
 * but setting it redraws nothing; getView reads it the next time it builds a row.
 */
package com.drabedex.preference.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Rows of a title with a second line under it. The selected row is highlighted.
 */
public final class TwoLinesArrayAdapter extends ArrayAdapter<String>
{
	private final int layoutId;
	private final String[] subItems;
	/**
	 * -1 matches no position, so no row is tinted until a selection is set.
	 */
	private int selectedPosition = -1;

	public TwoLinesArrayAdapter(Context context, int layoutId, String[] titles, String[] subItems)
	{
		super(context, layoutId, titles);
		this.layoutId = layoutId;
		this.subItems = subItems;
	}

	public void setSelectedPosition(int position)
	{
		selectedPosition = position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
		((TextView) row.findViewById(android.R.id.text1)).setText(getItem(position));
		((TextView) row.findViewById(android.R.id.text2)).setText(position < subItems.length ? subItems[position] : "");
		// Every row, recycled ones included, gets its background set again, so a reused row that
		// was tinted before goes back to 0, which is transparent.
		row.setBackgroundColor(position == selectedPosition ? 0x331565C0 : 0);
		return row;
	}
}
