/*
 * A TextView subclass with only the inflation constructor, so it can be created from XML layouts
 * but not with a context alone.
 */
package com.drabedex.view.text;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView used by the app's own layouts.
 */
public class TextViewExtended extends TextView
{
	public TextViewExtended(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
