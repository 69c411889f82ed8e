/*
 * Builds a settings row as a LinearLayout. The constructor inflates the row layout into itself,
 * finds the title, summary and tag views, reads key, title and summary from XML attributes, and
 * then attaches click and long-click handlers to the outer container. Subclasses share the default
 * SharedPreferences, the key and the change listener held here, and call validateKey before
 * writing. Title and summary visibility, theme fonts and the background override are applied in
 * this class only in onAttachedToWindow.
 */
package com.drabedex.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drabedex.theme.style.ThemeStyle;
import com.drabedex.theme.AppTheme;

public class Preference extends LinearLayout
{
	// <editor-fold defaultstate="collapsed" desc="1. Views">
	TextView	titleView;
	TextView	summaryView;
	TextView	tagView;
	public ViewGroup innerLayout;
	public ViewGroup	outerContainer;
	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="2. Members">
	public View.OnClickListener			onClickListener		= new PreferenceClickHandler(this);
	public View.OnLongClickListener		onLongClickListener	= new PreferenceLongClickHandler(this);
	protected SharedPreferences			sharedPreferences;
	protected Resources					resources;
	protected String					key;
	protected String					summary;
	protected int						listPosition;
	protected AppTheme					theme;
	protected OnPreferenceClickListener	onPreferenceClickListener;
	protected SharedPreferences.OnSharedPreferenceChangeListener onPreferenceChangedListener;
	/**
	 * Zero means no background override; any other value is applied to the inner layout in
	 * applyTheme.
	 */
	protected int						externalBackgroundResId;
	private boolean						useWidgetImage;
	// </editor-fold>

	public Preference(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		
		// <editor-fold defaultstate="collapsed" desc="1. Load UI Views">
		LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		li.inflate(R.layout.preference, this, true);
		setOrientation(VERTICAL);
		// </editor-fold>

		// <editor-fold defaultstate="collapsed" desc="2. Misc init">
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
	    resources		  = context.getResources();
		// </editor-fold>
		
		// <editor-fold defaultstate="collapsed" desc="3. init UI">
		titleView   = (TextView) findViewById(android.R.id.title);
	    summaryView = (TextView) findViewById(android.R.id.summary);
	    tagView		= (TextView) findViewById(R.id.preference_txtTag);
		innerLayout = (ViewGroup)findViewById(R.id.preference_layInnerLayout);
		// </editor-fold>
		
		loadAttributes(context, attrs);
		
		outerContainer = (ViewGroup)findViewById(R.id.preference_layOuterContainer);
		// ConditionalTimePreference rows get no row-level click or long-click handlers from here.
		if(!(this instanceof ConditionalTimePreference))
		{
			outerContainer.setOnClickListener(onClickListener);
			outerContainer.setOnLongClickListener(onLongClickListener);	
		}
	}
	
	/**
	 * Called from the constructor after the views are found, so it can write into titleView and
	 * summaryView. An override in a subclass runs before that subclass's own field initializers.
	 */
	protected void loadAttributes(Context context, AttributeSet attrs)
	{
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Preference);
		
		String localKey = a.getString  (R.styleable.Preference_key);
		// A missing or empty key attribute leaves key unchanged, so getKey then returns an empty
		// string.
		if(!TextUtils.isEmpty(localKey))
			key = localKey;
		
		String title =  a.getString(R.styleable.Preference_cxPreferenceTitle); 
		if(!TextUtils.isEmpty(title))
			titleView.setText(title);
		
		String summaryText = a.getString(R.styleable.Preference_summary);
	    // An empty summary string is still stored here. Visibility is decided later from the
	    // summary field in updateSummaryVisibility.
	    if(summaryText!=null)
	    {
	    	summary = summaryText;
	    	summaryView.setText(summaryText);
	    }
	    
