/*
 * Pairs DialogPreference with one EditText, which is filled from text at each bind and copied back
 * on OK. The string is stored only when validateKey passes.
 */
package com.drabedex.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.drabedex.view.OnBindDialogViewListener;

/**
 * Text edited in a dialog. OK stores it under the key, shows it as the summary and tells the
 * change listener.
 */
public class EditTextPreference extends DialogPreference implements OnBindDialogViewListener
{
	private String text;
	private EditText editText;

	public EditTextPreference(Context context)
	{
		this(context, null);
	}

	public EditTextPreference(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setDialogLayoutResource(R.layout.preference_dialog_edittext);
		setOnBindDialogViewListener(this);
		adjustToSoftInput();
	}

	/**
	 * This only updates the field and the summary, and nothing is stored until a positive dialog
	 * result.
	 */
	public void setText(String text)
	{
		this.text = text;
		setSummary(text);
	}

	public String getText()
	{
		return text;
	}

	public void onBindDialogView(View view)
	{
		editText = (EditText) view.findViewById(android.R.id.edit);
		editText.setText(text);
		// Puts the cursor after the last character, and a null text leaves the field empty.
		if(text != null)
			editText.setSelection(text.length());
	}

	@Override
	protected void onDialogResult(boolean positiveResult)
	{
		// editText is null until the dialog has been bound once, so an earlier result is ignored.
		if(!positiveResult || editText == null)
			return;
		setText(editText.getText().toString());
		if(validateKey())
			sharedPreferences.edit().putString(key, text).commit();
		// The listener is called even when the text is unchanged, unlike ListPreference, which
		// returns early for the same value.
		if(onPreferenceChangedListener != null)
			onPreferenceChangedListener.onSharedPreferenceChanged(sharedPreferences, key);
	}
}
