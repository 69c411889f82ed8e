/*
 * Assembles one dialog from public fields the caller sets, then creates or shows it. With a font
 * provider it builds a custom Material-style layout; otherwise it builds a platform AlertDialog.
 * Callers set texts, flags and an optional custom view or layout resource, then call create or
 * show. Button listeners record the clicked button in clickedButton before the dialog closes.
 * onDismiss turns that into a boolean for resultListener, or else passes the raw button code to
 * dismissListener. dismissHandled stops that callback from firing twice when a click listener and
 * the dialog both call onDismiss.
 */
package com.drabedex.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.drabedex.res.R;
import com.drabedex.theme.font.FontProvider;
import com.drabedex.view.layout.DialogLayout;
import com.drabedex.view.layout.MaterialDialogLayout;

/**
 * Builds a styled Dialog when fontProvider is non-null, otherwise a plain AlertDialog. It reports one
 * result per dismissal.
 */
public final class DialogBuilder implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener 
{
	public DialogBuilder(final Context context) 
	{
		this.context = context;
		// Defaults are the platform OK and Cancel strings; callers overwrite them through the
		// public fields.
		positiveText = context.getString(android.R.string.ok);
		negativeText = context.getString(android.R.string.cancel);
	}

	public DialogBuilder(FontProvider fontProvider, final Context context) 
	{
		this(context);
		this.fontProvider = fontProvider;
	}

	private CharSequence title;
	private TextView     titleView;
	/**
	 * Updates the live title view when the styled dialog already exists; before create, the value
	 * waits in title.
	 */
	public final void setTitle(final CharSequence title) 
	{ 
		this.title = title;
		if(titleView != null)
			titleView.setText(title);
	}
	
	/**
	 * Takes precedence in onDismiss: when it is set, dismissListener is never called.
	 */
	public ResultCallback resultListener;
	public DismissListener dismissListener;
	
	public CharSequence positiveText;
	public CharSequence negativeText;
	public CharSequence neutralText;
	public View.OnClickListener neutralClickListener;
	public int neutralImageRes;
	
	public CharSequence  message;
	
	public boolean showPositiveButton=true;
	public boolean showNegativeButton=true;
	public boolean showNeutralButton = false;
	
	/**
	 * A nonzero layoutRes wins over customView in createCustomView.
	 */
	public int           layoutRes;	
	public View          customView;
	public OnBindDialogViewListener viewListener;
	public boolean 		 useButtonPanelBackground = false;
	public boolean       adjustSoftInput = false;
	public boolean       adjustToContent = false;
	/**
	 * Set only through setTabletMode; when set, the window also wraps its width.
	 */
	private boolean      tabletMode = false;
	
	public Context context;
	public FontProvider fontProvider;
	
	private DialogLayout layoutHelper;
	Button positiveButton, neutralButton, negativeButton;
	ViewGroup listContainer;
	LinearLayout buttonPanelContainer;
	
	/**
	 * Keeps onDismiss to one report per dismissal; only show resets it.
	 */
	private boolean dismissHandled = false;
	
	public Dialog dialog;
	private View createCustomView() 
	{
		// A fresh view is inflated on each create; a supplied customView is instead detached from
		// any former parent so it can be added again.
		if(layoutRes != 0) 
		{
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			return inflater.inflate(layoutRes, null);
		}

		// A view can have only one parent, so addView would throw if customView were still
		// attached elsewhere.
		if(customView != null && customView.getParent() != null)
			((ViewGroup)customView.getParent()).removeView(customView);
		
		return customView;
	}

	public final void show(final Bundle state) 
	{ dismissHandled = false; create(state).show(); }

	/**
	 * Holds the DialogInterface code of the last button pressed. create resets it to negative, so
	 * a dismissal without a click, such as back or an outside touch, reports negative.
	 */
	protected int clickedButton;
	
	/**
	 * Sends the custom view to the list container even when it holds no ListView.
	 */
	public boolean forceScrollable = false;
	
