/*
 * Runs one saved interval workout on screen, on top of the countdown base class, and sends its
 * progress to other components. onCreate loads the workout from the database, prepares
 * notification and broadcast settings, and starts listening for phone calls and for start, stop,
 * pause, stage and state commands. onCreateView and initViews bind the time, round and progress
 * widgets, and onStageChanged redraws them from elapsedTime, stage and the lazily built
 * WorkoutStages. The time and round texts it caches, with the public stage fields, feed the
 * background notification and the WORKOUT broadcasts sent from the task callbacks. isStartAllowed
 * decides whether a run may start, weighing the expiry check and the rating flags.
 */
package com.drabedex.hiit.lib.settings;

import com.drabedex.hiit.lib.R;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.drabedex.android.lifecycle.ResumeListener;
import com.drabedex.hiit.ExerciseType;
import com.drabedex.hiit.WorkoutProgressBundle;
import com.drabedex.hiit.lib.application.AppFlags;
import com.drabedex.hiit.lib.application.HiitApplication;
import com.drabedex.hiit.lib.application.PrefKeys;
import com.drabedex.hiit.lib.broadcast.BroadcastSender;
import com.drabedex.hiit.lib.constants.Constants;
import com.drabedex.hiit.lib.database.hiit.HiitDao;
import com.drabedex.hiit.lib.dialogs.MessageDialog;
import com.drabedex.hiit.lib.dialogs.RateDialog;
import com.drabedex.hiit.lib.navigation.FragmentChanger;
import com.drabedex.hiit.lib.fragments.settings.sync.counter.CounterPreference;
import com.drabedex.hiit.lib.fragments.workout.stages.CountedSecond;
import com.drabedex.hiit.lib.fragments.workout.stages.SecondCounter;
import com.drabedex.hiit.lib.workout.tts.TtsWorkoutFragment;
import com.drabedex.hiit.lib.navigation2.WorkoutPagerAdapter;
import com.drabedex.hiit.lib.notification.WorkoutNotifications;
import com.drabedex.hiit.lib.prefs.SmartWatchPrefs;
import com.drabedex.hiit.lib.prefs.AudioPrefs;
import com.drabedex.hiit.lib.prefs.SettingsFlags;
import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.hiit.lib.wakelock.WakeLocks;
import com.drabedex.hiit.lib.workout.Workout;
import com.drabedex.hiit.lib.workout.WorkoutStages;
import com.drabedex.hiit.lib.workout.WorkoutDataException;
import com.drabedex.hiit.playback.SongPlaybackService;
import com.drabedex.status.RatingFlags;
import com.drabedex.rating.dialog.RatingDialog;
import com.drabedex.task.countdown.CountdownFragmentPagerAdapter;
import com.drabedex.task.countdown.CountdownTaskFragment;
import com.drabedex.task.countdown.TaskStages;
import com.drabedex.task.countdown.phone.PhoneCallListener;
import com.drabedex.task.countdown.state.TaskStateUtils;
import com.drabedex.utils.activity.TrackableActivity;
import com.drabedex.utils.expiry.ExpiryInfo;
import com.drabedex.utils.system.android.TextStyler;
import com.drabedex.utils.system.android.activity.EulaChoiceListener;
import com.drabedex.utils.system.android.fonts.FontManager;
import com.drabedex.utils.time.AlarmTimes;
import com.drabedex.utils.time.DateFormatter;
import com.drabedex.utils.time.TimeSpan;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Calendar;

