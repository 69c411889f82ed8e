package com.drabedex.hiit.lib.settings;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.drabedex.hiit.lib.R;
import com.drabedex.hiit.lib.application.PrefKeys;
import com.drabedex.hiit.lib.application.analytics.ScreenTracker;
import com.drabedex.hiit.lib.database.hiit.HiitDao;
import com.drabedex.hiit.lib.prefs.SettingsFlags;
import com.drabedex.hiit.lib.settings.edit.changes.WorkoutDraft;
import com.drabedex.hiit.lib.settings2.DayScheduleFragment;
import com.drabedex.hiit.lib.settings2.SettingsFragment;
import com.drabedex.hiit.lib.settings2.SettingsPagerAdapter;
import com.drabedex.hiit.lib.settings2.WorkoutSettingsFragment;
import com.drabedex.hiit.lib.navigation.FragmentChanger;
import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.hiit.lib.workout.Workout;
import com.drabedex.hiit.lib.workout.WorkoutDataException;
import com.drabedex.hiit.tutorial.TutorialHelper;
import com.drabedex.hiit.tutorial.TutorialType;
import com.drabedex.utils.system.android.activity.ActivityUtils;

/**
 * Creates a new workout or edits a stored one. draftWorkout keeps the week days, hours and minutes
 * as loaded, so saving can tell what changed.
 */
public final class WorkoutEditFragment extends BaseFragment
{
	private ViewPager viewPager;
	private SettingsPagerAdapter pagerAdapter;
	private TabLayout tabLayout;
	public Workout workout;
	public WorkoutDraft draftWorkout;
	boolean isEditMode;
	public long workoutId;



	public WorkoutEditFragment()
	{
		// -1 means no stored workout, which always forces create mode.
		workoutId = -1L;
	}

