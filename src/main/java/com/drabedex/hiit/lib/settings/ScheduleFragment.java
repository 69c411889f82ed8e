/*
 * The flow runs in a fixed order. onCreate resolves the entry id and loads the entry, and it
 * finishes the activity if either step fails. onActivityCreated adds the menu only once an entry
 * is loaded. onCreateView fills the toggle, day header and time picker from that entry. The save
 * item hands control to ScheduleSaveListener, which reads toggle and timePicker back into schedule
 * and writes it. Those three fields are package-visible for that reason.
 */
package com.drabedex.hiit.lib.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.drabedex.android.fragment.FragmentResumeListener;
import com.drabedex.hiit.lib.R;
import com.drabedex.hiit.lib.application.PrefKeys;
import com.drabedex.hiit.lib.application.analytics.ScreenTracker;
import com.drabedex.hiit.lib.database.schedule.ScheduleDao;
import com.drabedex.hiit.lib.history.DayHeader;
import com.drabedex.hiit.lib.history.ScheduleEntry;
import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.hiit.lib.provider.ComponentProvider;
import com.drabedex.hiit.lib.workout.WorkoutDataException;
import com.drabedex.hiit.tutorial.TutorialHelper;
import com.drabedex.hiit.tutorial.TutorialType;
import com.drabedex.preference.Separator;
import com.drabedex.preference.TimePreferenceV2;
import com.drabedex.preference.TogglePreference;
import com.drabedex.utils.system.android.fonts.FontManager;
import com.drabedex.utils.time.WeekDays;

/**
 * Edits one stored schedule entry. Its long id comes from the intent extras under
 * ScheduleEntry.TAG, or from the fragment arguments when the intent has no extras.
 */
