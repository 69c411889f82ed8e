/*
 * List adapter over parallel arrays: row texts come from languageNames, and the code at the same
 * index comes from languageCodes. selectedIndex, which is 0 until a tap, marks the single checked
 * row. A tap sets it and redraws the list, and setTheme applies the theme's typeface to every row.
 */
package com.drabedex.preference.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.drabedex.theme.AppTheme;

/**
 * Languages by name; a tapped row becomes the selected one.
 */
public final class LanguageAdapter extends BaseAdapter
{
	public String[] languageNames;
	public String[] languageCodes;
	public String[] updatedLanguageCodes;
	public String[] newLanguageCodes;
	public int selectedIndex;
	public Typeface typeface;
	private final Context context;

	public LanguageAdapter(Context context, String[] languageNames, String[] languageCodes)
	{
		this.context = context;
		this.languageNames = languageNames;
		this.languageCodes = languageCodes;
	}

	public void setTheme(AppTheme theme)
	{
		typeface = theme.getFontProvider().getTypeface();
		notifyDataSetChanged();
	}

	public void setUpdatedLanguageCodes(String[] codes)
	{
		updatedLanguageCodes = codes;
	}

	public String getSelectedLanguageCode()
	{
		// Indexes languageCodes by row position, so it needs a code for every name, and before any
		// tap it returns the first code.
		return languageCodes[selectedIndex];
	}

	@Override
	public int getCount()
	{
		return languageNames.length;
	}

	@Override
	public Object getItem(int position)
	{
		return languageNames[position];
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		CheckedTextView row = (CheckedTextView) (convertView != null ? convertView
				: LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false));
		row.setText(languageNames[position]);
		row.setChecked(position == selectedIndex);
		if(typeface != null)
			row.setTypeface(typeface);
		// A new listener per bind captures this position and replaces the recycled row's old one,
		// so a tap always selects the row that is shown.
		row.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				selectedIndex = position;
				notifyDataSetChanged();
			}
		});
		return row;
	}
}
