package com.drabedex.preference;

import android.view.View;
import android.widget.AdapterView;

final class ListPreferenceItemClickListener implements AdapterView.OnItemClickListener
{
	final ListPreference listPreference;
	
	ListPreferenceItemClickListener(ListPreference listPreference)
	{
		this.listPreference = listPreference;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int which, long id)
	{
		// The index is set before onResult(true) so the result handler sees the tapped row.
		listPreference.clickedIndex = which;
		listPreference.dialog.dialog.dismiss();
		listPreference.onResult(true);
	}
}
