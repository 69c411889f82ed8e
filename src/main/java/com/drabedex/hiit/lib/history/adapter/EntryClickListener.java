/*
 * Switches the adapter's fragment through FragmentChanger.changeFragmentWithArgs when an entry box
 * is clicked. The clicked entry's id is passed in a Bundle, together with the activity's fragment
 * manager and a view looked up in the activity.
 */
package com.drabedex.hiit.lib.history.adapter;

import com.drabedex.hiit.lib.R;

import android.os.Bundle;
import android.view.View;

import com.drabedex.hiit.lib.history.ScheduleEntry;
import com.drabedex.hiit.lib.navigation.FragmentChanger;

final class EntryClickListener implements View.OnClickListener
{
	final ScheduleEntry entry;
	final HistoryAdapter adapter;

	EntryClickListener(HistoryAdapter adapter, ScheduleEntry entry)
	{
		this.adapter = adapter;
		this.entry = entry;
	}

	@Override
	public final void onClick(View view)
	{
		Bundle bundle = new Bundle();
		// The receiving fragment reads the entry id back under ScheduleEntry.TAG.
		bundle.putLong(ScheduleEntry.TAG, entry.entryId);
		// getActivity is dereferenced here, so the fragment must still be attached when the click
		// arrives.
		FragmentChanger.changeFragmentWithArgs(8, adapter.fragment.getActivity().findViewById(R.id.voif_tuuDpxqtll),
				adapter.fragment.getFragmentManager(), bundle, adapter.fragment.getActivity());
	}
}
