/*
 * Saving works in three steps. It copies the toggle and picked time into the shared entry,
 * rebuilds the entry's timestamp from them, and writes the entry through ScheduleDao. It then
 * toasts success or failure, pops the back stack and calls FragmentChanger with 0, whatever the
 * write returned.
 */
package com.drabedex.hiit.lib.settings;

import android.view.MenuItem;
import android.widget.Toast;

import com.drabedex.hiit.lib.R;
import com.drabedex.hiit.lib.database.schedule.ScheduleDao;
import com.drabedex.hiit.lib.navigation.FragmentChanger;
import com.drabedex.hiit.lib.strings.LocalizedStrings;

import java.util.Calendar;

final class ScheduleSaveListener implements MenuItem.OnMenuItemClickListener
{
	final ScheduleFragment owner;

	ScheduleSaveListener(ScheduleFragment scheduleFragment)
	{
		owner = scheduleFragment;
	}

	@Override
	public boolean onMenuItemClick(MenuItem menuitem)
	{
		// toggle and timePicker are set in onCreateView, so this needs the view to have been
		// built.
		owner.schedule.checked = owner.toggle.checked;
		owner.schedule.hour = owner.timePicker.getHour();
		owner.schedule.minutes = owner.timePicker.getMinutes();
		// Calendar.getInstance uses the default time zone, so the hour and minute are applied as
		// local time.
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(owner.schedule.timestamp);
		// The date, seconds and milliseconds stay as they were. Example: an entry at 07:30 on some
		// day, picked as 18:05, becomes 18:05 on that same day.
		calendar.set(Calendar.HOUR_OF_DAY, owner.schedule.hour);
		calendar.set(Calendar.MINUTE, owner.schedule.minutes);
		owner.schedule.timestamp = calendar.getTimeInMillis();
		ScheduleDao scheduleDao = new ScheduleDao(owner.getActivity());
		scheduleDao.openWritable();
		// A result above zero counts as success; zero or less shows the failure message, but the
		// screen still closes below.
		if (scheduleDao.update(owner.schedule) > 0L)
		{
			Toast.makeText(owner.getActivity(), LocalizedStrings.getString(R.string.rbfg_awdvoybpDxwrbilewh_jnluouevDsfapqijWlwUadtknr, owner.getActivity()), Toast.LENGTH_SHORT).show();
		} else
		{
			Toast.makeText(owner.getActivity(), LocalizedStrings.getString(R.string.rbfg_awdvoybpDxwrbilewh_jnluouevDsfapqijWlwdeUiujhev, owner.getActivity()), Toast.LENGTH_SHORT).show();
		}
		// The database is closed before navigation, on both outcomes.
		scheduleDao.helper.close();
		owner.getActivity().getSupportFragmentManager().popBackStack();
		FragmentChanger.changeFragmentFor(0, owner);
		return true;
	}
}
