/*
 * Base for simple dialogs whose title, message and negative-button visibility come from fragment
 * arguments. Button texts and the panel background come from public fields set before the dialog
 * is shown. onAttach binds the host activity as the result listener and onCreate reads the
 * arguments. onCreateDialog then builds a DialogBuilder dialog, and DialogClickListener forwards
 * its click results to the host.
 */
package com.drabedex.utils.system.android.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;

import com.drabedex.theme.font.FontProvider;
import com.drabedex.view.DialogBuilder;

public abstract class BaseDialogFragment extends DialogFragment 
{
    /**
     * Bundle keys read in onCreate and onCreateDialog.
     */
    public static String TITLE_KEY = "KEY_Title";
    public static String MESSAGE_KEY = "KEY_Message";
    protected static String SHOW_NEGATIVE_KEY = "KEY_ShowNegativeButton";
	
	DialogResultListener 			  resultListener;
	public String            		  positiveText;
	public String            		  negativeText;
    private DialogBuilder dialogBuilder;
    private String      		  	  message;
	public boolean          		  useButtonPanelBackground;
	/**
	 * Defaults to shown; only an explicit SHOW_NEGATIVE_KEY argument changes it.
	 */
	boolean          showNegativeButton=true;
    private String title;

    @Override public void onAttach(final Activity context) 
	{
        super.onAttach(context);

        try {  resultListener = (DialogResultListener) context; }
        catch (ClassCastException e)
        { throw new ClassCastException(context.toString() + " must implement OnDialogResultListener for dialog tag: " + getTag()); }
	}
	
	@Override public void onCreate(Bundle savedInstanceState) 
	{
		if(getArguments() != null) 
		{
			title  = getArguments().getString(TITLE_KEY);
			message = getArguments().getString(MESSAGE_KEY);
            // containsKey protects the default, because getBoolean returns false for a missing
            // key.
            if(getArguments().containsKey(SHOW_NEGATIVE_KEY))
                showNegativeButton = getArguments().getBoolean(SHOW_NEGATIVE_KEY);
		}
		
		super.onCreate(savedInstanceState);
	}

	protected abstract FontProvider getFontProvider();
	@Override public Dialog onCreateDialog(Bundle savedInstanceState) 
	{
		if(getArguments() != null) 
		{
			title = getArguments().getString(TITLE_KEY);
			message = getArguments().getString(MESSAGE_KEY);
		}
		
		dialogBuilder = new DialogBuilder(getFontProvider(), getActivity());
		dialogBuilder.showNegativeButton = showNegativeButton;
		dialogBuilder.useButtonPanelBackground = useButtonPanelBackground;
		
		// Null or empty texts keep DialogBuilder's defaults, the platform OK and Cancel strings.
		if(!TextUtils.isEmpty(negativeText))
			dialogBuilder.negativeText = negativeText;
		
		if(!TextUtils.isEmpty(positiveText))
            dialogBuilder.positiveText = positiveText;
		
		// An empty title or message leaves the builder field unset, and the styled dialog then
		// hides that panel.
		if(!TextUtils.isEmpty(title)) dialogBuilder.setTitle(title);
		if(!TextUtils.isEmpty(message)) dialogBuilder.message = message;
		
		dialogBuilder.resultListener = new DialogClickListener(this);
		
		// Passing null means the builder skips onRestoreInstanceState.
		return dialogBuilder.create(null);
	}
}
