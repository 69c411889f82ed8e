/*
 * Opens each info screen from the main activity's options menu or navigation drawer and checks
 * what its rows do. Each test builds a fresh ProSecondaryActivity through start(). fromMenu or
 * fromDrawer then navigates, and screen() reads the fragment in the content container after the
 * looper idles. Row clicks are checked by their side effects: preference values, dialog fragments
 * found by tag, or the intent that started next. The last two tests seed a separate preferences
 * file to decide whether the rate dialog appears at launch.
 */
package com.drabedex.hiit.lib.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.drabedex.hiit.lib.R;
import com.drabedex.hiit.lib.settings.prefs.OtherSettingsFragment;
import com.drabedex.hiit.pro.ProSecondaryActivity;
import com.drabedex.preference.Preference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The info screens reached from the main screen's drawer and options menu, each row's action, and
 * the rate prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest
{
    private ProSecondaryActivity main;

    private Fragment screen()
    {
        ShadowLooper.idleMainLooper();
        // Idling first lets queued fragment transactions commit; otherwise the container would
        // still hold the previous fragment.
        return main.getSupportFragmentManager().findFragmentById(R.id.voif_tuuDpxqtll);
    }

    private ProSecondaryActivity start()
    {
        // setup() runs create, start, post-create, resume and visible, so the menu and drawer
        // exist before any navigation.
        main = Robolectric.buildActivity(ProSecondaryActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    private Fragment fromMenu(int itemId)
    {
        start();
        shadowOf(main).clickMenuItem(itemId);
        return screen();
    }

    private Fragment fromDrawer(int itemId)
    {
        start();
        NavigationView drawer = main.findViewById(R.id.usfl_llwnpv);
        DrawerLayout drawerLayout = main.findViewById(R.id.mfaoaz_hrjske);
        // Opening and closing without animation (false) avoids waiting for drawer transitions,
        // which the looper idle would not finish on its own.
        drawerLayout.openDrawer(drawer, false);
        drawer.getMenu().performIdentifierAction(itemId, 0);
        drawerLayout.closeDrawer(drawer, false);
        return screen();
    }

    private void click(Fragment screen, int rowId)
    {
        ((Preference) screen.getView().findViewById(rowId)).outerContainer.performClick();
        ShadowLooper.idleMainLooper();
    }

    private Intent started()
    {
        // getNextStartedActivity removes the intent it returns, so each call after a click sees
        // only the intent from that click.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void aboutRowsDoTheirActions()
    {
        Fragment about = fromMenu(R.id.voifMmhq_xshp_tsxitAlx);
        assertTrue(about instanceof AboutFragment);
        click(about, R.id.jpompAjl_Vihdihe);
        // The first row raises an integer preference from its default 0 to 1, so a second click
        // within this test would give 2.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(main).getInt("de", 0));
        click(about, R.id.jpompAjl_FsdeLbtnbsw);
        // Rows that open dialogs are checked only by a fragment appearing under their tag. Earlier
        // dialogs stay added, so each lookup uses a different tag.
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("i"));
        click(about, R.id.jpompAjl_BiuasLzlsnka);
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("x"));
        click(about, R.id.jpompAjl_Tvqysercwofo);
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("ah"));
        click(about, R.id.jpompAjl_PvygavpPclayg);
        assertEquals(Intent.ACTION_VIEW, started().getAction());
        click(about, R.id.jpompAjl_Csdeavk);
        // The last row wraps its intent in a chooser, so the started action is ACTION_CHOOSER
        // rather than the inner share action.
        assertEquals(Intent.ACTION_CHOOSER, started().getAction());
    }

    @Test
    public void aboutHiitShowsItsTexts()
    {
        Fragment aboutHiit = fromDrawer(R.id.vsnm_ivkle);
        assertTrue(aboutHiit instanceof AboutHiitFragment);
        assertEquals(main.getString(R.string.jpompHcek_mdqo1),
                ((TextView) aboutHiit.getView().findViewById(R.id.jpompHcek_xneIgwx1)).getText().toString());
    }

    @Test
    public void demoShowsTheTableAndItsImageOpensTheStorePage()
    {
        Fragment demo = fromMenu(R.id.voifMmhq_xshp_yinsVkPzi);
        assertTrue(demo instanceof DemoFragment);
        // More than one child means the table has rows beyond a single header or placeholder row.
        assertTrue(((TableLayout) demo.getView().findViewById(R.id.msmg_buxcpCexptirgof)).getChildCount() > 1);
        demo.getView().findViewById(R.id.msmg_qgcDzadwotu).performClick();
        // The store link ends with id= and the app's own package name, so it follows whatever
        // applicationId the build uses.
        assertTrue(started().getData().toString().endsWith("id=" + main.getPackageName()));
    }

    @Test
    public void translateListsTheTranslatorsAndOpensTheTranslationPage()
    {
        Fragment translate = fromMenu(R.id.voifMmhq_xshp_lyjfe);
        assertTrue(translate instanceof TranslateFragment);
        ListView list = translate.getView().findViewById(android.R.id.list);
        // The adapter count is fixed at 16, so adding or removing a translator entry means
        // updating this number.
        assertEquals(16, list.getAdapter().getCount());
        translate.getView().findViewById(android.R.id.button1).performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The button opens a confirmation dialog, and only its positive button starts the view
        // intent checked below.
        dialog.findViewById(com.drabedex.view.R.id.drabedexDialog_btnPositive).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(main.getString(R.string.cfafotupvAtf_TkrwglspwlLzyo), started().getDataString());
    }

    @Test
    public void moreAppsListsTheShippedAppsAndOpensTheStore()
    {
        Fragment moreApps = fromDrawer(R.id.vsnm_uinv);
        assertTrue(moreApps instanceof MoreAppsFragment);
        // The fragment's root holds a single container whose children are the promo rows, one per
        // entry in promo_apps_names.
        ViewGroup rows = (ViewGroup) ((ViewGroup) moreApps.getView()).getChildAt(0);
        String[] names = main.getResources().getStringArray(R.array.promo_apps_names);
        assertEquals(names.length, rows.getChildCount());
        rows.getChildAt(0).findViewById(R.id.rowPromo_layMain).performClick();
        // Only the market search prefix is checked, so the query text for each app can change
        // without breaking the test.
        assertTrue(started().getDataString().startsWith("market://search?q="));
    }

    @Test
    public void storageRowsKeepTheImportGateClosed()
    {
        // Storage permissions are granted first so that the import row is stopped by the licence
        // check, not by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Fragment help = fromDrawer(R.id.vsnm_aypktrwd);
        click(help, R.id.bstlevao_zxxpr);
        // The help row replaces the help screen with OtherSettingsFragment inside the same
        // container.
        assertTrue(screen() instanceof OtherSettingsFragment);
        ((Preference) main.findViewById(R.id.bstlevao_hshvonkbLikp_jnwRiieokv)).outerContainer.performClick();
        ShadowLooper.idleMainLooper();
        // no licence answered here: the rate dialog shows instead of the import dialog
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("z"));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("c"));
    }

    @Test
    public void ratePromptAfterTenLaunchesAndFiveDays()
    {
        RuntimeEnvironment.getApplication().getSharedPreferences("abcd", 0).edit()
                .putLong("abcdef", 9L).putLong("abcdefg", System.currentTimeMillis() - 6 * 86400000L).commit();
        start();
        // The rate dialog is shown during start(), so the latest dialog after launch is the prompt
        // itself.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void noRatePromptBeforeFiveDays()
    {
        RuntimeEnvironment.getApplication().getSharedPreferences("abcd", 0).edit()
                .putLong("abcdef", 20L).putLong("abcdefg", System.currentTimeMillis() - 86400000L).commit();
        start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Either no dialog was created at all, or one exists but is not showing; both count as no
        // prompt.
        assertTrue(dialog == null || !dialog.isShowing());
    }
}
