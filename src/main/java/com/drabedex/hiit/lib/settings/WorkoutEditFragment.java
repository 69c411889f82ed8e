/*
 * Creates a new workout or edits a stored one. onCreate reads the mode and id from the arguments,
 * or from the intent extras when there are no arguments. With no id it starts a Workout with a
 * localized default name; with an id it loads the stored one. It copies the week days and times
 * into a WorkoutDraft, which WorkoutSaveListener later compares with the edited workout. Phones
 * get a tabbed ViewPager and tablets get three side-by-side settings panels. The menu saves
 * through WorkoutSaveListener and deletes through DeleteWorkoutListener.
 */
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

public final class WorkoutEditFragment extends BaseFragment
{
	private ViewPager viewPager;
	private SettingsPagerAdapter pagerAdapter;
	private TabLayout tabLayout;
	/**
	 * Shared with WorkoutSaveListener, which validates and saves it; it stays null when loading a
	 * stored workout failed.
	 */
	public Workout workout;
	/**
	 * Days and times as they were before editing; the hour and minute arrays are cloned, so the
	 * draft holds its own copies.
	 */
	public WorkoutDraft draftWorkout;
	/**
	 * True only when an existing workout id was supplied.
	 */
	boolean isEditMode;
	public long workoutId;



	public WorkoutEditFragment()
	{
		// -1 means no stored workout; onCreate treats it as create mode.
		workoutId = -1L;
	}