public abstract class AbstractWorkoutFragment extends CountdownTaskFragment
{
    final String tag = Constants.tag + "_WorkoutFragment";
    public String stageTime;
    public Workout workout;
    public String stageTitle;
    public CountedSecond currentSecond;
    public CountedSecond previousSecond;
    public SecondCounter secondCounter;
    public ExerciseType stageType = ExerciseType.NONE;
    protected TextView roundView;
    /**
     * Set by isStartAllowed after it counts a start; once true, the next start skips the rating
     * dialog and runs the workout.
     */
    private boolean ratingThresholdReached = false;
    /**
     * Read once in onCreate from the settings; gates showNotificationIfEnabled.
     */
    private boolean showNotification;
    /**
     * True on tablets, where times are shown to the millisecond instead of whole seconds.
     */
    private boolean showMillis;
    private ProgressBar progressBar;
    /**
     * Read once in onCreate from the smart watch setting; when false, no WORKOUT or
     * WORKOUT_PREPARED broadcast is ever sent.
     */
    private boolean broadcastEnabled;
    /**
     * Odbiorca komend
     */
    private final BroadcastReceiver commandReceiver = new WorkoutReceiver(this);
    private BroadcastSender broadcaster;
    /**
     * Reused by onTaskPause for every per-second broadcast, so no new bundle is built on each
     * tick.
     */
    private WorkoutProgressBundle workoutState;
    protected TextView timeView;
    /**
     * Built lazily by getWorkoutStages and rebuilt by reloadWorkout; stays null while workout is
     * null.
     */
    private WorkoutStages workoutStages;
    private WorkoutNotifications notificationHelper;
    /**
     * Cached by onStageChanged so notifications and broadcasts send the same texts the screen
     * shows.
     */
    private String timeText;
    private String roundText;

    @Override
    public final TaskStages getStages()
    {
        // The base class receives the same lazily built stages that drive the progress bar and
        // round label.
        return getWorkoutStages();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // When the workout can't be loaded, the activity finishes and every later step is skipped,
        // so the fields below stay null; onCreateView checks isFinishing for this reason.
        if (!loadWorkout())
        {
            getActivity().finish();
            return;
        }
        // Must come after loadWorkout, because getWorkoutStages returns null while workout is
        // null.
        totalStageTime = getWorkoutStages().totalTime;

        secondCounter = new SecondCounter(workout);

        showNotification = SettingsFlags.isNotificationEnabled(getActivity());
        notificationHelper = new WorkoutNotifications();
        broadcaster = new BroadcastSender();
        workoutState = new WorkoutProgressBundle();
        broadcastEnabled = SmartWatchPrefs.isSmartWatchEnabled(getActivity());
        showMillis = SettingsFlags.isTabletDevice(getActivity());

        // Call state changes go to PhoneCallListener, which gets this fragment.
        callStateListener = new PhoneCallListener(this);
        this.telephonyManager = (TelephonyManager) getActivity().getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        this.telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);

        IntentFilter workoutBroadcastFilter = new IntentFilter();
        workoutBroadcastFilter.addAction("com.drabedex.hiit.START_WORKOUT");
        workoutBroadcastFilter.addAction("com.drabedex.hiit.STOP_WORKOUT");
        workoutBroadcastFilter.addAction("com.drabedex.hiit.PAUSE_WORKOUT");
        workoutBroadcastFilter.addAction("com.drabedex.hiit.NEXT_STAGE");
        workoutBroadcastFilter.addAction("com.drabedex.hiit.PREVIOUS_STAGE");
        workoutBroadcastFilter.addAction("com.drabedex.hiit.GET_WORKOUT_STATE");

        // Commands for these actions are delivered on the inherited handler; onDestroy unregisters
        // the receiver.
        getActivity().registerReceiver(commandReceiver, workoutBroadcastFilter, null, handler);
        if (SettingsFlags.isKeepScreenOnEnabled(getActivity()))
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        getActivity().setTitle(workout.name);
        final boolean isTablet = SettingsFlags.isTabletDevice(getActivity());
        // The screen name sent to analytics combines the voice variant (TTS subclass or whistle)
        // with the device kind.
        Tracker googleAnalyticsTracker = HiitApplication.getInstance().getTracker(HiitApplication.TrackerId.APP_TRACKER);
        String deviceType = isTablet ? ", tablet" : ", phone";
        if (this instanceof TtsWorkoutFragment)
            googleAnalyticsTracker.setScreenName("Workout fragment - TTS" + deviceType);

        else
            googleAnalyticsTracker.setScreenName("Workout fragment - Whistle" + deviceType);


