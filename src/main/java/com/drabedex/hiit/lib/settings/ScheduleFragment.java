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
	private long scheduleId;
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

		// Becomes true only once an id has been read. Any missing step shows a toast and finishes
		// the activity.
		boolean flag = false;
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
			if (bundle == null)
				getActivity().finish();
			else if (!bundle.containsKey(ScheduleEntry.TAG))
				getActivity().finish();
			else
			{
				flag = true;
				scheduleId = bundle.getLong(ScheduleEntry.TAG);
			}
		}
		if (!flag)
		{
			Toast.makeText(getActivity(), "Missing schedule data", 1).show();
			getActivity().finish();
		}
		else
		if (!loadSchedule())
		{
			// loadSchedule has already shown the error toast, so title, tutorial and tracking are
			// skipped.
			getActivity().finish();
		} else
		{

			getActivity().setTitle(LocalizedStrings.getString(R.string.wovacinefyTqms_Slvevqty, getActivity()));
			setSubtitle2(schedule.workoutName);
			setScreenTypes(new ScreenType[] {
					ScreenType.PHONE
			});
			if (TutorialHelper.isTutorialPending(TutorialType.SCHEDULE_DAY, getActivity()))
				TutorialHelper.launch(TutorialType.SCHEDULE_DAY, getActivity());
			new ScreenTracker();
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
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuinflater)
	{
		super.onCreateOptionsMenu(menu, menuinflater);
		MenuItem menuitem = menu.add(pageHelper.getString(R.string.khnUllupv));
		menuitem.setIcon(R.drawable.rq_sybcke_wqge);
		menuitem.setOnMenuItemClickListener(new ScheduleSaveListener(this));
		// A read-only entry gets no save action. The hint view and the disabled controls explain
		// why.
		menuitem.setVisible(schedule.workoutEnabled);
		// 2 is MenuItem.SHOW_AS_ACTION_ALWAYS.
		MenuItemCompat.setShowAsAction(menuitem, 2);
	}

	@Override
	public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
	{
		// With no container, or no entry loaded, no view is built.
		if (viewgroup == null || schedule == null)
			return null;
		ViewGroup viewgroup1 = (ViewGroup)layoutinflater.inflate(R.layout.qwil_nlwxxide_ltqsdmhm_zvqmdttbfw, viewgroup, false);
		ComponentProvider componentprovider = ComponentProvider.getInstance(getActivity().getApplicationContext());
		toggle = (TogglePreference)viewgroup1.findViewById(R.id.bqhwzcfaDpjyyimzxb_lctEjrmpuo);
		toggle.setKey(PrefKeys.KEY_ENABLED);
		toggle.setTheme(componentprovider);
		toggle.setChecked(schedule.checked);
		toggle.setTitle(LocalizedStrings.getString(R.string.bqhwzcfaDpjyeihe_snsxtyz, getActivity()));
		separator = (Separator)viewgroup1.findViewById(R.id.bqhwzcfaDpjyyimzxb_kaxDwkp);
		separator.setTheme(componentprovider);
		DayHeader dayheader = new DayHeader(schedule.getDayStartMillis(), WeekDays.getDayNames());
		separator.setTitle((new StringBuilder()).append(dayheader.weekdayName).append(" - ").append(dayheader.dateLabel).toString());
		timePicker = (TimePreferenceV2)viewgroup1.findViewById(R.id.bqhwzcfaDpjyyimzxb_hnnTedp);
		timePicker.setKey(PrefKeys.KEY_TIME);
		timePicker.setTheme(componentprovider);
		// The picker's hour holds schedule.hour and its minutes hold schedule.minutes.
		// ScheduleSaveListener reads them back into the same fields, so both sides must keep this
		// pairing.
		timePicker.setHour(schedule.hour);
		timePicker.setMinutes(schedule.minutes);
		timePicker.setTitle(LocalizedStrings.getString(R.string.bqhwzcfaDpjyeihe_hiea, getActivity()));
		hintView = (TextView)viewgroup1.findViewById(R.id.bqhwzcfaDpjyyimzxb_okzekleDydaucnr);
		hintView.setText(LocalizedStrings.getString(R.string.rbfg_awdvoybpDxwrbilewh_ksmiWokbxitWwaDejlfbpd, getActivity()));
		// The hint is shown only when the entry cannot be edited
		TextView textview = hintView;
		// 8 is View.GONE and 0 is View.VISIBLE.
		byte byte0;
		if (schedule.workoutEnabled)
			byte0 = 8;
		else
			byte0 = 0;
		textview.setVisibility(byte0);
		// A failed font load is only logged, and the hint keeps its default typeface.
		try
		{
			hintView.setTypeface(FontManager.getTypeface(getActivity()));
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
		toggle.setEnabled(schedule.workoutEnabled);
		timePicker.setEnabled(schedule.workoutEnabled);
		return viewgroup1;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		if (getActivity() instanceof FragmentResumeListener)
			((FragmentResumeListener)getActivity()).onFragmentResumed();
	}

	/**
	 * Returns false only when getById throws WorkoutDataException, after showing its message. The
	 * helper is closed in finally on both paths.
	 */
	private boolean loadSchedule()
	{
		boolean flag;
		ScheduleDao scheduledao;
		flag = true;
		scheduledao = new ScheduleDao(getActivity());
		scheduledao.openReadable();
		try
		{
			schedule = scheduledao.getById(scheduleId);
		}
		catch (WorkoutDataException workoutdataexception)
		{
			Toast.makeText(getActivity(), workoutdataexception.getMessage(), 1).show();
			flag = false;
		}
		finally
		{
			scheduledao.helper.close();
		}
		return flag;
	}

}