public final class ScheduleFragment extends BaseFragment
{
	/**
	 * Set only when an id is found; loadSchedule reads it.
	 */
	private long scheduleId;
	/**
	 * Filled by loadSchedule; onActivityCreated and onCreateView test it for null, and
	 * ScheduleSaveListener edits it in place before writing it back.
	 */
	ScheduleEntry schedule;
	TimePreferenceV2 timePicker;
	TogglePreference toggle;
	private Separator separator;
	private TextView hintView;
	private View.OnClickListener clickListener = new EmptyClickListener(this);



	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Any path that finds no id leaves this false, so the toast below is shown as well as the
		// finish call made on that path.
		boolean hasId = false;
		Intent intent = getActivity().getIntent();
		if (intent == null)
			getActivity().finish();
		else
		{
			Bundle bundle = intent.getExtras();
			// Intent extras win over fragment arguments. The arguments are read when the intent
			// carries no entry id, as when the main screen was opened with a workout id.
			if (bundle == null || !bundle.containsKey(ScheduleEntry.TAG))
				bundle = getArguments();
			// After the fallback this may be the fragment arguments, which can themselves be null
			// or lack the key.
			if (bundle == null)
				getActivity().finish();
			else if (!bundle.containsKey(ScheduleEntry.TAG))
				getActivity().finish();
			else
			{
				hasId = true;
				scheduleId = bundle.getLong(ScheduleEntry.TAG);
			}
		}
		if (!hasId)
		{
			Toast.makeText(getActivity(), "Missing schedule data", Toast.LENGTH_LONG).show();
			getActivity().finish();
		}
		else
		if (!loadSchedule())
		{
			// loadSchedule has already shown the error message, so only the activity is closed
			// here.
			getActivity().finish();
		} else
		{

			getActivity().setTitle(LocalizedStrings.getString(R.string.wovacinefyTqms_Slvevqty, getActivity()));
			// The subtitle names the workout that this entry belongs to.
			setSubtitle(schedule.workoutName);
			setScreenTypes(ScreenType.PHONE);
			if (TutorialHelper.isTutorialPending(TutorialType.SCHEDULE_DAY, getActivity()))
				TutorialHelper.launch(TutorialType.SCHEDULE_DAY, getActivity());
			ScreenTracker.trackScreen("Edit schedule");
		}
	}

	@Override
	public void onActivityCreated(Bundle bundle)
	{
		super.onActivityCreated(bundle);
		// onCreateOptionsMenu reads schedule.workoutEnabled, so the menu is requested only when
		// onCreate has loaded the entry.
		if (schedule != null)
			setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater)
	{
		super.onCreateOptionsMenu(menu, menuInflater);
		MenuItem saveItem = menu.add(activityHolder.getString(R.string.khnUllupv));
		saveItem.setIcon(R.drawable.rq_sybcke_wqge);
		saveItem.setOnMenuItemClickListener(new ScheduleSaveListener(this));
		// When the entry's workout is disabled, saving is hidden, which matches the read-only
		// toggle and picker set in onCreateView.
		saveItem.setVisible(schedule.workoutEnabled);
		MenuItemCompat.setShowAsAction(saveItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
	{
		// With no container, or no entry loaded, no view is built.
		if (container == null || schedule == null)
			return null;
		// The inflated layout must contain the toggle, separator, time picker and hint views
		// looked up below, or the casts and setters fail.
		ViewGroup view = (ViewGroup)inflater.inflate(R.layout.qwil_nlwxxide_ltqsdmhm_zvqmdttbfw, container, false);
		ComponentProvider theme = ComponentProvider.getInstance(getActivity().getApplicationContext());
		toggle = (TogglePreference)view.findViewById(R.id.bqhwzcfaDpjyyimzxb_lctEjrmpuo);
		toggle.setKey(PrefKeys.KEY_ENABLED);
		toggle.setTheme(theme);
		toggle.setChecked(schedule.checked);
		toggle.setTitle(LocalizedStrings.getString(R.string.bqhwzcfaDpjyeihe_snsxtyz, getActivity()));
		separator = (Separator)view.findViewById(R.id.bqhwzcfaDpjyyimzxb_kaxDwkp);
		separator.setTheme(theme);
		// The day header is derived from the start of the entry's day; the separator shows it as
		// the weekday name, a dash, then the date label.
		DayHeader dayHeader = new DayHeader(schedule.getDayStartMillis(), WeekDays.getDayNames());
		separator.setTitle((new StringBuilder()).append(dayHeader.weekdayName).append(" - ").append(dayHeader.dateLabel).toString());
		timePicker = (TimePreferenceV2)view.findViewById(R.id.bqhwzcfaDpjyyimzxb_hnnTedp);
		timePicker.setKey(PrefKeys.KEY_TIME);
		timePicker.setTheme(theme);
		// The picker's hour holds schedule.hour and its minutes hold schedule.minutes.
		// ScheduleSaveListener reads them back into the same fields, so both sides must keep this
		// pairing.
		timePicker.setHour(schedule.hour);
		timePicker.setMinutes(schedule.minutes);
		timePicker.setTitle(LocalizedStrings.getString(R.string.bqhwzcfaDpjyeihe_hiea, getActivity()));
		hintView = (TextView)view.findViewById(R.id.bqhwzcfaDpjyyimzxb_okzekleDydaucnr);
		hintView.setText(LocalizedStrings.getString(R.string.rbfg_awdvoybpDxwrbilewh_ksmiWokbxitWwaDejlfbpd, getActivity()));
		// The hint is shown only when the entry cannot be edited
		hintView.setVisibility(schedule.workoutEnabled ? View.GONE : View.VISIBLE);
		try
		{
			// A font that fails to load is only logged, and the hint keeps its default typeface.
			hintView.setTypeface(FontManager.getTypeface(getActivity()));
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
		// For a disabled workout both controls are read-only, and the save item is hidden too, so
		// nothing can be changed.
		toggle.setEnabled(schedule.workoutEnabled);
		timePicker.setEnabled(schedule.workoutEnabled);
		return view;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Only hosts that implement FragmentResumeListener are told about the resume; other hosts
		// skip this.
		if (getActivity() instanceof FragmentResumeListener)
			((FragmentResumeListener)getActivity()).onFragmentResumed();
	}

	/**
	 * Opens the DAO read-only and reads the entry by scheduleId. On WorkoutDataException it shows
	 * the exception's message and returns false; otherwise it returns true.
	 */
	private boolean loadSchedule()
	{
		boolean loaded = true;
		ScheduleDao scheduleDao = new ScheduleDao(getActivity());
		scheduleDao.openReadable();
		try
		{
			schedule = scheduleDao.getById(scheduleId);
		}
		catch (WorkoutDataException e)
		{
			Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
			loaded = false;
		}
		finally
		{
			// Runs in finally, so the database is closed even when getById throws.
			scheduleDao.helper.close();
		}
		return loaded;
	}

}
