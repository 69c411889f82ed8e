/*
 * Runs the app's main screen flow. onCreate builds locale, TTS, media, update, dialog and license
 * helpers before super.onCreate. It then runs the rating prompt, a developer-setting warning, a
 * license/update check without a progress dialog and the changelog check, and registers two
 * receivers that onDestroy unregisters. Back presses and option items move between numbered
 * screens through FragmentChanger, while NavigationState supplies the current and previous index.
 * reload() and the update callbacks share progressDialog, whose presence decides whether an
 * outcome is shown to the user. TTS data checks start in onTtsInitialized and return through
 * onActivityResult to the TTS helper.
 */
package com.drabedex.hiit;

import com.drabedex.hiit.lib.R;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import com.drabedex.android.activity.BackPressHandler;
import com.drabedex.hiit.lib.application.AppFlags;
import com.drabedex.hiit.lib.application.HiitApplication;
import com.drabedex.hiit.lib.constants.Constants;
import com.drabedex.hiit.lib.countdown.HiitTtsHelper;
import com.drabedex.hiit.lib.settings.AbstractWorkoutFragment;
import com.drabedex.hiit.lib.dialogs.MessageDialog;
import com.drabedex.hiit.lib.dialogs.TextDialog;
import com.drabedex.hiit.lib.navigation.FragmentChanger;
import com.drabedex.hiit.lib.navigation.FragmentClassPair;
import com.drabedex.hiit.lib.navigation.NavigationState;
import com.drabedex.hiit.lib.menu.MenuBase;
import com.drabedex.hiit.lib.notification.WorkoutNotifications;
import com.drabedex.hiit.lib.prefs.SmartWatchPrefs;
import com.drabedex.hiit.lib.provider.ComponentProvider;
import com.drabedex.hiit.lib.reminder.ReminderScheduler;
import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.hiit.lib.update.ActivityHelper;
import com.drabedex.hiit.lib.update.DialogResultHandler;
import com.drabedex.hiit.lib.update.DrawerSelection;
import com.drabedex.hiit.lib.update.UpdateNotifier;
import com.drabedex.hiit.lib.devicestatus.DeviceStatusBroadcaster;
import com.drabedex.hiit.lib.license.LicenseCheck;
import com.drabedex.task.countdown.TaskStateListener;
import com.drabedex.task.countdown.state.TaskStateUtils;
import com.drabedex.task.countdown.tts.TtsHelperProvider;
import com.drabedex.task.countdown.ui.task.TtsHelper;
import com.drabedex.task.countdown.ui.task.host.TtsHost;
import com.drabedex.utils.changelog.ChangelogChecker;
import com.drabedex.utils.changelog.Prefs;
import com.drabedex.utils.changelog.Reloadable;
import com.drabedex.utils.changelog.UpdateCallback;
import com.drabedex.utils.changelog.VersionInfo;
import com.drabedex.utils.rate.RateHelper;
import com.drabedex.utils.rate.RateListener;
import com.drabedex.utils.system.android.activity.MediaPlayerHandlerActivity;
import com.drabedex.utils.system.android.activity.ClickTracker;
import com.drabedex.utils.system.android.device.MenuKeyFix;
import com.drabedex.utils.system.android.fragment.dialog.DialogResultListener;
import com.drabedex.view.DialogBuilder;
import com.google.android.gms.analytics.GoogleAnalytics;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Base for the app's main activity. It owns the media player, the TTS helper, the update and
 * license checks and two broadcast receivers; subclasses supply only the options-menu helper.
 */
