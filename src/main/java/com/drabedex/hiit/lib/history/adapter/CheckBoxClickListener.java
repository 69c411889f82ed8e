/*
 * Persists a schedule entry's checked state when its checkbox is clicked. The entry is written
 * through a writable ScheduleDao, and then the adapter's fragment is refreshed, so that fragment
 * must implement Refreshable.
 */
package com.drabedex.hiit.lib.history.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.drabedex.hiit.lib.database.schedule.ScheduleDao;
import com.drabedex.hiit.lib.history.ScheduleEntry;
import com.drabedex.hiit.lib.settings.reminder.Refreshable;

final class CheckBoxClickListener implements View.OnClickListener
{
	final CheckBox     checkBox;
	final ScheduleEntry entry;
	final HistoryAdapter adapter;

	CheckBoxClickListener(HistoryAdapter adapter, CheckBox checkBox, ScheduleEntry entry)
	{
		this.adapter = adapter;
		this.checkBox = checkBox;
		this.entry = entry;
	}

	@Override
	public final void onClick(View v)
	{
		// The checkbox already holds its new state when onClick runs, so the state is copied into
		// the entry before the update.
		entry.checked = checkBox.isChecked();
		ScheduleDao
				helper = new ScheduleDao(adapter.contextRef.get());
		helper.openWritable();
		helper.update(entry);
		helper.helper.close();

		((Refreshable) adapter.fragment).refresh();
	}
}
