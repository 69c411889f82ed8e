/*
 * Robolectric tests that start the main activity, open the settings menu from the drawer and then
 * one settings screen. They change rows by clicking a preference's outer container, or by picking
 * an entry in a list preference's dialog. Each change is then checked through the code that reads
 * it. Media clips report fixed lengths, the whistle length store is reset after each test, and
 * some tests hold back background tasks or drive the activity lifecycle through the stored
 * controller.
 */
package com.drabedex.hiit.lib.settings.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.drabedex.hiit.control.TtsSoundSelector;
import com.drabedex.hiit.lib.R;
import com.drabedex.hiit.lib.audio.WhistleDurations;
import com.drabedex.hiit.lib.prefs.AudioPrefs;
import com.drabedex.hiit.lib.prefs.SettingsFlags;
import com.drabedex.hiit.lib.prefs.SettingsManager;
import com.drabedex.hiit.lib.voice.prompts.CountdownVoices;
import com.drabedex.hiit.lib.voice.prompts.SoundFiles;
import com.drabedex.hiit.pro.ProSecondaryActivity;
import com.drabedex.preference.ListPreference;
import com.drabedex.preference.Preference;
import com.drabedex.task.countdown.tts.TtsHelperProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings menu opens the TTS, whistle and other settings; each row persists under the key its
 * reader reads.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest
{
    /**
     * Kept after openFromSettingsMenu so a test can pause, stop and restart the same activity.
     */
    private ActivityController<ProSecondaryActivity> controller;
    private ProSecondaryActivity main;

    private Fragment screen()
    {
        // Idles first so that pending fragment transactions have run before the container is read.
        ShadowLooper.idleMainLooper();
        return main.getSupportFragmentManager().findFragmentById(R.id.voif_tuuDpxqtll);
    }

    /** Starts the main screen, opens the settings menu from the drawer, then the given menu row. */
    private Fragment openFromSettingsMenu(int rowId)
    {
        // Every media source reports 500 ms, so sounds measured while the screens start get a
        // non-zero length; the provider is static and stays set for the rest of the test.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider()
        {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource dataSource)
            {
                return new ShadowMediaPlayer.MediaInfo(500, 0);
            }
        });
        // setup() takes the activity through create, start and resume before the drawer is used.
        controller = Robolectric.buildActivity(ProSecondaryActivity.class).setup();
        main = controller.get();
        openSettingsMenu();
        click((Preference) screen().getView().findViewById(rowId));
        return screen();
    }

    private void openSettingsMenu()
    {
        // The drawer is opened and closed without animation, and the settings item is fired
        // through the menu directly, so no looper time is needed for the drawer.
        NavigationView drawer = main.findViewById(R.id.usfl_llwnpv);
        DrawerLayout drawerLayout = main.findViewById(R.id.mfaoaz_hrjske);
        drawerLayout.openDrawer(drawer, false);
        drawer.getMenu().performIdentifierAction(R.id.vsnm_aypktrwd, 0);
        drawerLayout.closeDrawer(drawer, false);
    }

    private static void click(Preference preference)
    {
        // The click goes to the row's outer container view, which is the part the user taps, and
        // the idle lets the resulting change be saved or shown.
        preference.outerContainer.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void pick(ListPreference preference, int index)
    {
        // The click opens the list dialog; its index-th entry is then chosen through the shadow
        // ListView, and the idle lets the choice be stored.
        click(preference);
        Dialog dialog = ShadowDialog.getLatestDialog();
        shadowOf((ListView) dialog.findViewById(android.R.id.list)).performItemClick(index);
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown()
    {
        // WhistleDurations keeps a static instance; clearing it makes the next getInstance build a
        // new one instead of reusing values read in this test.
        WhistleDurations.instance = null;
    }

    @Test
    public void phoneTogglesPersistUnderTheKeysTheirReadersRead()
    {
        Fragment other = openFromSettingsMenu(R.id.bstlevao_zxxpr);
        assertTrue(other instanceof OtherSettingsFragment);
        // Each reader is sampled before its row is clicked, since one click must store the
        // opposite value.
        boolean hideBar = SettingsFlags.isHideActionBarEnabled(main);
        boolean fullscreen = SettingsFlags.isFullscreenEnabled(main);
        boolean screenOn = SettingsFlags.isKeepScreenOnEnabled(main);
        boolean notification = SettingsFlags.isNotificationEnabled(main);

        click((Preference) main.findViewById(R.id.bstlevao_fm_egeHrreAybckeBeh));
        click((Preference) main.findViewById(R.id.bstlevao_fm_egeFdzlkyzyaeMstp));
        click((Preference) main.findViewById(R.id.bstlevao_fm_egeKnspSyzyaeOr));
        click((Preference) main.findViewById(R.id.bstlevao_fm_egeSqcwNkbcbznejtog));

        assertEquals(!hideBar, SettingsFlags.isHideActionBarEnabled(main));
        assertEquals(!fullscreen, SettingsFlags.isFullscreenEnabled(main));
        assertEquals(!screenOn, SettingsFlags.isKeepScreenOnEnabled(main));
        assertEquals(!notification, SettingsFlags.isNotificationEnabled(main));
        // the TTS-setup-done flag is left alone
        assertFalse(SettingsFlags.isTtsSetupDone(main));
    }

    @Test
    public void whistleDelayAndStreamReachTheirReaders()
    {
        Fragment whistle = openFromSettingsMenu(R.id.bstlevao_nskytwffbBwaxm);
        assertTrue(whistle instanceof WhistleSettingsFragment);
        pick((ListPreference) whistle.getView().findViewById(R.id.bstlevao_hlydtev_zslSwojudDuwar), 5);
        // Entry 5 of the delay list must reach both the stored preference string and the extra
        // time held by the WhistleDurations instance.
        assertEquals("1000", AudioPrefs.getWhistleExtraTime(main));
        assertEquals(1000, WhistleDurations.getInstance(main).extraSeconds);
        pick((ListPreference) whistle.getView().findViewById(R.id.bstlevao_hlydtev_zslVwfqdpLugee), 4);
        // Entry 4 of the stream list is expected to set the activity's volume control stream to
        // STREAM_ALARM.
        assertEquals(AudioManager.STREAM_ALARM, main.getVolumeControlStream());
    }

    @Test
    public void storedSoundLengthsStayWithinTheirRange()
    {
        WhistleDurations store = WhistleDurations.getInstance(RuntimeEnvironment.getApplication());
        // The store caps the value: 900000 is saved but 60000 is loaded back.
        store.saveSeconds("h", 900000);
        assertEquals(60000, store.loadSeconds("h"));
    }

    @Test
    public void ttsStartModeAndStreamReachTheirReaders()
    {
        Fragment tts = openFromSettingsMenu(R.id.bstlevao_nskytwffbTTS);
        assertTrue(tts instanceof TtsSettingsFragment);
        TextToSpeech engine = ((TtsHelperProvider) main).getTtsHelper().getTextToSpeech();
        // Set before the pick, so any voice file synthesis the new start mode sets off reports
        // success.
        shadowOf(engine).simulateSynthesizeToFileResult(TextToSpeech.SUCCESS);
        pick((ListPreference) tts.getView().findViewById(R.id.bstlevao_exi_llkAidakTytkFmbpsLflotakv), 1);
        assertEquals("1", SettingsManager.getStartMode(main));
        // A start mode of "1" must also make isDefaultMode false.
        assertFalse(SettingsManager.isDefaultMode(main));
        pick((ListPreference) tts.getView().findViewById(R.id.bstlevao_exi_llkVclmimLampp), 4);
        assertEquals(AudioManager.STREAM_ALARM, main.getVolumeControlStream());
    }

    @Test
    public void externalStartModeWithoutExternalStorageKeepsTheVoiceFilesInside()
    {
        Fragment tts = openFromSettingsMenu(R.id.bstlevao_nskytwffbTTS);
        shadowOf(((TtsHelperProvider) main).getTtsHelper().getTextToSpeech()).simulateSynthesizeToFileResult(TextToSpeech.SUCCESS);
        // Marks external storage as unavailable before the external start mode is chosen; the path
        // of the "h" voice file must then still begin with the internal directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNKNOWN);
        pick((ListPreference) tts.getView().findViewById(R.id.bstlevao_exi_llkAidakTytkFmbpsLflotakv), 1);
        assertFalse(SettingsManager.isDefaultMode(main));
        assertTrue(CountdownVoices.getInstance(main).getSound("h").startsWith(SoundFiles.internalDir(main)));
    }

    @Test
    public void resetTextsGivesEveryPhraseItsDefaultBack()
    {
        // A custom phrase is stored before the screen opens, so the selector shows it and the
        // reset has something to replace.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("h", "Go go go").commit();
        Fragment tts = openFromSettingsMenu(R.id.bstlevao_nskytwffbTTS);
        TtsSoundSelector first = (TtsSoundSelector) tts.getView().findViewById(R.id.bstlevao_exi_shlwrSwhmwpfcWeckhlcStsnb);
        assertEquals("Go go go", first.getText());
        shadowOf(((TtsHelperProvider) main).getTtsHelper().getTextToSpeech()).simulateSynthesizeToFileResult(TextToSpeech.SUCCESS);

        click((Preference) tts.getView().findViewById(R.id.bstlevao_exi_RxjnhTgDmzwlwxi));
        // The reset takes effect only when the confirmation dialog's positive button is pressed.
        ShadowDialog.getLatestDialog().findViewById(com.drabedex.view.R.id.drabedexDialog_btnPositive).performClick();
        ShadowLooper.idleMainLooper();

        String byDefault = main.getString(R.string.pref_default_h);
        assertEquals(byDefault, PreferenceManager.getDefaultSharedPreferences(main).getString("h", null));
        // After the reset, both the stored value and the selector text must equal pref_default_h.
        assertEquals(byDefault, first.getText());
    }

    @Test
    public void aWatchFoundAfterOtherSettingsWasLeftOrHiddenShowsOnReturn()
    {
        for (String watchPackage : new String[] { "com.sonymobile.smartconnect.smartwatch2", "com.drabedex.hiit.extension.smartwatch2" })
        {
            // Both packages are installed, so the watch scan has what it looks for.
            PackageInfo info = new PackageInfo();
            info.packageName = watchPackage;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = watchPackage;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        List<Runnable> scans = new ArrayList<Runnable>();
        // Each AsyncTask's background Runnable is queued in scans instead of run, so the test
        // decides when the scans report.
        ShadowPausedAsyncTask.overrideExecutor(scans::add);

        // The user leaves the screen, comes back, and sends the app to the background; only then
        // do both scans report.
        openFromSettingsMenu(R.id.bstlevao_zxxpr);
        openSettingsMenu();
        click((Preference) screen().getView().findViewById(R.id.bstlevao_zxxpr));
        // The same sequence Android uses when the app goes to the background: pause, save state,
        // stop.
        controller.pause().saveInstanceState(new Bundle()).stop();
        for (Runnable scan : scans)
            scan.run();
        ShadowLooper.idleMainLooper();

        // Only after the activity returns must the watch row be present.
        controller.restart().resume();
        ShadowLooper.idleMainLooper();
        assertNotNull(main.findViewById(R.id.bstlevao_dqqctpvjf_lctEjrmpuSogpSaajpWupts2));
    }

    @Test
    public void aSecondExportTapIsCancelledQuietlyAndARefusalOffersARetry()
    {
        openFromSettingsMenu(R.id.bstlevao_zxxpr);
        // With the permission denied, the export click asks for it, and the request is recorded.
        shadowOf(main.getApplication()).denyPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        click((Preference) main.findViewById(R.id.bstlevao_hshvonkbLikp_jnwBesvui));
        // The request is kept so its code and permissions can be answered later as the user's
        // refusal.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();

        // Tapped again while the system prompt is open: the platform cancels the second request
        // with empty results, and nothing is shown.
        click((Preference) main.findViewById(R.id.bstlevao_hshvonkbLikp_jnwBesvui));
        assertNull(main.findViewById(android.support.design.R.id.snackbar_action));

        // The user refuses the system prompt.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] { PackageManager.PERMISSION_DENIED });
        ShadowLooper.idleMainLooper();

        TextView retry = (TextView) main.findViewById(android.support.design.R.id.snackbar_action);
        // The snackbar's action text must be the retry string.
        assertEquals(main.getString(R.string.ysreeamefyIdqo_CqonyaAwyvdw), retry.getText().toString());
    }
}