        googleAnalyticsTracker.send(new HitBuilders.ScreenViewBuilder()
                                            .build());
    }

    public final WorkoutStages getWorkoutStages()
    {
        // Built on first use and then reused; a later change to workout is picked up only through
        // reloadWorkout.
        if (workoutStages == null && workout != null)
            workoutStages = new WorkoutStages(workout, getActivity());

        return workoutStages;
    }

    /**
     * Załaduj workout
     */
    private boolean loadWorkout()
    {
        // The helper is closed in the finally block whether the load succeeds or fails.
        HiitDao db = new HiitDao(getActivity());
        db.openReadable();

        try
        {
            // The id comes from the saved preferences; a database error shows a toast and returns
            // false, while a WorkoutDataException is only logged and returns false.
            workout = db.getById(AudioPrefs.getSavedWorkoutId(getActivity()));
        }
        catch (SQLException e)
        {
            Toast.makeText(getActivity(), LocalizedStrings.getString(R.string.nfrDwbuxrdiEcrhi, getActivity()), Toast.LENGTH_LONG).show();
            e.printStackTrace();
            return false;
        }
        catch (WorkoutDataException e)
        {
            e.printStackTrace();
            return false;
        }
        finally
        {
            db.helper.close();
        }

        return true;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////////
    // WidokTreningu

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        ViewGroup wholeView = null;
        if (SettingsFlags.isTabletDevice(getActivity()))
            wholeView = (ViewGroup) inflater.inflate(R.layout.qwil_nlwxxide_pfayomp_nwswij, container, false);
        else wholeView = (ViewGroup) inflater.inflate(R.layout.qwil_nlwxxide_pfayomp_jdfyi, container, false);

        // Skips binding when onCreate has already finished the activity, so no widget is wired to
        // a missing workout.
        if (!getActivity().isFinishing())
            initViews(wholeView);

        return wholeView;
    }

    @Override
    public final void initViews(ViewGroup wholeView)
    {
        super.initViews(wholeView);
        TextView textView = (TextView) wholeView.findViewById(R.id.fcrckcn_kixRzugu);
        textView.setText(LocalizedStrings.getString(R.string.fcrckcn_izydo, getActivity()).toUpperCase());
        TextStyler.style(textView, FontManager.getTypeface(getActivity()), 0);

        textView = (TextView) wholeView.findViewById(R.id.fcrckcn_kixTtmx);
        textView.setText(LocalizedStrings.getString(R.string.fcrckcn_ktqu, getActivity()).toUpperCase());
        TextStyler.style(textView, FontManager.getTypeface(getActivity()), 0);

        roundView = (TextView) wholeView.findViewById(R.id.fcrckcn_kixRzuguVolma);
        TextStyler.style(roundView, FontManager.getTypeface(getActivity()));

        timeView = (TextView) wholeView.findViewById(R.id.fcrckcn_kixEwaijnrTaimVwcfi);
        TextStyler.style(timeView, FontManager.getTypeface(getActivity()));

        progressBar = (ProgressBar) wholeView.findViewById(R.id.fcrckcn_slvPcozings);
        // The progress bar counts in the same unit as elapsedTime, so its max is the total workout
        // time cast to int.
        progressBar.setMax((int) getWorkoutStages().totalTime);

        // Draws the initial time and round text once the widgets exist.
        onStageChanged();
    }

    public final void reloadWorkout()
    {
        // Rebuilds the stages from the current workout object, then resets the progress max and
        // total time before redrawing; initViews must have run first, since progressBar is used
        // here.
        workoutStages = new WorkoutStages(workout, getActivity());
        progressBar.setMax((int) getWorkoutStages().totalTime);
        totalStageTime = getWorkoutStages().totalTime;
        onStageChanged();
    }

    // Eventy

    /**
     * Zmiana kroku
     */
    @Override
    public final void onStageChanged()
    {
        progressBar.setProgress((int) elapsedTime);
        // At zero elapsed time the left part is a fixed literal; otherwise both parts use
        // formatTime with the same precision, e.g. 65,432 ms without millis is formatted from 65
        // whole seconds.
        if (elapsedTime == 0)
        {
            if (showMillis)
                timeText = "0:00.000/" + formatTime(totalStageTime, true);
            else timeText = "0:00/" + formatTime(totalStageTime, false);
        }
        else
        {
            timeText = formatTime(elapsedTime, showMillis) + "/" + formatTime(totalStageTime, showMillis);
        }
        timeView.setText(timeText);

        // stage is used as a 1-based index into stageValues, so it must be at least 1; a value of
        // 3 with stageCount 8 gives "3/8".
        if (getWorkoutStages().stageValues.get(stage - 1) != 0)
        {

            roundView.setVisibility(View.VISIBLE);

            roundText = Integer.toString(getWorkoutStages().stageValues.get(stage - 1)) + "/" + getWorkoutStages().stageCount;
            roundView.setText(roundText);
        }
        else
        {
            // A stage with value 0 hides the round label, but roundText still keeps "0/count" for
            // broadcasts.
            roundText = "0" + "/" + getWorkoutStages().stageCount;
            roundView.setVisibility(View.GONE);
        }
    }

    private static String formatTime(long time, boolean showMillis)
    {
        if (showMillis)
            return TimeSpan.formatMillis(time);

        else return TimeSpan.formatSeconds((int) (time / 1000));
    }

    @Override
    public void onDestroy()
    {
        // unregisterReceiver throws if the receiver was never registered, as happens when onCreate
        // returned early after a failed load.
        try
        {
            getActivity().unregisterReceiver(commandReceiver);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public final boolean isActivityAlive()
    {
        // Activity.isDestroyed exists only from API 17, so older versions check only for a missing
        // or finishing activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            return !(getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed());

        else return !(getActivity() == null || getActivity().isFinishing());
    }

    /**
     * Pokaz notyfikacje
     */
    private void showNotificationIfEnabled()
    {
        // A notification is built only while the app is in the background and the notification
        // setting is on.
        if (AppFlags.inBackground)
        {
            if (showNotification)
            {
                String title;
                // With a stage time the title reads "stageTime - workout name"; without one it is
                // the workout name alone.
                if (!TextUtils.isEmpty(stageTime))
                {
                    title = stageTime + " - " + workout.name;
                }
                else title = workout.name;

                String contentText;
                // The round part is left out when the round label has no text, so the content is
                // then the time text only.
                if (TextUtils.isEmpty(roundView.getText()))
                    contentText = timeView.getText().toString();

                else contentText = roundView.getText() + " - " + timeView.getText();

                // NONE is passed on as null, so the notification gets no exercise type.
                if (stageType != ExerciseType.NONE)
                    WorkoutNotifications.showWorkoutNotification(title, contentText, stageType, getActivity());

                else WorkoutNotifications.showWorkoutNotification(title, contentText, null, getActivity());
            }
        }
    }

    /**
     * Update danych
     */
    protected final void sendWorkoutUpdate()
    {
        // Sends only when broadcasting is enabled and the fragment is active; paused and stopped
        // state are read from TaskStateUtils at send time.
        if (broadcastEnabled)
            if (isFragmentActive())
            {
                WorkoutProgressBundle data = new WorkoutProgressBundle();

                data.setWorkoutId(workout.id);
                data.setTime(timeText);
                data.setStageTime(stageTime);
                data.setRoundNo(roundText);
                data.setRoundName(stageTitle);
                data.setExerciseType(stageType);
                data.setPaused(TaskStateUtils.isPaused(getActivity()));
                data.setStopped(TaskStateUtils.isStopped(getActivity()));
                BroadcastSender.send("com.drabedex.hiit.WORKOUT", data, getActivity());
            }
    }

    /**
     * Same payload as sendWorkoutUpdate but under the WORKOUT_PREPARED action, and without the
     * isFragmentActive check.
     */
    public final void sendWorkoutPrepared()
    {
        if (broadcastEnabled)
        {
            WorkoutProgressBundle data = new WorkoutProgressBundle();

            data.setWorkoutId(workout.id);
            data.setTime(timeText);
            data.setStageTime(stageTime);
            data.setRoundNo(roundText);
            data.setRoundName(stageTitle);
            data.setExerciseType(stageType);
            data.setPaused(TaskStateUtils.isPaused(getActivity()));
            data.setStopped(TaskStateUtils.isStopped(getActivity()));
            BroadcastSender.send("com.drabedex.hiit.WORKOUT_PREPARED", data, getActivity());
        }
    }

    @Override
    public final CountdownFragmentPagerAdapter createPagerAdapter()
    {
        return new WorkoutPagerAdapter(getChildFragmentManager(), this);
    }

    @Override
    public boolean isStartAllowed()
    {
        // An expiry or expiry-warning dialog blocks the start outright; allowed becomes true only
        // on the branch that starts the service.
        boolean allowed = false, expired = showExpiryDialogs(getFragmentManager(), getActivity());

        if (!expired)
        {
            // When the rating flags are invalid or report an error, only the non-cancelable rate
            // dialog is shown and the start is refused.
            if (RatingFlags.valid && !RatingFlags.error)
            {
                RatingDialog ratingDialog = new RatingDialog(PrefKeys.ratingCounterKey, LocalizedStrings.getString(R.string.LwcwjayDzcPqeh, getActivity()), getActivity());
                // While a rating reason is present, each start attempt adds one to the counter,
                // e.g. a stored 4 becomes 5, and shows the rate dialog instead of starting; once
                // the threshold is reached, the next attempt starts the workout.
                if (RatingFlags.hasReason && !ratingThresholdReached)
                {
                    FragmentActivity activity = getActivity();
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
                    long count = ratingDialog.getCount(activity) + 1L;
                    // The new count is written both through CounterPreference and directly to the
                    // default preferences under the same key.
                    new CounterPreference(ratingDialog.prefKey, ratingDialog.threshold).write(count, activity);
                    prefs.edit().putLong(ratingDialog.prefKey, count).commit();
                    if (ratingDialog.isThresholdReached(getActivity()))
                        ratingThresholdReached = true;
                    else ratingThresholdReached = false;
                    final RateDialog dialog = RateDialog.newInstance();
                    dialog.setCancelable(false);
                    dialog.show(getFragmentManager(), "z");
                }
                else
                {
                    // With valid flags and no rating reason, the stored count is reset to 0 in
                    // both places before the workout starts.
                    if (RatingFlags.valid && !RatingFlags.hasReason)
                    {
                        FragmentActivity activity = getActivity();
                        PreferenceManager.getDefaultSharedPreferences(activity).edit().putLong(ratingDialog.prefKey, 0L).commit();
                        new CounterPreference(ratingDialog.prefKey, ratingDialog.threshold).write(0L, activity);
                    }

                    FragmentChanger.setFullscreen(true, getActivity());
                    if (getActivity() instanceof TrackableActivity)
                        getActivity();
                    // Starts the class given by config.getThirdActivity() as a service with the
                    // foreground extra; onTaskReset and onInitTask stop it and release the wake
                    // lock taken below.
                    Intent serviceIntent = new Intent(getActivity(), HiitApplication.getInstance().config.getThirdActivity());
                    serviceIntent.putExtra("KEY_StartForeground", true);
                    getActivity().startService(serviceIntent);
                    WakeLocks.acquire(getActivity());
                    allowed = true;
                }
            }
            else
            {
                final RateDialog dialog = RateDialog.newInstance();
                dialog.setCancelable(false);
                dialog.show(getFragmentManager(), "z");
            }
        }

        return allowed;
    }

    private boolean showExpiryDialogs(FragmentManager fragmentManager, Context context)
    {
        if (context == null)
            return false;

        ExpiryInfo expiryInfo = new ExpiryInfo();

        // The "de" count defaults to 0; the expiry dialog shows only while it is below 10.
        int currentVersionSmsCount = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("de", 0);

        // If expired
        if (System.currentTimeMillis() > expiryInfo.expirationTime && currentVersionSmsCount < 10)
        {
            try
            {
                MessageDialog.newMessage(context.getString(R.string.cap_ThisAppVersionHasExpired) + "\n" + context.getString(R.string.cap_PleaseDownloadLatestAppVersion)).show(fragmentManager, "p");
            }
            catch (IllegalStateException e)
            {
                e.printStackTrace();
            }
            return true;
        }

        long currentTime = System.currentTimeMillis();

        // "a" keeps the time of the last warning check. On first use it is set to 3 days and 1
        // minute before now, so the check below passes: now > (now − 3 days − 60 s) + 3 days.
        SharedPreferences prefs = context.getSharedPreferences("cap", Context.MODE_PRIVATE);
        if (!prefs.contains("a"))
            prefs.edit().putLong("a", System.currentTimeMillis() - (60 * 1000 * 60 * 24 * 3) - 60 * 1000).commit();

        // The 3-day interval is 259,200,000 ms, which still fits in an int.
        boolean showMessage = currentTime > prefs.getLong("a", System.currentTimeMillis()) + (1000 * 60 * 60 * 24 * 3);

        if (showMessage)
        {
            // The check time is updated first, so the warning is weighed at most once every 3
            // days, and only shown within warningDays days of expiry.
            context.getSharedPreferences("cap", Context.MODE_PRIVATE).edit().putLong("a", System.currentTimeMillis()).commit();
            showMessage = System.currentTimeMillis() > expiryInfo.expirationTime - expiryInfo.warningDays * 86400000L;
        }

        if (showMessage)
        {
            try
            {
                long expirationTime = expiryInfo.expirationTime;

                String expirationTextPart1 = context.getString(R.string.cap_ThisAppVersionWillExpireOn) + " ";
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(expirationTime);

                Boolean is24H = DateFormat.is24HourFormat(context);

                // The expiry time of day follows the device's 12- or 24-hour setting and is
                // followed by the formatted date.
                String expirationTextPart2 = AlarmTimes.formatClockParts(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), is24H, true) + " " + DateFormatter.format(calendar, context);

                String expirationTextPart3 = "\n\n" + context.getString(R.string.cap_PleaseDownloadLatestAppVersion);

                String expirationText = expirationTextPart1 + expirationTextPart2 + expirationTextPart3;

                MessageDialog.newMessage(expirationText).show(fragmentManager, "w");
            }
            catch (IllegalStateException e)
            {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onTaskReset()
    {
        // Stops the same service started in isStartAllowed, broadcasts the reset state and
        // releases the wake lock; onInitTask does the same.
        getActivity().stopService(new Intent(getActivity(), HiitApplication.getInstance().config.getThirdActivity()));
        sendWorkoutUpdate();
        WakeLocks.release();
    }

    @Override
    public final void onPausedUi()
    {
        // Song playback is paused before the paused state is shown and broadcast.
        SongPlaybackService.pauseSong(getActivity());
        showNotificationIfEnabled();
        sendWorkoutUpdate();
    }

    @Override
    public final void onTaskStart()
    {
        showNotificationIfEnabled();
    }

    @Override
    public final void onTaskPause()
    {
        // Broadcasts only on whole-second ticks: 5000 ms elapsed sends, 5250 ms does not.
        boolean showNew = elapsedTime % 1000 == 0;

        if (broadcastEnabled)
        {
            if (showNew)
            {
                workoutState.setWorkoutId(workout.id);
                workoutState.setTime(timeText);
                workoutState.setStageTime(stageTime);
                workoutState.setRoundNo(roundText);
                workoutState.setRoundName(stageTitle);
                workoutState.setExerciseType(stageType);
                // Both flags are sent as false here, whatever TaskStateUtils holds.
                workoutState.setPaused(false);
                workoutState.setStopped(false);
                BroadcastSender.send("com.drabedex.hiit.WORKOUT", workoutState, getActivity());
            }
        }
    }

    @Override
    public final void onInitTask()
    {
        getActivity().stopService(new Intent(getActivity(), HiitApplication.getInstance().config.getThirdActivity()));
        sendWorkoutUpdate();
        WakeLocks.release();
    }

    public abstract void onStageUpdated(int stage, int currentRound, String msg);

    /**
     * The drawer covers the workout screen, so a running workout pauses.
     */
    public final void onNavigationDrawerOpened()
    {
        if (isRunning())
            onTaskPaused();
    }

    /**
     * A workout screen that takes a back press itself returns true.
     */
    protected boolean handleBack()
    {
        return false;
    }

    public abstract void onWorkoutCompleted();

    @Override
    public final void onStagePrevious()
    {
        // The base class moves the stage first, so the broadcast carries the new stage's texts.
        super.onStagePrevious();
        sendWorkoutUpdate();
    }

    @Override
    public final void onStageNext()
    {
        super.onStageNext();
        sendWorkoutUpdate();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        ((EulaChoiceListener) getActivity()).onDecline();
        // Only activities implementing ResumeListener are told of the resume.
        if (getActivity() instanceof ResumeListener)
            ((ResumeListener) getActivity()).onResumed();
    }
}