	public final Dialog create(final Bundle state) 
	{
		clickedButton = DialogInterface.BUTTON_NEGATIVE;

        if(fontProvider != null)
		{
            dialog = new Dialog(context);
			// The styled layout draws its own title panel, so the window title is removed before
			// content is set.
			dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			
			layoutHelper = new MaterialDialogLayout(dialog);
			
			dialog.setContentView(layoutHelper.createView());
			
			titleView = (TextView) dialog.findViewById(R.id.drabedexDialog_alertTitle);			
			titleView.setText(title);
			// A null or empty title hides the whole top panel.
			if(TextUtils.isEmpty(title))
			{ 
				View topPanel = dialog.findViewById(R.id.drabedexDialog_topPanel);
				topPanel.setVisibility(View.GONE);
			}
			
			TextView msgText = (TextView)dialog.findViewById(R.id.drabedexDialog_message);
			
			msgText.setText(message);
			msgText.setVisibility(TextUtils.isEmpty(message) ? 
														View.GONE : View.VISIBLE);		
			if(fontProvider != null)
				layoutHelper.applyFont(fontProvider);
			
			dialog.getWindow().setBackgroundDrawableResource(R.drawable.abc_dialog_material_background_light);
			// Below API 11 the title and message colors are set explicitly from the material light
			// palette.
			if(Build.VERSION.SDK_INT < 11)
			{
				titleView.setTextColor(context.getResources().getColor(R.color.abc_primary_text_material_light));
				msgText.setTextColor(context.getResources().getColor(R.color.abc_secondary_text_material_light));
			}
			
			positiveButton = (Button)dialog.findViewById(R.id.drabedexDialog_btnPositive);
			positiveButton.setText(positiveText);
			positiveButton.setOnClickListener(new PositiveClickListener(this));
			positiveButton.setVisibility(showPositiveButton ? View.VISIBLE : View.GONE);
			
			negativeButton = (Button)dialog.findViewById(R.id.drabedexDialog_btnNegative);
			negativeButton.setText(negativeText);
			negativeButton.setOnClickListener(new NegativeClickListener(this));
			negativeButton.setVisibility(showNegativeButton ? View.VISIBLE : View.GONE);
			
			neutralButton = (Button)dialog.findViewById(R.id.drabedexDialog_btnNeutral);
			neutralButton.setText(neutralText);
			neutralButton.setOnClickListener(new NeutralClickListener(this));
			// The text neutral button needs both the flag and a nonempty label to show.
			neutralButton.setVisibility(showNeutralButton && !TextUtils.isEmpty(neutralText) ? View.VISIBLE : View.GONE);
			
			// A caller's neutralClickListener replaces the built-in one, so that click neither
			// records BUTTON_NEUTRAL nor dismisses the dialog.
			if(neutralClickListener != null)
				neutralButton.setOnClickListener(neutralClickListener);
			
			// When either button is hidden, the divider next to the negative button is hidden too.
			if(!showPositiveButton || !showNegativeButton) dialog.findViewById(R.id.drabedexDialog_dividerBtnNegative).setVisibility(View.GONE);
			
			// The image button is set up only when an image resource is given, and its visibility
			// ignores neutralText.
			if(neutralImageRes != 0) 
			{
				ImageButton neutralButtonImg = (ImageButton)dialog.findViewById(R.id.drabedexDialog_btnNeutralImage);
				neutralButtonImg.setImageResource(neutralImageRes);
				neutralButtonImg.setOnClickListener(new NeutralImageClickListener(this));
				neutralButtonImg.setVisibility(showNeutralButton ? View.VISIBLE : View.GONE);
				
				if(neutralClickListener != null)
					neutralButtonImg.setOnClickListener(neutralClickListener);
			}
			
			final View view = createCustomView();
			final ViewGroup customContainer = (ViewGroup) dialog.findViewById(R.id.drabedexDialog_custom);
			listContainer = (ViewGroup) dialog.findViewById(R.id.drabedexDialog_layCustomListViewContainer);
			// applyPadding may run before create, while listContainer is still null; the flag
			// replays it here once the container exists.
			if(paddingApplied)
			{ applyPadding(); }
			
			if(view != null)
			{
				if(viewListener != null) viewListener.onBindDialogView(view);
				
				 // Views with a ListView anywhere inside, or any view when forceScrollable is set,
				 // go to the list container and the scroll text container is hidden. Other views
				 // go to the custom container.
				 if(!containsListView(view) && !forceScrollable) 
				 {
						customContainer.setVisibility(View.VISIBLE);
						customContainer.removeAllViews();
						customContainer.addView(view);
						listContainer.setVisibility(View.GONE);
				 }
				 else 
				 {
					listContainer.setVisibility(View.VISIBLE);
					listContainer.removeAllViews();
					listContainer.addView(view);
					ViewGroup scrollableContainer = (ViewGroup) 
							dialog.findViewById(R.id.drabedexDialog_scrollViewTextContainer);
					scrollableContainer.setVisibility(View.GONE);
				 }
			}
			else 
			{
				listContainer.setVisibility(View.GONE);
				customContainer.setVisibility(View.GONE);
			}
			
			// With neither a positive nor a negative button shown, the whole button panel is
			// hidden.
			if(!showPositiveButton && !showNegativeButton) 
			{
				dialog.findViewById(R.id.drabedexDialog_buttonPanel).setVisibility(View.GONE);
			}
			
			if(!titleView.hasFocus()) 
				titleView.requestFocus();
			
			buttonPanelContainer = (LinearLayout) dialog.findViewById(R.id.drabedexDialog_buttonPanelContainer);
			// If any label is wider than 120dp, the buttons stack vertically. Example: a 300px
			// label at 320dpi gives 300 / 2 = 150dp, so the panel turns vertical.
			if(isTextLong(positiveButton) || isTextLong(neutralButton) || isTextLong(negativeButton)) 
			{
				buttonPanelContainer.setOrientation(LinearLayout.VERTICAL);
			}
			
			if(useButtonPanelBackground)
			{
				dialog.findViewById(R.id.drabedexDialog_buttonPanel).setBackgroundResource(
						R.color.buttons_panel_material_light);
			}
		}
		else
		{
			// Plain path: buttons route to this builder's onClick, and a custom view replaces the
			// message rather than joining it.
			AlertDialog.Builder builder = 
					new AlertDialog.Builder(context).setTitle(title);
			
			if(showPositiveButton)
				builder.setPositiveButton(positiveText, this);
						
			if(showNegativeButton)
				builder.setNegativeButton(negativeText, this);
			
			if(showNeutralButton)
				builder.setNeutralButton(neutralText, this);
			
			final View view = createCustomView();
			
			if(view != null)
			{
				if(viewListener != null) viewListener.onBindDialogView(view);
				builder.setView(view);
			} 
			else 
			{
				builder.setMessage(message);
			}
			
			dialog = builder.create();
		}
		
		// State is restored after the content exists, so saved view state has views to apply to.
		if(state != null) 
			dialog.onRestoreInstanceState(state);
		
		// ADJUST_PAN together with ALWAYS_VISIBLE opens the keyboard on show and pans the window
		// to keep the focused field visible.
		if(adjustSoftInput) dialog.getWindow().setSoftInputMode(
								WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | 
								WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		// The window wraps the content's height, and on tablets also its width.
		if(adjustToContent || tabletMode) dialog.getWindow().setLayout(
								tabletMode ? WindowManager.LayoutParams.WRAP_CONTENT : WindowManager.LayoutParams.MATCH_PARENT,
								WindowManager.LayoutParams.WRAP_CONTENT);
		// Both paths report their result through this builder's onDismiss.
		dialog.setOnDismissListener(this);
		return dialog;
	}

	// True when the button label is wider than 120dp.
	private boolean isTextLong(Button button)
	{
		// Null or empty labels count as short; measured pixels divided by densityDpi/160 give dp.
		return 
		button.getText() == null || button.getText().length() == 0 ? 
				false : (button.getPaint().measureText(button.getText().toString())/(context.getResources().getDisplayMetrics().densityDpi / 160f)) > 120;
				
	}
	
	/**
	 * Depth-first search of the view tree that stops at the first ListView found.
	 */
	private boolean containsListView(View view)
	{
		if(view instanceof ListView) 
			return true;
		
		if(view instanceof ViewGroup)
		{
			ViewGroup vg = ((ViewGroup)view);
			for(int i = 0; i < vg.getChildCount(); i++)
				if(containsListView(vg.getChildAt(i)))
					return true;
		}

	return false;
	}
	
	public final void setTabletMode()
	{ tabletMode = true; }

	/**
	 * Returns false before create has been called.
	 */
	public final boolean isShowing()
	{ return dialog != null && dialog.isShowing(); }
	
	/**
	 * AlertDialog buttons call this listener before they dismiss the dialog, so clickedButton is
	 * set before onDismiss reads it.
	 */
	@Override public final void onClick(final DialogInterface dialog, final int button) 
	{ clickedButton = button; }

	@Override public final void onDismiss(final DialogInterface dialog) 
	{
        // Styled buttons reach this method both directly and through dialog.dismiss, so without
        // the flag the result would arrive twice.
        if(!dismissHandled)
		{
			// Reports true only for BUTTON_POSITIVE; negative and neutral both map to false.
			if(resultListener != null)
				resultListener.onResult(clickedButton == DialogInterface.BUTTON_POSITIVE);
			else
			if(dismissListener != null)
				dismissListener.onDismissed(clickedButton);
			
		}
		dismissHandled = true;
	}
	
	private boolean paddingApplied;
	/**
	 * Works before or after create: it sets the flag that create replays, and pads at once if the
	 * list container exists. It pads left, top and right by the material dialog padding and leaves
	 * the bottom at zero.
	 */
	public final void applyPadding()
	{
		paddingApplied = true;
		if(listContainer != null)
		{
			int defaultPadding = (int) context.getResources().getDimension(R.dimen.drabedex_dialogPadding_material);
			listContainer.setPadding(defaultPadding, defaultPadding, defaultPadding,  0);
		}
	}
}