	@Override
	public void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		Bundle bundle1 = getArguments();
		// Fragment arguments come first, and intent extras are used only when there are no
		// arguments.
		if (bundle1 == null)
		{
			if (getActivity().getIntent() != null && getActivity().getIntent().getExtras() != null)
			{
				bundle1 = getActivity().getIntent().getExtras();
			} else
			{
				isEditMode = false;
			}
		}
		if (bundle1 != null)
		{
			// KEY_EDIT_MODE defaults to true when absent, but a missing or -1 id switches to
			// create mode anyway.
			isEditMode = bundle1.getBoolean(PrefKeys.KEY_EDIT_MODE, true);
			workoutId = bundle1.getLong(PrefKeys.KEY_WORKOUT_ID, -1L);
			if (workoutId == -1L)
				isEditMode = false;
		}
		if (!isEditMode)
			workout = new Workout(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_nxfkgqb, getActivity()));
		else
		{
			HiitDao hiitdao = new HiitDao(getActivity());
			hiitdao.openReadable();
			try
			{
				workout = hiitdao.getById(workoutId);
			}
			catch (WorkoutDataException workoutdataexception)
			{
				// On failure workout stays null, which sends the user elsewhere below.
				Toast.makeText(getActivity(), workoutdataexception.getMessage(), 1).show();
			}
			hiitdao.helper.close();
		}
		if (workout != null)
			draftWorkout = new WorkoutDraft(workout.daysOfWeek, (int[])workout.getWeekHours().clone(), (int[])workout.getWeekMinutes().clone());
		if (workout == null)
			FragmentChanger.changeFragmentFor(1, this);
		else
		{
			// A workout whose name equals this localized string is offered the TABATA_WORKOUT
			// tutorial instead of WORKOUT_EDIT.
			if (getLocalizedString(R.string.fcrckcnoLtwj_stdyzeWkzekleTqmamr).equals(workout.name))
			{
				if (TutorialHelper.isTutorialPending(TutorialType.TABATA_WORKOUT, getActivity()))
					TutorialHelper.launch(TutorialType.TABATA_WORKOUT, getActivity());
			} else
			if (TutorialHelper.isTutorialPending(TutorialType.WORKOUT_EDIT, getActivity()))
				TutorialHelper.launch(TutorialType.WORKOUT_EDIT, getActivity());
			getActivity().setTitle(workout.name);
			new ScreenTracker();
			ScreenTracker.trackScreen("Edit workout");
		}
	}

	@Override
	public void onActivityCreated(Bundle bundle)
	{
		super.onActivityCreated(bundle);
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuinflater)
	{
		super.onCreateOptionsMenu(menu, menuinflater);
		String s2 = pageHelper.getString(R.string.khnSwdy);
		String s1;
		// Edit mode gets the R.string.khnUllupv label, and create mode gets R.string.khnSwdy.
		if (isEditMode)
			s1 = pageHelper.getString(R.string.khnUllupv);
		else
			s1 = s2;
		MenuItem menuitem = menu.add(s1);
		menuitem.setIcon(R.drawable.rq_sybcke_wqge);
		menuitem.setOnMenuItemClickListener(new WorkoutSaveListener(this));
		MenuItemCompat.setShowAsAction(menuitem, 2);
		MenuItem menuitem1 = menu.add(pageHelper.getString(R.string.khnDatypv));
		menuitem1.setIcon(R.drawable.rq_sybcke_hydctim);
		menuitem1.setOnMenuItemClickListener(new WorkoutDayListener(this));
		// WorkoutDayListener passes workout.id, so this item is hidden until the workout is
		// stored.
		if (!isEditMode)
			menuitem1.setVisible(false);
		// 0 is SHOW_AS_ACTION_NEVER, which puts the item in the overflow menu.
		MenuItemCompat.setShowAsAction(menuitem1, 0);
	}

	@Override
	public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
	{
		ViewGroup viewgroup1;
		// Tablets show the three settings panels side by side. Phones page through them with tabs.
		if (SettingsFlags.isTabletDevice(getActivity()))
			viewgroup1 = (ViewGroup)layoutinflater.inflate(R.layout.qwil_nlwxxide_xurhwgnsiqk_xqmlxk, viewgroup, false);
		else
			viewgroup1 = (ViewGroup)layoutinflater.inflate(R.layout.qwil_nlwxxide_xurhwgnsiqk, viewgroup, false);
		// With a null workout the bare layout is returned, since onCreate has already navigated
		// away.
		if (workout != null)
			if (!SettingsFlags.isTabletDevice(getActivity()))
			{
				viewPager = (ViewPager)viewgroup1.findViewById(R.id.yogwn);
				pagerAdapter = new SettingsPagerAdapter(getFragmentManager(), getActivity());
				viewPager.setAdapter(pagerAdapter);
				viewPager.setCurrentItem(0);
				tabLayout = (TabLayout)viewgroup1.findViewById(R.id.bziveva_klfi);
				String as[] = LocalizedStrings.getStringArray(R.array.nrilWwlgffxTlbl, getActivity());
				tabLayout.addTab(tabLayout.newTab().setText(as[0]));
				tabLayout.addTab(tabLayout.newTab().setText(as[1]));
				tabLayout.addTab(tabLayout.newTab().setText(as[2]));
				tabLayout.setupWithViewPager(viewPager);
			} else
			{
				WorkoutSettingsFragment workoutsettingsfragment = new WorkoutSettingsFragment();
				getFragmentManager().beginTransaction().replace(R.id.nrilWwlgffx_warSnhtajom, workoutsettingsfragment).commit();
				DayScheduleFragment dayschedulefragment = new DayScheduleFragment();
				getFragmentManager().beginTransaction().replace(R.id.nrilWwlgffx_warSlvevqty, dayschedulefragment).commit();
				SettingsFragment settingsfragment = new SettingsFragment();
				getFragmentManager().beginTransaction().replace(R.id.nrilWwlgffx_warCxinlzwqje, settingsfragment).commit();
				// The label array needs at least three entries. Indices 0 to 2 name the panels in
				// this order.
				String as1[] = LocalizedStrings.getStringArray(R.array.nrilWwlgffxTlbl, getActivity());
				((TextView)viewgroup1.findViewById(R.id.nrilWwlgffx_exmSnhtajom)).setText(as1[0]);
				((TextView)viewgroup1.findViewById(R.id.nrilWwlgffx_exmSlvevqty)).setText(as1[1]);
				((TextView)viewgroup1.findViewById(R.id.nrilWwlgffx_exmCxinlzwqj)).setText(as1[2]);
			}
		return viewgroup1;
	}

	/**
	 * Closes the host activity with the close transition, after a save or a save skipped by
	 * DraftSaver.
	 */
	public final void finishWithRefresh()
	{
		getActivity().finish();
		ActivityUtils.applyExitTransition(getActivity());
	}
}
