/*
 * Hosts the workout editor. It builds the toolbar layout and, on first creation, places a
 * WorkoutEditFragment into the layout container, or shows a localized toast and finishes when that
 * container is absent. Its options menu adds a help item whose title is localized before each
 * display and which opens the workout edit tutorial. On older devices flagged by MenuKeyFix,
 * presses of the hardware menu key are redirected, and activity start and stop are reported to
 * Google Analytics.
 */
package com.drabedex.hiit;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.Toast;

import com.drabedex.hiit.lib.R;
import com.drabedex.hiit.lib.settings.WorkoutEditFragment;
import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.hiit.lib.menu.EmptyMenu;
import com.drabedex.hiit.tutorial.TutorialHelper;
import com.drabedex.hiit.tutorial.TutorialType;
import com.drabedex.utils.system.android.device.MenuKeyFix;
import com.google.android.gms.analytics.GoogleAnalytics;

public abstract class FragmentHostActivity extends ToolbarActivity
{
    private ViewGroup fragmentContainer;
    EmptyMenu emptyMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        emptyMenu = new EmptyMenu();
        fragmentContainer = (ViewGroup) findViewById(R.id.nrilWwlgffx_warMjwn);
        // Runs only on first creation, because after a recreation the fragment manager restores
        // the existing editor, and replacing it here would discard that restored fragment's state.
        if(savedInstanceState==null)
        {
            ViewGroup layoutContainer = (ViewGroup) findViewById(R.id.voif_tuuDpxqtll);
            // The current layout may lack this container, and the replace transaction would then
            // fail, so the screen shows a message and closes instead.
            if(layoutContainer==null)
            {
                Toast.makeText(this, LocalizedStrings.getString(R.string.nfrIjbynelpMtslzwuWgnsiqkDivtnbkrcnBwayLrjske, this), Toast.LENGTH_LONG).show();
                finish();
            }
            else
            {
                getSupportFragmentManager().beginTransaction().replace(R.id.voif_tuuDpxqtll, new WorkoutEditFragment()).commit();
            }
        }
    }

    @Override
    protected final int getLayoutResId()
    {
        return R.layout.qwil_iwpzgmjj_xurh_okzekle;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.vsnm_einbzyjpdbk, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        // Assumes the inflated menu contains the help item; setTitle is called on it without a
        // null check.
        MenuItem help = menu.findItem(R.id.fcrckcnEutxMpnn_citgnquh);
        // Set each time the menu is prepared, so the title follows the LocalizedStrings language
        // rather than the resource's default text.
        help.setTitle(LocalizedStrings.getString(R.string.fcrckcnTleshtae_citgnquh, this));
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Only the help item is handled here; every other item goes to the superclass, and
        // returning true tells the framework the selection was consumed.
        boolean isServiced = false;
        switch (item.getItemId())
        {

            case R.id.fcrckcnEutxMpnn_citgnquh:
                TutorialHelper.launch(TutorialType.WORKOUT_EDIT, this);
                isServiced = true;
                break;
        }
        if (!isServiced)
            return super.onOptionsItemSelected(item);
        return true;
    }

    // On affected older devices the hardware menu key is handled here: swallowed on key down, opens the menu on key up
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_MENU && Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN && MenuKeyFix.isRequired())
            return true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_MENU && Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN && MenuKeyFix.isRequired())
        {
            openOptionsMenu();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onStart()
    {
        // Paired with reportActivityStop in onStop, so Google Analytics sees when this screen
        // becomes visible and when it stops.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
        super.onStart();
    }

    @Override
    protected void onStop()
    {
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
        super.onStop();
    }
}