		a.recycle();
	}
	
	public void setOnPreferenceClickListener(OnPreferenceClickListener onPreferenceClickListener) 
	{
		this.onPreferenceClickListener = onPreferenceClickListener;
	}

	/**
	 * The summary field, set here or from the layout's summary attribute, decides visibility. Text
	 * set only on the view through other paths still counts as empty here.
	 */
	public void setSummary(String text)
	{
		summary = text;
		summaryView.setText(summary);
		updateSummaryVisibility();
	}
	
	public void setSummary(int resId)
	{
		setSummary(getContext().getString(resId));
	}
	
	public void setListPosition(int position)
	{
		listPosition = position;
	}
	public void setTheme(AppTheme theme)
	{
		this.theme = theme;
	}
	
	public String getTitle()
	{
		// A SpannableString title is converted with toString; any other text is cast directly to
		// String.
		return titleView.getText() instanceof SpannableString ? ((SpannableString) titleView.getText()).toString(): (String) titleView.getText();
	}
	
	@SuppressWarnings("unused")
	public String getSummary()
	{
		return summaryView.getText() instanceof SpannableString ? ((SpannableString) summaryView.getText()).toString(): (String) summaryView.getText();
	}
	
	@Override
	protected void onAttachedToWindow() 
	{
		super.onAttachedToWindow();
		updateSummaryVisibility();
		// Title visibility is computed here from the view's current text each time the view is
		// attached.
		if (TextUtils.isEmpty(getTitle())) 
			titleView.setVisibility(View.GONE);
		else 
			titleView.setVisibility(View.VISIBLE);
		
		applyTheme();
	}
	
	private void updateSummaryVisibility() 
	{
	    if (TextUtils.isEmpty(summary)) 
	    	summaryView.setVisibility(View.GONE);
	    else
	    	summaryView.setVisibility(View.VISIBLE);
	}

	
	protected void applyTheme() 
	{
		// Fonts need both a theme and its style, while the background override below does not
		// depend on the theme.
		if(theme != null && theme.getStyle()!= null)
		{
		    setThemeFonts(theme.getStyle());

		    if(useWidgetImage)
		    	setWidgetImageResId(0);
		}
		if(externalBackgroundResId != 0)
			innerLayout.setBackgroundResource(externalBackgroundResId);
	}
	
	private void setThemeFonts(ThemeStyle style) 
	{
		 
		// The title takes the style's regular typeface and the summary takes its bold one; a null
		// typeface leaves that view's font unchanged.
		if(style.getRegularTypeface() != null)
			setTitleFont(style.getRegularTypeface());
		if(style.getBoldTypeface() != null)
			setSummaryFont(style.getBoldTypeface());
	}
	
	protected void onRowClick(){}
	
	public void setOnPreferenceChangedListener(SharedPreferences.OnSharedPreferenceChangeListener changeListener)
	{
		onPreferenceChangedListener = changeListener;
	}
	
	public void setKey(String key) 
	{
		this.key = key;
	}
	
	public String getKey()
	{
		// Null and empty keys both come back as an empty string, so callers never receive null.
		return !TextUtils.isEmpty(key)? key : "";
	}
	
	public void setTitle(String title)
	{
		titleView.setText(title);
	}
	
	public void setTitle(int resId)
	{
		titleView.setText(getContext().getString(resId));
	}
	
	public void setTitleColorStateList(ColorStateList colorStateList)
	{
		titleView.setTextColor(colorStateList);
	}

	public void setSummaryColorStateList(ColorStateList colorStateList)
	{
		summaryView.setTextColor(colorStateList);
	}
	
	@Override
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		
		outerContainer.setEnabled(enabled);
		setEnabledToInnerLayout(enabled);

		// Both widget frames are optional in the inflated layout; when findViewById returns null
		// for one, that frame is skipped.
		ViewGroup widgetFrame = (ViewGroup)findViewById(android.R.id.widget_frame);
		if (widgetFrame!=null) 
			widgetFrame.setEnabled(enabled);
		
		widgetFrame = (ViewGroup)findViewById(R.id.preference_widget_frame2); 
		if (widgetFrame!=null) 
			widgetFrame.setEnabled(enabled);
	}
	
	public void setEnabledToInnerLayout(boolean enabled)
	{
		innerLayout.setEnabled(enabled);
		titleView.setEnabled(enabled);
		summaryView.setEnabled(enabled);
		tagView.setEnabled(enabled);
	}

	private void setWidgetImageResId(int resId)
	{	
		// Zero or negative ids leave the widget frame untouched; a positive id replaces everything
		// in it with a single ImageView.
		if(resId > 0)
		{
			ImageView imageView = new ImageView(getContext());
			imageView.setImageDrawable(resources.getDrawable(resId));
			ViewGroup widgetFrame = (ViewGroup)findViewById(android.R.id.widget_frame);
			widgetFrame.removeAllViews();
			widgetFrame.addView(imageView);
		}
	}
	
	public void setResources(Resources resources)
	{
		this.resources = resources;
	}
	
	protected final boolean validateKey()
	{
		// An empty key shows a short toast with the class name and logs a warning under
		// PreferenceTags.TAG, and the false result tells the caller to skip persisting.
		if(TextUtils.isEmpty(key))
		{
    		Toast.makeText(getContext(), this.getClass().getName() +" has empty Key value", Toast.LENGTH_SHORT).show();
    		Log.w(PreferenceTags.TAG, this.getClass().getName()+ " has empty Key value");
    		return false;
    	}
    	else return true;
	}
	
	/**
	 * A String argument selects this overload over View.setTag(Object), so the text goes to the
	 * tag view rather than the view's tag storage. Null or empty text hides the tag view.
	 */
	public void setTag(String tag)
	{
		if(TextUtils.isEmpty(tag))
			tagView.setVisibility(View.GONE);
		else
		{
			tagView.setVisibility(View.VISIBLE);
			tagView.setText(tag);
		}
	}
	
	public void setExternalBackgroundResId(int externalBackgroundResId) 
	{
		this.externalBackgroundResId = externalBackgroundResId;
	}

	public void setTitleFont(Typeface typeface) 
	{
		// Any exception from setting the typeface is swallowed, and the previous font stays.
		try
		{
			titleView.setTypeface(typeface);
		}catch(Exception e){}
	}
	
	public void setSummaryFont(Typeface typeface) 
	{
		try
		{
			summaryView.setTypeface(typeface);
		}catch(Exception e){}
	}
}
