/*
 * Shows a titled divider between settings groups: the constructor inflates the separator layout
 * into itself and, when the XML gives a non-empty cxPreferenceTitle from the Preference attribute
 * set, sets it as the title.
 */
package com.drabedex.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabedex.theme.AppTheme;

public class Separator extends LinearLayout
{
	TextView titleView;
	protected AppTheme theme;
	
	public Separator(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		
		LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		li.inflate(R.layout.preference_separator_material, this, true);
		
		titleView	= (TextView) findViewById(android.R.id.title);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Preference);

		String title =  a.getString(R.styleable.Preference_cxPreferenceTitle); 
		if(!TextUtils.isEmpty(title))
			titleView.setText(title);
		
		a.recycle();
	}
	
	/**
	 * Sets the same title text color as setTextColor.
	 */
	public void setTitleColor(int color)
	{
		titleView.setTextColor(color);
	}

	public void setTitle(String title)
	{
		titleView.setText(title);
	}
	
	public void setTitle(int resId)
	{
		titleView.setText(getContext().getString(resId));
	}
	
	public void setTextColor(int color)
	{
		titleView.setTextColor(color);
	}
	
	/**
	 * The theme is only stored; nothing in this class reads it.
	 */
	public void setTheme(AppTheme theme)
	{
		this.theme = theme;
	}
}
