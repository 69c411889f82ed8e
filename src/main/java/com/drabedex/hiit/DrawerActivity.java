/*
 * Sets up the app's main screen around a navigation drawer and picks which drawer entry opens
 * first. onCreate builds the toolbar and status bar, titles the drawer menu with localized
 * strings, and registers each menu item with a NavigationDrawer under an index. It then chooses
 * the first selection: the changelog entry if due, otherwise the entry that follows loading the
 * workout named by the "Hiit_WorkoutId" extra, and otherwise the default entry. Hosted screens
 * switch between the drawer and a back arrow through the NavigationHost methods, and the EULA
 * callbacks only change the toolbar elevation.
 */
package com.drabedex.hiit;

import android.content.res.Configuration;
import android.database.SQLException;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.drabedex.android.navigation.NavigationHost;
import com.drabedex.hiit.lib.R;
import com.drabedex.hiit.lib.database.hiit.HiitDao;
import com.drabedex.hiit.lib.navigation2.NavigationDrawer;
import com.drabedex.hiit.lib.prefs.AudioPrefs;
import com.drabedex.hiit.lib.provider.ComponentProvider;
import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.hiit.lib.navigation.ActivityHolder;
import com.drabedex.hiit.lib.workout.Workout;
import com.drabedex.hiit.lib.workout.WorkoutDataException;
import com.drabedex.utils.changelog.ChangelogHelper;
import com.drabedex.utils.system.android.activity.EulaChoiceListener;
import com.drabedex.view.font.FontHelper;

