/*
 * List adapter for upcoming scheduled workouts grouped by day. The constructor reads the schedule
 * once through ScheduleDao into a list of DayHeader groups. getView renders each group as a header
 * row whose inner container is refilled with one inflated row per entry. Each entry row wires four
 * listeners: the checkbox saves its checked state, the entry box switches to another fragment with
 * the entry id, the arrow toggles the time box, and a click on the row loads and navigates to the
 * entry's workout. The listeners reach the context and the fragment through this adapter's
 * package-private fields.
 */
package com.drabedex.hiit.lib.history.adapter;

import com.drabedex.hiit.lib.R;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabedex.hiit.lib.application.HiitApplication;
import com.drabedex.hiit.lib.database.schedule.ScheduleDao;
import com.drabedex.hiit.lib.history.DayHeader;
import com.drabedex.hiit.lib.history.ScheduleEntry;
import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.hiit.lib.navigation.FragmentClassPair;
import com.drabedex.utils.system.android.fonts.BoldFontManager;
import com.drabedex.utils.system.android.fonts.FontManager;
import com.drabedex.utils.time.AlarmTimes;
import com.drabedex.utils.time.WeekDays;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class HistoryAdapter extends BaseAdapter
{
	/**
	 * Held as a WeakReference, so get() may return null once the activity is gone. The listeners
	 * read the context through this field.
	 */
	final          WeakReference<Context> contextRef;
	private        LayoutInflater         inflater;
	private        List<DayHeader>        entryGroups;
	private        Typeface               valueTypeface;
	private        Typeface               labelTypeface;
	private        Typeface               headerTypeface;
	private        Typeface               boldTypeface;
	private        FragmentClassPair      startScreen;
	/**
	 * Padded with a space on both sides so that the start and end times read as "start sep end".
	 */
	private        String                 dateSeparator;
	/**
	 * Read once at construction, so a later change to the system clock format appears only in a
	 * new adapter.
	 */
	private        boolean                is24Hour;
	/**
	 * Package-private so that the listeners can navigate and refresh through it.
	 */
	Fragment fragment;

	public HistoryAdapter(Fragment fragment)
	{
		this.fragment = fragment;
		contextRef = new WeakReference<Context>(fragment.getActivity());
		this.inflater = LayoutInflater.from(fragment.getActivity());
		this.startScreen = HiitApplication.getInstance().config.getStartScreen();

		dateSeparator = " " + LocalizedStrings.getString(R.string.bqhwzcfa_emcpTh, contextRef.get()) + " ";

		is24Hour = DateFormat.is24HourFormat(this.contextRef.get());

		// getCount and getView depend on entryGroups, which is set by this call.
		loadEntries(contextRef.get());
		valueTypeface = FontManager.getTypeface(contextRef.get());
		labelTypeface = FontManager.getTypeface(contextRef.get());
		headerTypeface = BoldFontManager.getTypeface(contextRef.get());
		boldTypeface = BoldFontManager.getTypeface(contextRef.get());
	}

	/**
	 * Builds entryGroups in one pass over the cursor, which works only because equal day values
	 * arrive next to each other. For example, day values A, A, B give two groups: two entries in
	 * the first and one in the second.
	 */
	private void loadEntries(Context context)
	{
		entryGroups = new ArrayList<DayHeader>();
		DayHeader header;

		String[] dayNames = WeekDays.getDayNames();
		ScheduleDao
				helper = new ScheduleDao(context);
		helper.openReadable();

		Cursor cursor = helper.queryUpcoming();
		// Holds the day value of the group being filled. It is compared with each row's value to
		// decide between starting a new group and appending to the last one.
		long currentHeader = 0;
		// An empty result leaves entryGroups as an empty list, so the adapter shows no rows.
		if(cursor.moveToFirst())
		{
			do
			{
				// rows come ordered by day, a new day starts a new group
				if(currentHeader != cursor.getLong(5))
				{
					currentHeader = cursor.getLong(5);
					header = new DayHeader(currentHeader, dayNames);
					entryGroups.add(header);
				}
				else
					header = entryGroups.get(entryGroups.size() - 1);

				ScheduleEntry entry = new ScheduleEntry(cursor);
				header.entries.add(entry);
			}
			while(cursor.moveToNext());
		}
		// The cursor is closed before its helper.
		cursor.close();

		helper.helper.close();
	}

	@Override
	public final int getCount()
	{
		// Counts day groups, not individual entries.
		return entryGroups != null ? entryGroups.size() : 0;
	}

	@Override
	public final Object getItem(int position)
	{
		// Returns null for a position past the end instead of throwing.
		return entryGroups != null && position < entryGroups.size() ? entryGroups.get(position) : null;
	}

	@Override
	public final long getItemId(int position)
	{
		// Every row reports id 0, so ids do not tell rows apart.
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		final DayHeader header = (DayHeader) getItem(position);

		DayHeaderViews holder;
		// A new row is inflated and its views are cached in a DayHeaderViews tag. A recycled row
		// reuses that tag, so the typefaces set below carry over with it.
		if(convertView == null)
		{
			convertView = inflater.inflate(R.layout.qwil_zis_dgxpdncn, parent, false);

			holder = new DayHeaderViews();
			holder.titleView = (TextView) convertView.findViewById(R.id.acwSypyzlwi_exmDjmOxWmyg);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.acwSypyzlwi_exmDjhe);
			holder.entriesContainer = (LinearLayout) convertView.findViewById(R.id.acwSypyzlwi_warWxfkgqbm);
			holder.headerContainer = (RelativeLayout) convertView.findViewById(R.id.acwSypyzlwi_warDjmHwwlyn);

			if(boldTypeface != null)
				holder.subtitleView.setTypeface(boldTypeface);

			if(headerTypeface != null)
				holder.titleView.setTypeface(headerTypeface);

			convertView.setTag(holder);
		}
		else
			holder = (DayHeaderViews) convertView.getTag();

		holder.titleView.setText(header.weekdayName.toUpperCase(Locale.getDefault()));
		holder.subtitleView.setText(header.dateLabel);
		// A recycled row still holds the previous group's entry views, so the container is cleared
		// before it is refilled.
		holder.entriesContainer.removeAllViews();

		final int entriesCount = header.entries.size();

		for(int i = 0; i < entriesCount; i++)
		{
			// Inflated without a parent because it is added to entriesContainer explicitly at the
			// end of the loop.
			ViewGroup entryView = (ViewGroup) inflater.inflate(R.layout.qwil_zis_dgxpdncn_dsu, null);
			final ScheduleEntry entry = header.entries.get(i);

			final CheckBox checkBox = (CheckBox) entryView.findViewById(R.id.acwSypyzlwiDlyEecfy_ypeEelfbpd);
			// The checked state and the enabled flag both come from the entry, so the checkbox of
			// a disabled workout cannot be toggled.
			checkBox.setChecked(entry.checked);
			checkBox.setEnabled(entry.workoutEnabled);
			checkBox.setOnClickListener(new CheckBoxClickListener(this, checkBox, entry));

			TextView nameText = (TextView) entryView.findViewById(R.id.acwSypyzlwiDlyEecfy_pfnTzepu);
			nameText.setText(entry.workoutName);

			TextView timeText = (TextView) entryView.findViewById(R.id.acwSypyzlwiDlyEecfy_pfnTzxi);
			// The start time comes from hour and minutes using the device's 12/24-hour setting.
			// The end time is the timestamp plus workoutTotalTime, so both must be in the same
			// unit. For example, in milliseconds, a 07:00 entry with a total of 1,800,000 ends at
			// 07:30.
			timeText.setText(AlarmTimes.formatClockParts(entry.hour, entry.minutes, is24Hour, true)
					+ dateSeparator
					+ AlarmTimes.formatMillisClock(entry.timestamp + (long) entry.workoutTotalTime, contextRef.get()));

			final ViewGroup entryBox = (ViewGroup) entryView.findViewById(R.id.acwSypyzlwiDlyEecfy_hisEutx);
			entryBox.setOnClickListener(new EntryClickListener(this, entry));

			TextView entryDay = (TextView) entryView.findViewById(R.id.acwSypyzlwiDlyEecfy_pfnStsitflxDjmDwoklegemey);

			if(valueTypeface != null)
			{
				nameText.setTypeface(valueTypeface);
				timeText.setTypeface(valueTypeface);
			}

			// The label font is applied in italic style.
			if(labelTypeface != null)
				entryDay.setTypeface(labelTypeface, Typeface.ITALIC);

			ViewGroup timeBox = (ViewGroup) entryView.findViewById(R.id.acwSypyzlwiDlyEecfy_hisMfci);
			ImageView indicator = (ImageView) entryView.findViewById(R.id.acwSypyzlwiDlyEecfy_euaMfci);
			// The arrow expands or collapses this entry's time box.
			indicator.setOnClickListener(new ExpandToggleListener(this, timeBox, indicator));


			// Without a day name the arrow is hidden, so the time box cannot be toggled, and
			// entryDay keeps whatever text the layout gives it.
			if(TextUtils.isEmpty(entry.getDayName()))
				indicator.setVisibility(View.GONE);
			else
			{
				indicator.setVisibility(View.VISIBLE);
				entryDay.setText(entry.getDayName());
			}

			// A click on the row opens the workout, while the checkbox, the entry box and the
			// arrow handle their own clicks.
			entryView.setOnClickListener(new ActionClickListener(this, entry));

			View divider = entryView.findViewById(R.id.acwSypyzlwiDlyEecfy_hqhaDtzyoek);
			// The last entry in the group gets a different divider background from the others.
			if(i == entriesCount - 1)
				divider.setBackgroundResource(R.drawable.qwil_awdvoybp_ezbh_vedczvc_blsm);
			else
				divider.setBackgroundResource(R.drawable.qwil_awdvoybp_ezbh_vedczvc);

			holder.entriesContainer.addView(entryView);
		}

		return convertView;
	}
}
