/*
 * Sets up toolbar screens. A subclass names the layout, and onCreate inflates it, installs the
 * toolbar as the action bar and colors the status bar from Lollipop on. It then applies the locale
 * and the transition and creates the dialog handler last. Up and Back both finish with the same
 * close animation pair. The EULA accept and decline callbacks change the toolbar's elevation, and
 * analytics start and stop reports bracket the visible lifetime.
 */
package com.drabedex.hiit;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import com.drabedex.hiit.lib.R;
import com.drabedex.hiit.lib.update.DialogResultHandler;
import com.drabedex.hiit.lib.license.LicenseStub;
import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.utils.system.android.activity.ActivityUtils;
import com.drabedex.utils.system.android.activity.EulaChoiceListener;
import com.drabedex.utils.system.android.fragment.dialog.DialogResultListener;

import com.google.android.gms.analytics.GoogleAnalytics;

/**
 * Base for toolbar screens. It closes with a reverse animation, forwards dialog results to
 * DialogResultHandler and reports start and stop to Google Analytics.
 */
public abstract class ToolbarActivity extends AppCompatActivity implements EulaChoiceListener, DialogResultListener
{
	private LicenseStub         licenseStub;
	private DialogResultHandler dialogHelper;
	private Toolbar             toolbar;

	/**
	 * Called once in onCreate. The layout it names must contain the view with id voif_bikcmeh,
	 * because that view is looked up there and cast to Toolbar.
	 */
	protected abstract int getLayoutResId();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view must be set before the toolbar lookup below.
		setContentView(getLayoutResId());
		licenseStub = new LicenseStub();

		toolbar = (Toolbar) findViewById(R.id.voif_bikcmeh);
		setSupportActionBar(toolbar);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			Window window = getWindow();
			// setStatusBarColor takes effect only while the window draws the system bar
			// backgrounds. Translucent status is cleared so that the color is not overlaid.
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setStatusBarColor(ContextCompat.getColor(this, R.color.android_blue));
		}

		// The locale is applied before the action bar and dialog handler are set up.
		LocalizedStrings.applyLocale(this);
		// getSupportActionBar returns the toolbar installed by setSupportActionBar above, so that
		// call must stay ahead of this one.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		ActivityUtils.applyTransition(this);

		dialogHelper = new DialogResultHandler(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId())
		{
			case android.R.id.home: {
				// Up closes this activity with the close animation rather than navigating to a
				// parent.
				finish();
				// Called right after finish, so the close animation pair replaces the default exit
				// transition; onBackPressed repeats the same pair.
				this.overridePendingTransition(R.anim.activity_close_enter, R.anim.activity_close_exit);
				return true;
			}
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		// Back always finishes here without calling super.
		finish();
		this.overridePendingTransition(R.anim.activity_close_enter, R.anim.activity_close_exit);
	}

	@Override
	public final void onDialogResult(boolean isChoiceYes, android.support.v4.app.DialogFragment successMessageDialog) {
		// dialogHelper is assigned at the end of onCreate, so results arriving before that find it
		// null.
		dialogHelper.onDialogResult(isChoiceYes, successMessageDialog);
	}


	@Override
	protected void onStart() {
		// Reported before super.onStart, and stop before super.onStop.
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
		super.onStart();
	}

	@Override
	protected void onStop() {
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
		super.onStop();
	}

	@Override
	public final void onAccept() {
		// Both EULA callbacks use the toolbar field, which is set only in onCreate, so they must
		// not arrive before it. Elevation exists only from Lollipop on, hence the version check.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			// 4 dp in pixels, e.g. 8 px at density 2.0. Declining resets the elevation to 0.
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