public abstract class DrawerActivity extends BaseActivity
		implements NavigationHost, EulaChoiceListener
{
	protected NavigationView navigationView;
	private NavigationDrawer drawerToggle;
	private DrawerLayout drawerLayout;
	private ActivityHolder activityHolder;
	private Toolbar toolbar;
	private CharSequence title;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before the views because the NavigationDrawer built below receives it.
		activityHolder = new ActivityHolder(this);

		setContentView(getLayoutResId());

		toolbar = (Toolbar) findViewById(R.id.voif_bikcmeh);
		setSupportActionBar(toolbar);
		// setSupportActionBar must run first, or getSupportActionBar returns null here.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		// These Window calls need API 21, so older devices keep the theme's status bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setStatusBarColor(ContextCompat.getColor(this, R.color.android_blue));
		}

		drawerLayout = (DrawerLayout) findViewById(R.id.mfaoaz_hrjske);
		drawerLayout.setDrawerShadow(R.drawable.mfaoaz_oylheh, Gravity.START);
		navigationView = (NavigationView) findViewById(R.id.usfl_llwnpv);


		// Titles are set in code through LocalizedStrings, so they follow the app's chosen
		// language rather than only the device locale.
		navigationView.getMenu().findItem(R.id.vsnm_ivkle).setTitle(
			LocalizedStrings.getString(R.string.wovacinefyTqms_AkculHqcp, this));
		navigationView.getMenu().findItem(R.id.vsnm_einbzyj_lbjc).setTitle(
			LocalizedStrings.getString(R.string.wovacinefyTqms_WxfkgqbmLzdx, this));
		navigationView.getMenu().findItem(R.id.vsnm_awdvoybp).setTitle(
			LocalizedStrings.getString(R.string.wovacinefyTqms_Slvevqty, this));
		navigationView.getMenu().findItem(R.id.vsnm_aypktrwd).setTitle(
			LocalizedStrings.getString(R.string.wovacinefyTqms_Snhtajom, this));
		navigationView.getMenu().findItem(R.id.vsnm_uinv).setTitle(
			LocalizedStrings.getString(R.string.wovacinefyTqms_MxfeCwghwo, this));

		// Each addDrawerItem pairs a menu id with the index that selectMenuItem and
		// selectDrawerItem use later, so selectMenuItem(6, ...) below reaches the item registered
		// with 6.
		drawerToggle = new NavigationDrawer(this, activityHolder, drawerLayout, navigationView);
		drawerToggle.addDrawerItem(R.id.vsnm_ivkle, 6);
		drawerToggle.addDrawerItem(R.id.vsnm_einbzyj_lbjc, 1);
		drawerToggle.addDrawerItem(R.id.vsnm_awdvoybp, 0);
		drawerToggle.addDrawerItem(R.id.vsnm_uinv, 14);
		drawerToggle.addDrawerItem(R.id.vsnm_aypktrwd, 17);
		// The item registered with 14 stays in menuItems, so clearDrawerSelection still unchecks
		// it, but it is hidden from the drawer.
		for (MenuItem item : drawerToggle.menuItems) {
			if (item.getItemId() == R.id.vsnm_uinv) {
				item.setVisible(false);
			}
		}
		navigationView.setNavigationItemSelectedListener(drawerToggle);
		drawerLayout.setDrawerListener(drawerToggle);


		// The changelog check comes first, so a due changelog wins even when the intent carries a
		// workout id.
		if(ChangelogHelper.shouldShowChangelog(this))
		{
			drawerToggle.selectMenuItem(6, true);

		}
		else if(getIntent()!=null&&getIntent().hasExtra("Hiit_WorkoutId"))
		{
			WorkoutArgs args = new WorkoutArgs(getIntent());

			HiitDao hiitDao = new HiitDao(this);
			hiitDao.openReadable();
			try
			{
				Workout workout = hiitDao.getById(args.getWorkoutId());
				// The workout's id and countdown type are stored before the entry at index 2 is
				// selected.
				AudioPrefs.saveWorkout(workout.id, workout.countdownType, this);
				drawerToggle.selectMenuItem(2, true);
			}
			catch (SQLException e)
			{
				e.printStackTrace();
				drawerToggle.selectMenuItem(1, true);
			}
			catch (WorkoutDataException e)
			{
				Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
				e.printStackTrace();
				drawerToggle.selectMenuItem(1, true);
				// The finally block still runs after this return, so the helper is closed on every
				// path.
				return;
			}
			finally
			{
				hiitDao.helper.close();
			}


		}
		else
		{
			new FontHelper(ComponentProvider.getInstance(this).getFontProvider());

			drawerToggle.selectMenuItem(1, true);
		}
	}

	protected abstract int getLayoutResId();

	@Override
	public void setTitle(CharSequence title) {
		// The title is kept even when there is no action bar yet.
		this.title = title;

		if (getSupportActionBar() != null)
			getSupportActionBar().setTitle(this.title);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		// Runs after onCreate has built drawerToggle and after state restore, so the indicator
		// matches the drawer's real open or closed state.
		drawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		drawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId())
		{
			case android.R.id.home:
			{
				// STATE_IDLE and LOCK_MODE_UNLOCKED both equal 0, so the drawer toggles while
				// unlocked; after showBackArrow sets LOCK_MODE_LOCKED_CLOSED (1), home acts as
				// back and then also reaches super.
				if(drawerLayout.getDrawerLockMode(navigationView) == DrawerLayout.STATE_IDLE)
				{
					if(drawerLayout.isDrawerOpen(navigationView))
						drawerLayout.closeDrawer(navigationView);
					else
						drawerLayout.openDrawer(navigationView);

					return true;
				}
				else {
					onBackPressed();
				}
			} break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public final void showBackArrow() {
		// Locking the drawer closed also turns the home button into back in onOptionsItemSelected.
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		drawerToggle.setDrawerIndicatorEnabled(false);
		drawerToggle.setHomeAsUpIndicator(R.drawable.abc_ic_ab_back_material);
	}

	@Override
	public final void showDrawerIndicator() {
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
		drawerToggle.setDrawerIndicatorEnabled(true);
	}

	@Override
	public final void selectDrawerItem(int index) {
		// Passes false, unlike the true used for the first selection in onCreate.
		drawerToggle.selectMenuItem(index, false);
	}

	@Override
	public final void clearDrawerSelection() {
		for (MenuItem item : drawerToggle.menuItems) {
			item.setChecked(false);
		}
	}

	@Override
	public void onBackPressed() {
		// Back closes an open drawer first and leaves the activity only once it is closed.
		if (drawerLayout.isDrawerOpen(navigationView))
			drawerLayout.closeDrawer(navigationView);
		else
			super.onBackPressed();
	}

	@Override
	public final void onAccept() {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			// 4 dp is converted to pixels for the screen, for example 8 px at density 2.0, because
			// setElevation takes pixels and needs API 21.
			toolbar.setElevation(
				TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()));
		}
	}

	@Override
	public final void onDecline() {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			toolbar.setElevation(0);
		}
	}
}
