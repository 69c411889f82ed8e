package com.drabedex.hiit.lib.history.adapter;

import com.drabedex.hiit.lib.R;

import android.os.Bundle;
import android.view.View;

import com.drabedex.hiit.lib.history.HistoryEntry;
import com.drabedex.hiit.lib.navigation.FragmentChanger;

/**
 * Opens the entry's detail fragment.
 */
final class EntryClickListener implements View.OnClickListener
{
	final HistoryEntry entry;
	final HistoryAdapter adapter;

	EntryClickListener(HistoryAdapter adapter, HistoryEntry entry)
	{
		this.adapter = adapter;
		this.entry = entry;
	}

	@Override
	public final void onClick(View view)
	{
		Bundle bundle = new Bundle();
		// The receiving fragment reads the entry id back under HistoryEntry.TAG.
		bundle.putLong(HistoryEntry.TAG, entry.entryId);
		FragmentChanger.changeFragmentWithArgs(8, adapter.fragment.getActivity().findViewById(R.id.voif_tuuDpxqtll),
				adapter.fragment.getFragmentManager(), bundle, adapter.fragment.getActivity());
	}
}
