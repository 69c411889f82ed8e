/*
 * Holds the chosen value as a string from entryValues, and entries, or longEntries when set, give
 * its text at the same index. The dialog list has no positive button. A
 * ListPreferenceItemClickListener built with this preference is attached to the list, and
 * onDialogResult turns clickedIndex into the stored value.
 */
package com.drabedex.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.drabedex.view.OnBindDialogViewListener;

/**
 * Single-choice list in a dialog. A tapped entry becomes the value, is stored under the key as a
 * string and the change listener is told.
 */
public class ListPreference extends DialogPreference implements OnBindDialogViewListener
{
	protected CharSequence[] entries;
	protected CharSequence[] entryValues;
	private String[] longEntries;
	protected String value;
	/**
	 * -1 means no choice, and onBindDialogView resets it to the current value's index each time
	 * the dialog opens.
	 */
	int clickedIndex = -1;

	public ListPreference(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setDialogLayoutResource(R.layout.preference_dialog_list);
		setOnBindDialogViewListener(this);
		dialog.showPositiveButton = false;
	}

	/**
	 * The setters may come in any order, because each reruns updateSummary, which does nothing
	 * until the value is found in entryValues.
	 */
	public void setEntries(String[] entries)
	{
		this.entries = entries;
		updateSummary();
	}

	public void setEntryValues(String[] entryValues)
	{
		this.entryValues = entryValues;
		updateSummary();
	}

	public CharSequence[] getEntries()
	{
		return entries;
	}

	public CharSequence[] getEntryValues()
	{
		return entryValues;
	}

	/**
	 * Longer texts of the entries, shown as the summary of the chosen one.
	 */
	public void setLongEntries(String[] longEntries)
	{
		this.longEntries = longEntries;
		updateSummary();
	}

	public void setValue(String value)
	{
		this.value = value;
		updateSummary();
	}

	public String getValue()
	{
		return value;
	}

	public int getValueIndex()
	{
		return findIndexOfValue(value);
	}

	/**
	 * Compares string forms and returns the first match, so a duplicate value always maps to its
	 * lower index. A null value, a missing array or no match give -1.
	 */
	public int findIndexOfValue(String value)
	{
		if(value != null && entryValues != null)
			for(int i = 0; i < entryValues.length; i++)
				if(value.equals(entryValues[i].toString()))
					return i;
		return -1;
	}

	public void onBindDialogView(View view)
	{
		// This is checked at bind time, so missing arrays show up only when the dialog opens.
		if(entries == null || entryValues == null)
			throw new IllegalStateException("ListPreference requires an entries array and an entryValues array.");
		clickedIndex = getValueIndex();
		ListView listView = (ListView) view.findViewById(android.R.id.list);
		listView.setAdapter(new ArrayAdapter<CharSequence>(getContext(), android.R.layout.simple_list_item_single_choice, entries));
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		if(clickedIndex >= 0)
		{
			listView.setItemChecked(clickedIndex, true);
			listView.setSelection(clickedIndex);
		}
		listView.setOnItemClickListener(new ListPreferenceItemClickListener(this));
	}

	@Override
	protected void onDialogResult(boolean positiveResult)
	{
		if(!positiveResult || clickedIndex < 0 || entryValues == null)
			return;
		String newValue = entryValues[clickedIndex].toString();
		// An unchanged choice, such as tapping the row that already holds the value, neither
		// writes nor notifies.
		if(newValue.equals(value))
			return;
		setValue(newValue);
		if(validateKey())
			sharedPreferences.edit().putString(key, value).commit();
		if(onPreferenceChangedListener != null)
			onPreferenceChangedListener.onSharedPreferenceChanged(sharedPreferences, key);
	}

	/**
	 * longEntries take priority over entries, and a longEntries array too short for the index
	 * falls back to entries: index 2 with two long entries shows entries[2]. A value that is not
	 * found keeps the old summary.
	 */
	private void updateSummary()
	{
		int index = getValueIndex();
		if(index < 0)
			return;
		if(longEntries != null && index < longEntries.length)
			setSummary(longEntries[index]);
		else if(entries != null && index < entries.length)
			setSummary(entries[index].toString());
	}
}