public abstract class BaseActivity extends AppCompatActivity
        implements DrawerSelection,
        TtsHelperProvider,
        TtsHost,
        UpdateCallback,
        Reloadable,
        MediaPlayerHandlerActivity,
        DialogResultListener
{
    private final String                logTag               = Constants.tag + "_BaseActivity";
    /**
     * Both receivers are built with this activity when the fields are initialised.
     * appClosedReceiver is registered system-wide, and workoutReceiver only with
     * LocalBroadcastManager, so it hears broadcasts from this process alone.
     */
    private final BroadcastReceiver     appClosedReceiver   = new ApplicationClosedReceiver(this);
    private final BroadcastReceiver     workoutReceiver     = new WorkoutActionReceiver(this);
    /**
     * Created in onCreate on the main thread and passed to registerReceiver, so
     * appClosedReceiver's onReceive runs on this thread's looper.
     */
    private       Handler               handler;
    /**
     * Non-null only between reload() and the next update callback. The callbacks use it to tell a
     * user-started check from the one onCreate starts without a dialog.
     */
    private       ProgressDialog        progressDialog;
    private       UpdateNotifier        updateNotifier;
    private       DialogResultHandler   dialogResultHandler;
    /**
     * Released and set to null in onDestroy, so getMediaPlayer returns null after teardown.
     */
    private       MediaPlayer           mediaPlayer;
    protected     HiitTtsHelper         ttsHelper;
    protected     LicenseCheck          licenseCheck;
    private       MenuBase              optionsMenuHelper;
    /**
     * Static, so it reflects the last BaseActivity instance to resume or pause: true from onResume
     * until onPause.
     */
    public static boolean               resumed;
    public        FragmentClassPair     startScreen;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Locale is applied first so that strings fetched afterwards through LocalizedStrings use
        // it.
        LocalizedStrings.applyLocale(this);
        ttsHelper = new HiitTtsHelper(this, this);

        handler = new Handler();

        // The stream type matches the one setVolumeControlStream binds the volume keys to further
        // down, so those keys change this player's volume.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        startScreen = HiitApplication.getInstance().config.getStartScreen();

        updateNotifier = new UpdateNotifier(this);
        dialogResultHandler = new DialogResultHandler(this);
        licenseCheck = new LicenseCheck(this);

        // Every helper, including the subclass's menu helper, is assigned before super.onCreate,
        // so anything that runs during super.onCreate finds them set. This also means
        // createMenuHelper cannot rely on state the framework prepares in super.onCreate.
        optionsMenuHelper = createMenuHelper();
        super.onCreate(savedInstanceState);

        // The activity held by licenseCheck serves as the context for the reminder, rating,
        // tracking and warning steps that follow.
        ReminderScheduler.scheduleNextReminder(licenseCheck.activity);
        RateHelper rateHelper = new RateHelper(ComponentProvider.getInstance(licenseCheck.activity).getFontProvider());
        String appName = LocalizedStrings.getString(R.string.appName, licenseCheck.activity);
        String packageName = licenseCheck.activity.getPackageName();
        AppCompatActivity activity = licenseCheck.activity;
        SharedPreferences ratePrefs = activity.getSharedPreferences("abcd", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = ratePrefs.edit();
        // Each onCreate adds one to the stored launch count, for example a stored 9 becomes 10.
        // The new value is committed on both paths below.
        long launchCount = ratePrefs.getLong("abcdef", 0L) + 1L;
        editor.putLong("abcdef", launchCount);
        // When the "abcde" flag is true, only the count is saved and no prompt is considered. The
        // first launch time is also not recorded on this path.
        if (ratePrefs.getBoolean("abcde", false))
        {
            editor.commit();
        }
        else
        {
            long firstLaunchTime = ratePrefs.getLong("abcdefg", 0L);
            // Zero means no first launch time has been stored yet, so the current time becomes it
            // and later launches measure the wait from it.
            if (firstLaunchTime == 0L)
            {
                firstLaunchTime = Calendar.getInstance().getTimeInMillis();
                editor.putLong("abcdefg", firstLaunchTime);
            }
            // commit writes synchronously, so the count and first launch time are stored before
            // the prompt decision is made.
            editor.commit();
            // ask for a rating after 10 launches and 5 days since the first launch
            if (launchCount >= 10L && Calendar.getInstance().getTimeInMillis() >= firstLaunchTime + 432000000L)
            {
                // Worked case: with the first launch at T, a tenth launch at T + 432,000,000 ms or
                // later passes both tests. It then gets a dialog with Rate, remind-later and
                // no-thanks buttons, and RateListener receives the choice.
                DialogBuilder rateDialog = new DialogBuilder(rateHelper.fontProvider, activity);
                rateDialog.setTitle(activity.getString(R.string.Rate) + " " + appName);
                rateDialog.message = activity.getString(R.string.RateInfo);
                rateDialog.positiveText = activity.getString(R.string.Rate);
                rateDialog.showNeutralButton = true;
                rateDialog.neutralText = activity.getString(R.string.RateRemindMeLater);
                rateDialog.negativeText = activity.getString(R.string.RateNoThanks);
                rateDialog.resultListener = new RateListener(rateHelper, activity, packageName);
                rateDialog.show((Bundle) null);
            }
        }
        ClickTracker.track(licenseCheck.activity);
        // Volume keys then control the music stream that mediaPlayer plays on.
        licenseCheck.activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Reads the system setting always_finish_activities, defaulting to 0 when it is absent.
        // Only the value 1 shows the warning dialog, whose positive button text points to
        // developer settings.
        if (Settings.System.getInt(licenseCheck.activity.getApplicationContext().getContentResolver(), "always_finish_activities", 0) == 1)
        {
            TextDialog warningDialog = TextDialog.newInstance(
                    LocalizedStrings.getString(R.string.killActivities_dialogWarning, licenseCheck.activity),
                    LocalizedStrings.getString(R.string.killActivities_dialogMessage, licenseCheck.activity));
            warningDialog.positiveText = LocalizedStrings.getString(R.string.killActivities_btnGoToDeveloperSettings, licenseCheck.activity);
            warningDialog.show(licenseCheck.activity.getSupportFragmentManager(), "ai");
        }
        // Started while progressDialog is still null, so if this check ends in onUpToDate, onRetry
        // or onError nothing is shown. onUpdateAvailable still forwards its result.
        LicenseCheck.checkLicense(false, this, this);

        ChangelogChecker.check(licenseCheck.activity);

        // Both workout actions go to WorkoutActionReceiver through the local broadcast manager.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.drabedex.hiit.CHANGE_WORKOUT");
        intentFilter.addAction("com.drabedex.hiit.SHOW_WORKOUTS_LIST");
        LocalBroadcastManager.getInstance(this).registerReceiver(workoutReceiver, intentFilter);

        intentFilter = new IntentFilter();
        intentFilter.addAction("com.drabedex.hiit.APPLICATION_CLOSED");
        // Registered globally with the main-thread handler, so an APPLICATION_CLOSED broadcast
        // from another component finishes this activity on the main thread.
        registerReceiver(appClosedReceiver, intentFilter, null, handler);
    }

    @Override
    protected void onDestroy()
    {
        // Stops the service whose class the config returns from getThirdActivity.
        stopService(new Intent(this, HiitApplication.getInstance().config.getThirdActivity()));

        // 2048 is the id onUserInteraction posts the idle notification under, so that notification
        // is removed here.
        NotificationManagerCompat.from(this).cancel(2048);
        // Stores the installed versionCode in the changelog preferences. Any failure, such as
        // getPackageInfo's NameNotFoundException, is ignored so that teardown continues.
        try
        {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            SharedPreferences preferences = Prefs.getPreferences(this);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(Prefs.PrefKeys.VERSION_CODE, packageInfo.versionCode);
            editor.commit();
        }
        catch (Exception ignored) {
        }
        // Clears the static provider reference and the string cache, which otherwise outlive this
        // activity.
        ComponentProvider.instance = null;
        LocalizedStrings.clearCache();
        if (mediaPlayer != null)
        {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        ttsHelper.release();

        // Each unregister has its own catch, so a failure such as IllegalArgumentException for a
        // receiver that is not registered still lets the rest of onDestroy and super.onDestroy
        // run.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(workoutReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            unregisterReceiver(appClosedReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Sent after this activity's own receiver is unregistered, so this instance is not
        // finished again by its own broadcast. Other receivers registered for the action still get
        // it.
        if (SmartWatchPrefs.isSmartWatchEnabled(this))
            sendBroadcast(new Intent("com.drabedex.hiit.APPLICATION_CLOSED"));

        super.onDestroy();
    }

    @Override
    public final MediaPlayer getMediaPlayer()
    {
        return mediaPlayer;
    }

    /**
     * Starts a user-triggered check. The progress dialog is shown first, and its presence tells
     * onUpToDate, onRetry and onError to report the outcome. This call passes true where onCreate
     * passes false.
     */
    @Override
    public final void reload()
    {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(LocalizedStrings.getString(R.string.appVersionUtils_CheckingForLatestAppVersion, this));
        progressDialog.show();

        LicenseCheck.checkLicense(true, this, this);
    }

    /**
     * Every update result, from either kind of check, goes to updateNotifier after any progress
     * dialog is closed.
     */
    @Override
    public final void onUpdateAvailable(VersionInfo vInfo)
    {
        dismissProgressDialog();
        updateNotifier.onUpdateAvailable(vInfo);
    }

    /**
     * A message appears only if reload() started the check. It is shown through updateNotifier's
     * activity, a failed show is logged rather than thrown, and the progress dialog is closed in
     * every case.
     */
    @Override
    public final void onUpToDate()
    {
        if (progressDialog != null)
        {
            try
            {
                MessageDialog.newMessage(LocalizedStrings.getString(R.string.appVersionUtils_CurrentAppVersionIsUpToDate, updateNotifier.activity))
                        .show(updateNotifier.activity.getSupportFragmentManager(), "r");
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        dismissProgressDialog();
    }

    /**
     * Same pattern as onUpToDate, using the no-connection message.
     */
    @Override
    public final void onRetry()
    {
        if (progressDialog != null)
        {
            try
            {
                MessageDialog.newMessage(LocalizedStrings.getString(R.string.appVersionUtils_ThereIsNoInternetConnection, updateNotifier.activity))
                        .show(updateNotifier.activity.getSupportFragmentManager(), "t");
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        dismissProgressDialog();
    }

    /**
     * Same pattern as onUpToDate, using the failed-lookup message.
     */
    @Override
    public final void onError()
    {
        if (progressDialog != null)
        {
            try
            {
                MessageDialog.newMessage(LocalizedStrings.getString(R.string.appVersionUtils_GettingNewAppVersionInfoFailed, updateNotifier.activity))
                        .show(updateNotifier.activity.getSupportFragmentManager(), "ao");
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        dismissProgressDialog();
    }

    /**
     * Dismiss errors are swallowed. The field is set to null regardless, so a later callback for
     * the same check shows no message.
     */
    private void dismissProgressDialog()
    {
        try
        {
            if (progressDialog != null)
                progressDialog.dismiss();
        }
        catch (Exception ignored) {
        }
        progressDialog = null;
    }

    @Override
    public final void onDialogResult(boolean result, android.support.v4.app.DialogFragment dialogFragment) {
        dialogResultHandler.onDialogResult(result, dialogFragment);
    }

    /**
     * Sets the background flag only when the current screen index is an active mode; on other
     * screens the flag keeps its value.
     */
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();

        if (NavigationState.isActiveMode(NavigationState.getCurrentIndex()))
            AppFlags.inBackground = true;
    }

    /**
     * Any touch or key clears the background flag. During an active, running workout it also
     * reposts notification 2048 with idle content, replacing whatever notification holds that id.
     */
    @Override
    public void onUserInteraction()
    {
        super.onUserInteraction();

        AppFlags.inBackground = false;
        if (NavigationState.isActiveMode(NavigationState.getCurrentIndex()) && TaskStateUtils.isRunning(this))
        {
            NotificationManagerCompat.from(this).notify(2048, WorkoutNotifications.createIdleNotification(this));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result, including request code 68 from onTtsCheck, to the TTS helper.
        ttsHelper.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * resumed and the device-status broadcast are handled before super.onResume. Afterwards the
     * drawer is synced to the current navigation index.
     */
    @Override
    public void onResume()
    {
        resumed = true;
        if (SmartWatchPrefs.isSmartWatchEnabled(this))
        {
            DeviceStatusBroadcaster.broadcastDeviceStatus(this);
        }
        super.onResume();
        selectDrawerItem(NavigationState.getCurrentIndex());
    }

    @Override
    public void onPause()
    {
        resumed = false;
        super.onPause();
    }

    /**
     * The subclass helper sets the titles each time the menu is prepared, before the framework's
     * own preparation runs.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        optionsMenuHelper.setMenuTitles(menu, this);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Matched items return true. Anything unmatched falls through to super.onOptionsItemSelected.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean result = false;
        if (item.getItemId() == R.id.voifMmhq_xshp_lyjfe)
        {
            // For the three screen items, the workout fragment is reloaded before the switch, then
            // the drawer selection is cleared. Items not matched here go to super.
            MenuBase.reloadWorkoutFragment(getSupportFragmentManager(), this);
            // Switches the main container to screen 16 with an empty argument bundle. The next two
            // items differ only in their targets, 9 and 10.
            FragmentChanger.changeFragmentWithArgs(16, findViewById(R.id.main_fragmentContainer), getSupportFragmentManager(), new Bundle(), this);
            optionsMenuHelper.clearDrawerSelection();
            result = true;
        }
        else if (item.getItemId() == R.id.voifMmhq_xshp_yinsVkPzi)
        {
            MenuBase.reloadWorkoutFragment(getSupportFragmentManager(), this);
            FragmentChanger.changeFragmentWithArgs(9, findViewById(R.id.main_fragmentContainer), getSupportFragmentManager(), new Bundle(), this);
            optionsMenuHelper.clearDrawerSelection();
            result = true;
        }
        else if (item.getItemId() == R.id.voifMmhq_xshp_tsxitAlx)
        {
            MenuBase.reloadWorkoutFragment(getSupportFragmentManager(), this);
            FragmentChanger.changeFragmentWithArgs(10, findViewById(R.id.main_fragmentContainer), getSupportFragmentManager(), new Bundle(), this);
            optionsMenuHelper.clearDrawerSelection();
            result = true;
        }
        else if (item.getItemId() == R.id.voifMmhq_evqysercs_slx)
        {
            // Share item: it first makes sure the "b" counter exists with 0. While that counter is
            // not negative, it stores true under "a" and then opens a text/plain share chooser
            // with the localized subject and text.
            String subject = LocalizedStrings.getString(R.string.shareApp_subject, this);
            String text = LocalizedStrings.getString(R.string.shareApp_text, this);
            SharedPreferences prefs = getSharedPreferences("abcd", Context.MODE_PRIVATE);
            if (!prefs.contains("b"))
                prefs.edit().putInt("b", 0).commit();
            int clicks = prefs.getInt("b", 0);
            if (clicks >= 0)
            {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
                getSharedPreferences("abcd", Context.MODE_PRIVATE).edit().putBoolean("a", true).commit();
                startActivity(Intent.createChooser(sharingIntent, subject));
            }
            else
            {
                SharedPreferences prefs2 = getSharedPreferences("abcd", Context.MODE_PRIVATE);
                clicks = prefs2.getInt("b", 0);
                clicks = clicks + 1;
                prefs2.edit().putInt("b", clicks).commit();
            }
            result = true;
        }
        else if (item.getItemId() == R.id.voifMmhq_qsbwopUb_ofFiwaszsa)
        {
            // Each of the three profile items opens a fixed web page through ACTION_VIEW and then
            // calls ClickTracker.track.
            Intent sharingIntent = new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://www.facebook.com/exampledeveloper"));
            startActivity(sharingIntent);
            ClickTracker.track(this);
            result = true;
        }
        else if (item.getItemId() == R.id.voifMmhq_qsbwopUb_ofTecpkpv)
        {
            Intent sharingIntent = new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://twitter.com/exampledeveloper"));
            startActivity(sharingIntent);
            ClickTracker.track(this);
            result = true;
        }
        else if (item.getItemId() == R.id.voifMmhq_qsbwopUb_ofGwiccpPbfs)
        {
            Intent sharingIntent = new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://plus.google.com/u/0/100000000000000000000"));
            startActivity(sharingIntent);
            ClickTracker.track(this);
            result = true;
        }
        return result ? result : super.onOptionsItemSelected(item);
    }

    /**
     * If a workout fragment on an active screen is running, it is paused and a dialog is shown
     * instead of navigating. Otherwise the pane fragment is paused and the current index picks the
     * target screen or finishes the activity.
     */
    @Override
    public void onBackPressed()
    {
        // All three conditions must hold for back to be intercepted: an active screen, a current
        // fragment that is an AbstractWorkoutFragment, and a running task.
        if (NavigationState.isCurrentActive() && ActivityHelper.getCurrentFragment(this) instanceof AbstractWorkoutFragment && TaskStateUtils.isRunning(this))
        {
            Fragment fragment = ActivityHelper.getCurrentFragment(this);
            if (fragment instanceof TaskStateListener)
                ((TaskStateListener)fragment).onTaskPaused();

            TextDialog.newInstance("", LocalizedStrings.getString(R.string.workout_backPressedWhileRunning, this))
                    .show(getSupportFragmentManager(), "aj");
        }
        else
        {
            // The fragment in container voif_tuuDpxqtll is paused, if it listens for task state,
            // before any screen change.
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.voif_tuuDpxqtll);
            if (fragment instanceof TaskStateListener)
                ((TaskStateListener)fragment).onTaskPaused();

            // Indices 6, 9, 10, 0, 14, 16 and 17 all lead to screen 1.
            if (NavigationState.getCurrentIndex() == 6 || NavigationState.getCurrentIndex() == 9 ||
                    NavigationState.getCurrentIndex() == 10 || NavigationState.getCurrentIndex() == 0 ||
                    NavigationState.getCurrentIndex() == 14 || NavigationState.getCurrentIndex() == 16 ||
                    NavigationState.getCurrentIndex() == 17)
            {
                FragmentChanger.changeFragmentWithArgs(1, findViewById(R.id.main_fragmentContainer), getSupportFragmentManager(), new Bundle(), this);
            }
            else if (NavigationState.getCurrentIndex() == 2 ||
                     NavigationState.getCurrentIndex() == 4 ||
                     NavigationState.getCurrentIndex() == 3)
            {
                // Screens 2, 3 and 4 go back to 0 when the previous index was 0 and to 1
                // otherwise. For example, current 4 with previous 0 stops speech and shows 0; only
                // 4 stops speech.
                if (NavigationState.getCurrentIndex() == 4) {
                    ttsHelper.stopSpeech();
                }

                int previous = NavigationState.getPreviousIndex();
                if (previous == 0)
                    FragmentChanger.changeFragmentWithArgs(0, findViewById(R.id.main_fragmentContainer), getSupportFragmentManager(), new Bundle(), this);
                else
                    FragmentChanger.changeFragmentWithArgs(1, findViewById(R.id.main_fragmentContainer), getSupportFragmentManager(), new Bundle(), this);
            }
            else if (NavigationState.getCurrentIndex() == 8)
                FragmentChanger.changeFragmentWithArgs(0, findViewById(R.id.main_fragmentContainer), getSupportFragmentManager(), new Bundle(), this);

            else if (NavigationState.getCurrentIndex() == 7)
                FragmentChanger.changeFragmentWithArgs(1, findViewById(R.id.main_fragmentContainer), getSupportFragmentManager(), new Bundle(), this);

            else if (NavigationState.getCurrentIndex() == 1)
            {
                // On screen 1, back first leaves a hidden action bar or FLAG_FULLSCREEN state and
                // lets a subclass that implements BackPressHandler react. The activity finishes
                // only when the bar is showing and the fullscreen bit is clear.
                boolean isActionBarHidden = !getSupportActionBar().isShowing();
                boolean isFullScreen = ((getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
                if (isActionBarHidden || isFullScreen)
                {
                    FragmentChanger.setFullscreen(false, this);
                    if (this instanceof BackPressHandler)
                        ((BackPressHandler)this).handleBack();
                }
                else
                    ActivityHelper.finishActivity(this);
            }
            else if (NavigationState.getCurrentIndex() == 11 ||
                     NavigationState.getCurrentIndex() == 12 || NavigationState.getCurrentIndex() == 13) {
                // Screens 11, 12 and 13 return to 17, and leaving 11 also stops speech. Any index
                // not listed above finishes the activity.
                if (NavigationState.getCurrentIndex() == 11) {
                    ttsHelper.stopSpeech();
                }
                FragmentChanger.changeFragmentWithArgs(17, findViewById(R.id.main_fragmentContainer), getSupportFragmentManager(), new Bundle(), this);
            }
            else
                ActivityHelper.finishActivity(this);
        }
        // Runs on every path, including the paused-workout dialog and finishing, so the drawer
        // matches whatever index NavigationState holds afterwards.
        selectDrawerItem(NavigationState.getCurrentIndex());
    }

    /**
     * Used by WorkoutActionReceiver. Falls back to the window content view when
     * main_fragmentContainer is not in the layout.
     */
    final View getMainView(){
        View view = findViewById(R.id.main_fragmentContainer);
        return view != null ? view : findViewById(android.R.id.content);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // On API 16 and lower, when MenuKeyFix.isRequired, the menu key down is consumed here and
        // onKeyUp opens the options menu itself. Both handlers use the same test, so the key is
        // never split between this code and super.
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

    /**
     * Analytics start and stop are reported before the matching super calls.
     */
    @Override
    protected void onStart()
    {
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
        super.onStart();
    }

    @Override
    protected void onStop()
    {
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
        super.onStop();
    }

    @Override
    public final void registerEngineListener() {
    }

    /**
     * Asks the selected engine's package to check its voice data. The answer returns with request
     * code 68 to onActivityResult, which hands it to ttsHelper. If starting the check throws, for
     * example because no activity handles the intent, the helper is told TTS is missing.
     */
    @Override
    public final void onTtsInitialized(TextToSpeech tts)
    {
        try
        {
            Intent intent = new Intent();
            intent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
            intent.setPackage(HiitTtsHelper.newLocalePreference().getEngineName(this));
            startActivityForResult(intent, 68);
        }
        catch (Exception ignored)
        {
            ttsHelper.onTtsMissing();
        }
    }

    @Override
    public final void onTtsDataCheckFailed() {
    }

    @Override
    public final void onVoicesAvailable(String defaultLang, ArrayList<String> voices) {
    }

    @Override
    public final void onTtsInitFailed() {
    }

    /**
     * Creates the helper on demand when this is called while the field is still null.
     */
    @Override
    public final TtsHelper getTtsHelper() {
        if (ttsHelper == null)
            ttsHelper = new HiitTtsHelper(this, this);
        return ttsHelper;
    }

    /**
     * Called once from onCreate, before super.onCreate. Its result is used without a null check by
     * onPrepareOptionsMenu and onOptionsItemSelected.
     */
    public abstract MenuBase createMenuHelper();
}