	@Override
	public void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		// Arguments take priority here, and intent extras are used only when there are no
		// arguments at all.
		Bundle args = getArguments();
		if (args == null)
		{
			if (getActivity().getIntent() != null && getActivity().getIntent().getExtras() != null)
			{
				args = getActivity().getIntent().getExtras();
			} else
			{
				isEditMode = false;
			}
		}
		if (args != null)
		{
			// The flag defaults to true but is forced off when no id is present. Example: extras
			// with only an id give edit mode, while extras with the flag set but no id give a new
			// workout.
			isEditMode = args.getBoolean(PrefKeys.KEY_EDIT_MODE, true);
			workoutId = args.getLong(PrefKeys.KEY_WORKOUT_ID, -1L);
			if (workoutId == -1L)
				isEditMode = false;
		}
		if (!isEditMode)
			workout = new Workout(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_nxfkgqb, getActivity()));
		else
		{
			HiitDao hiitDao = new HiitDao(getActivity());
			hiitDao.openReadable();
			try
			{
				// On failure the message is shown and workout stays null, which sends control to
				// FragmentChanger below.
				workout = hiitDao.getById(workoutId);
			}
			catch (WorkoutDataException e)
			{
				Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
			}
			hiitDao.helper.close();
		}
		if (workout != null)
			draftWorkout = new WorkoutDraft(workout.daysOfWeek, workout.getWeekHours().clone(), workout.getWeekMinutes().clone());
		// With no workout, FragmentChanger is called with 1, and the title, tutorial and screen
		// tracking are skipped.
		if (workout == null)
			FragmentChanger.changeFragmentFor(1, this);
		else
		{
			// A workout whose name equals this localized string gets the Tabata tutorial instead
			// of the general edit tutorial.
			if (getLocalizedString(R.string.fcrckcnoLtwj_stdyzeWkzekleTqmamr).equals(workout.name))
			{
				if (TutorialHelper.isTutorialPending(TutorialType.TABATA_WORKOUT, getActivity()))
					TutorialHelper.launch(TutorialType.TABATA_WORKOUT, getActivity());
			} else
			if (TutorialHelper.isTutorialPending(TutorialType.WORKOUT_EDIT, getActivity()))
				TutorialHelper.launch(TutorialType.WORKOUT_EDIT, getActivity());
			getActivity().setTitle(workout.name);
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
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater)
	{
		super.onCreateOptionsMenu(menu, menuInflater);
		// The save item's label depends on whether the workout is being edited or created.
		MenuItem saveItem = menu.add(isEditMode ? activityHolder.getString(R.string.khnUllupv) : activityHolder.getString(R.string.khnSwdy));
		saveItem.setIcon(R.drawable.rq_sybcke_wqge);
		saveItem.setOnMenuItemClickListener(new WorkoutSaveListener(this));
		MenuItemCompat.setShowAsAction(saveItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
		// The delete item is created in both modes; the check below decides whether it shows.
		MenuItem deleteItem = menu.add(activityHolder.getString(R.string.khnDatypv));
		deleteItem.setIcon(R.drawable.rq_sybcke_hydctim);
		deleteItem.setOnMenuItemClickListener(new DeleteWorkoutListener(this));
		// DeleteWorkoutListener passes workout.id, so this item is hidden until the workout is
		// stored.
		if (!isEditMode)
			deleteItem.setVisible(false);
		// SHOW_AS_ACTION_NEVER puts the item in the overflow menu.
		MenuItemCompat.setShowAsAction(deleteItem, MenuItem.SHOW_AS_ACTION_NEVER);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
	{
		ViewGroup root;
		// The tablet flag chooses both the layout here and, below, whether tabs or side-by-side
		// panels are built.
		if (SettingsFlags.isTabletDevice(getActivity()))
			root = (ViewGroup)inflater.inflate(R.layout.qwil_nlwxxide_xurhwgnsiqk_xqmlxk, container, false);
		else
			root = (ViewGroup)inflater.inflate(R.layout.qwil_nlwxxide_xurhwgnsiqk, container, false);
		// Without a workout the bare layout is returned, with no tabs or panels.
		if (workout != null)
			if (!SettingsFlags.isTabletDevice(getActivity()))
			{
				viewPager = (ViewPager)root.findViewById(R.id.yogwn);
				pagerAdapter = new SettingsPagerAdapter(getFragmentManager(), getActivity());
				viewPager.setAdapter(pagerAdapter);
				viewPager.setCurrentItem(0);
				tabLayout = (TabLayout)root.findViewById(R.id.bziveva_klfi);
				// The title array must hold at least three entries, one per tab.
				String[] tabTitles = LocalizedStrings.getStringArray(R.array.nrilWwlgffxTlbl, getActivity());
				tabLayout.addTab(tabLayout.newTab().setText(tabTitles[0]));
				tabLayout.addTab(tabLayout.newTab().setText(tabTitles[1]));
				tabLayout.addTab(tabLayout.newTab().setText(tabTitles[2]));
				tabLayout.setupWithViewPager(viewPager);
			} else
			{
				WorkoutSettingsFragment workoutSettingsFragment = new WorkoutSettingsFragment();
				// Each panel fragment is placed into its own container with a separate
				// transaction.
				getFragmentManager().beginTransaction().replace(R.id.nrilWwlgffx_warSnhtajom, workoutSettingsFragment).commit();
				DayScheduleFragment dayScheduleFragment = new DayScheduleFragment();
				getFragmentManager().beginTransaction().replace(R.id.nrilWwlgffx_warSlvevqty, dayScheduleFragment).commit();
				SettingsFragment settingsFragment = new SettingsFragment();
				getFragmentManager().beginTransaction().replace(R.id.nrilWwlgffx_warCxinlzwqje, settingsFragment).commit();
				String[] panelTitles = LocalizedStrings.getStringArray(R.array.nrilWwlgffxTlbl, getActivity());
				((TextView)root.findViewById(R.id.nrilWwlgffx_exmSnhtajom)).setText(panelTitles[0]);
				((TextView)root.findViewById(R.id.nrilWwlgffx_exmSlvevqty)).setText(panelTitles[1]);
				((TextView)root.findViewById(R.id.nrilWwlgffx_exmCxinlzwqj)).setText(panelTitles[2]);
			}
		return root;
	}

	/**
	 * Closes the host activity and then applies its exit transition; WorkoutSaveListener calls
	 * this after saving.
	 */
	public final void finishWithRefresh()
	{
		getActivity().finish();
		ActivityUtils.applyExitTransition(getActivity());
	}
}
