/*
 * Routes the outcome of confirmation dialogs, matched by their fragment tag, to the action each
 * dialog confirms, and reacts to the update download that one of them starts. UpdateNotifier shows
 * the dialogs tagged "g" and "h" and stores the offered version in its static latestUpdate, which
 * the "h" branch reads. The "h" branch then passes this handler to a DownloadTask, so
 * onDownloadFinished or onDownloadFailed is called back later. Most branches act only on a
 * positive result and then look up the visible fragment to refresh it. An unknown tag throws
 * IllegalArgumentException.
 */
package com.drabedex.hiit.lib.update;

import com.drabedex.hiit.lib.R;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.DialogFragment;
import android.widget.Toast;

import com.drabedex.download.DownloadListener;
import com.drabedex.download.DownloadTask;
import com.drabedex.hiit.lib.application.PrefKeys;
import com.drabedex.hiit.lib.voice.prompts.PlaylistBuilder;
import com.drabedex.hiit.lib.audio.AudioLoadTask;
import com.drabedex.hiit.lib.backup.tasks.ExportTask;
import com.drabedex.hiit.lib.backup.tasks.ImportTask;
import com.drabedex.hiit.lib.database.hiit.HiitDao;
import com.drabedex.hiit.lib.database.schedule.ScheduleDao;
import com.drabedex.hiit.lib.prefs.SettingsManager;
import com.drabedex.hiit.lib.reminder.ReminderScheduler;
import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.hiit.lib.settings.AbstractWorkoutFragment;
import com.drabedex.hiit.lib.settings.WorkoutEditFragment;
import com.drabedex.hiit.lib.settings.WorkoutsListFragment;
import com.drabedex.hiit.lib.dialogs.MessageDialog;
import com.drabedex.hiit.lib.dialogs.PermissionDialog;
import com.drabedex.hiit.lib.navigation.FragmentChanger;
import com.drabedex.hiit.lib.navigation.NavigationState;
import com.drabedex.hiit.lib.settings.prefs.TtsSettingsFragment;
import com.drabedex.hiit.lib.workout.whistle.WhistleListener;
import com.drabedex.task.countdown.voice.sound.callbacks.TtsGeneratorActions;
import com.drabedex.utils.array.ArrayUtils;
import com.drabedex.utils.changelog.VersionChecker;
import com.drabedex.utils.changelog.VersionInfo;
import com.drabedex.utils.changelog.VersionNotFoundException;
import com.drabedex.utils.system.android.SystemHelper;
import com.drabedex.utils.system.android.activity.MediaPlayerHandlerActivity;
import com.drabedex.utils.system.android.fragment.dialog.DialogResultListener;
import com.drabedex.utils.system.android.permission.PermissionDeniedListener;

import java.io.File;
import java.util.Locale;

public final class DialogResultHandler implements DownloadListener, DialogResultListener
{
  /**
   * The host activity. It serves as context and for fragment lookups, and in the "u" branch it is
   * cast to MediaPlayerHandlerActivity.
   */
  private FragmentActivity activity;
  public DialogResultHandler(FragmentActivity aActivity)
  {
    activity = aActivity;
  }

  @Override
  public final void onDownloadFailed()
  {
    // Shows the failure text in a MessageDialog tagged "s".
    MessageDialog.newMessage(LocalizedStrings.getString(R.string.appVersionUtils_DownloadingLatestAppVersionFailed, activity)).show(activity.getSupportFragmentManager(), "s");
  }

  @Override
  public final void onDownloadFinished(String pathToApkFile)
  {
    // Hands the downloaded file to the system installer by viewing it with the APK MIME type. The
    // path comes from the DownloadTask started in the "h" branch.
    Intent promptInstall = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(pathToApkFile)), "application/vnd.android.package-archive");
    activity.startActivity(promptInstall);
  }

  @Override
  public final void onDialogResult(boolean result, DialogFragment dialog)
  {
    // Tags are compared in order against constants. Each tag is the one given to show() by whoever
    // opened the dialog, for example "g" and "h" from UpdateNotifier.onUpdateAvailable.
    if ("b".equals(dialog.getTag()))
    {
      if (result)
      {
        // "b" runs an export and "c" an import, each only when confirmed. A negative result
        // changes nothing.
        new ExportTask(activity).execute();
      }
    }
    else if ("c".equals(dialog.getTag()))
    {
      if (result)
      {
        new ImportTask(activity).execute();
      }
    }
    else if ("u".equals(dialog.getTag()))
    {
      if (result)
      {
        // Audio is reloaded only if the fragment in R.id.voif_tuuDpxqtll implements
        // WhistleListener. The activity must then be a MediaPlayerHandlerActivity, or the cast
        // below throws ClassCastException.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.voif_tuuDpxqtll);
        if (fragment instanceof WhistleListener)
        {
          MediaPlayer player = ((MediaPlayerHandlerActivity)activity).getMediaPlayer();
          new AudioLoadTask(player, (WhistleListener)fragment, activity).execute();
        }
      }
    }
    else if ("g".equals(dialog.getTag()))
    {
      if (result)
      {
        try
        {
          // Tries the store app's market scheme first. If starting it throws, for example
          // ActivityNotFoundException when no store app is installed, the same package id is
          // opened as a store web page instead.
          Uri marketUri = Uri.parse("market://details?id=" + activity.getPackageName());
          Intent goMarket = new Intent(Intent.ACTION_VIEW, marketUri);
          activity.startActivity(goMarket);
        }
        catch (Exception e)
        {
          Uri marketUri = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName());
          Intent goMarket = new Intent(Intent.ACTION_VIEW, marketUri);
          activity.startActivity(goMarket);
        }
      }
    }
    else if ("h".equals(dialog.getTag()))
    {
      if (result)
      {
        try
        {
          // Prefers the version kept in memory by UpdateNotifier.onUpdateAvailable. If that static
          // is null, for example after a process restart, the saved version is loaded instead. A
          // VersionNotFoundException from that load is shown as a toast.
          VersionInfo currentVersion =
              UpdateNotifier.latestUpdate != null ?
              UpdateNotifier.latestUpdate :
              VersionChecker.loadSavedVersion(activity);

          // Passing this as the listener makes onDownloadFinished or onDownloadFailed run when the
          // download ends.
          new DownloadTask(
            currentVersion.url,
            LocalizedStrings.getString(R.string.appVersionUtils_DownloadingLatestAppVersion, activity),
            this,
            activity).execute();
        }
        catch (VersionNotFoundException e)
        {
          e.printStackTrace();
          Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
        }
      }
    }
    else if ("l".equals(dialog.getTag()))
    {
      if (result)
      {
        // "l" clears all workouts. Every schedule is deleted, the list is refreshed and the next
        // reminder is rescheduled against the now empty data.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.voif_tuuDpxqtll);
        if (fragment instanceof WorkoutsListFragment)
        {
          WorkoutsListFragment workoutsList = (WorkoutsListFragment)fragment;
          HiitDao hiitDao = new HiitDao(workoutsList.getActivity());
          hiitDao.openWritable();
          // A null where clause deletes every row of table hiit. Each DAO is closed through its
          // helper right after use.
          hiitDao.database.delete("hiit", null, null);
          hiitDao.helper.close();
          ScheduleDao scheduleDao = new ScheduleDao(workoutsList.getActivity());
          scheduleDao.openWritable();
          scheduleDao.deleteAll();
          scheduleDao.helper.close();
          workoutsList.showAddButton();
          workoutsList.reloadWorkouts();
          ReminderScheduler.scheduleNextReminder(workoutsList.getActivity());
        }
      }
    }
    else if ("m".equals(dialog.getTag()))
    {
      if (result)
      {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.voif_tuuDpxqtll);
        if (fragment instanceof WorkoutsListFragment)
        {
          WorkoutsListFragment workoutsList = (WorkoutsListFragment)fragment;
          // "m" deletes only the rows selected in the list adapter, then refreshes the list and
          // reminders as "l" does.
          workoutsList.adapter.deleteSelected(workoutsList.getActivity().getApplicationContext());
          workoutsList.showAddButton();
          workoutsList.reloadWorkouts();
          ReminderScheduler.scheduleNextReminder(workoutsList.getActivity());
        }
      }
    }
    else if ("aa".equals(dialog.getTag()))
    {
      // Here the negative button is the one that acts: a false result opens the system settings
      // through SystemHelper.
      if (!result)
      {
        SystemHelper.openSettings(activity);
      }
    }
    else if ("ab".equals(dialog.getTag()))
    {
      if (result)
      {
        // The link to open is itself a localized string resource, so each locale can point
        // somewhere else.
        Uri uri = Uri.parse(LocalizedStrings.getString(
            R.string.cfafotupvAtf_TkrwglspwlLzyo,
            activity));

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
      }
    }
    else if ("ae".equals(dialog.getTag()))
    {
      if (result)
      {
        // Both resets run, resetAll before resetDefault. The visible fragment then reloads its
        // texts. If it generates speech, the countdown playlist is rebuilt and generated with new
        // Locale("en").
        SettingsManager.resetAll(activity);
        SettingsManager.resetDefault(activity);

        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.voif_tuuDpxqtll);
        if (fragment instanceof TtsSettingsFragment)
        {
          ((TtsSettingsFragment)fragment).updateTexts();
        }

        if (fragment instanceof TtsGeneratorActions)
        {
          TtsGeneratorActions ttsSettingsGeneratorActions = (TtsGeneratorActions)fragment;
          ttsSettingsGeneratorActions.generate(new PlaylistBuilder(activity).createCountdown(activity), new Locale("en"));
        }
      }
    }
    else if ("ag".equals(dialog.getTag()))
    {
      if (result)
      {
        // "ag" does the same reset. It builds the playlist only from the count and minute sequence
        // keys and calls generate without a locale.
        SettingsManager.resetAll(activity);
        SettingsManager.resetDefault(activity);

        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.voif_tuuDpxqtll);
        if (fragment instanceof TtsSettingsFragment)
        {
          ((TtsSettingsFragment)fragment).updateTexts();
        }

        if (fragment instanceof TtsGeneratorActions)
        {
          TtsGeneratorActions ttsSettingsGeneratorActions = (TtsGeneratorActions)fragment;
          String[] keys = ArrayUtils.concat(PrefKeys.SequenceKeys.countKeys, PrefKeys.SequenceKeys.minuteKeys);
          PlaylistBuilder playlistBuilder = new PlaylistBuilder(keys, activity);

          ttsSettingsGeneratorActions.generate(playlistBuilder.createCountdown(activity));
        }
      }
    }
    else if ("ai".equals(dialog.getTag()))
    {
      if (result)
      {
        // Opens the developer options screen
        try
        {
          // FLAG_ACTIVITY_NO_HISTORY keeps the developer settings screen off the back stack. If
          // starting it throws, the general settings open instead.
          Intent intent2 = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
          intent2.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
          activity.startActivity(intent2);
        }
        catch (Exception e)
        {
          SystemHelper.openSettings(activity);
        }
      }
    } else if("aj".equals(dialog.getTag()))
    {
      if(result)
      {
        // "aj" stops the workout fragment's running task and navigates away. It goes to screen
        // index 0 when NavigationState reports 0 as the previous index, otherwise to index 1.
        Fragment fragment = findContentFragment();
        if(fragment instanceof AbstractWorkoutFragment)
        {
          AbstractWorkoutFragment abstractWorkoutFragment = (AbstractWorkoutFragment)fragment;
          abstractWorkoutFragment.onTaskStopped();
          if (NavigationState.getPreviousIndex() == 0)
          {
            FragmentChanger.changeFragment(0, abstractWorkoutFragment.getActivity().findViewById(R.id.voif_tuuDpxqtll), abstractWorkoutFragment.
                getActivity().getSupportFragmentManager());
          }
          else
          {
            FragmentChanger.changeFragment(1, abstractWorkoutFragment.getActivity().findViewById(R.id.voif_tuuDpxqtll), abstractWorkoutFragment.
                getActivity().getSupportFragmentManager());
          }
        }
      }
    } else if("ak".equals(dialog.getTag()))
    {
      if(result)
      {
        // The workout id comes in the dialog arguments, and nothing happens without it. Schedules
        // for that workout are deleted before the workout itself. The toast reports whether
        // deleteById removed any row.
        if(dialog.getArguments() != null && dialog.getArguments().containsKey(PrefKeys.KEY_WORKOUT_ID))
        {
          long workoutId = dialog.getArguments().getLong(PrefKeys.KEY_WORKOUT_ID);
          ScheduleDao scheduleDao = new ScheduleDao(activity);
          scheduleDao.openWritable();
          scheduleDao.deleteByHiitId(workoutId);
          scheduleDao.helper.close();
          HiitDao hiitDao = new HiitDao(activity);
          hiitDao.openWritable();
          if(hiitDao.deleteById(workoutId) > 0)
            Toast.makeText(activity, LocalizedStrings.getString(R.string.vggHeqnDvqmdttbfwWakDmfakph, activity), Toast.LENGTH_SHORT).show();
          else
            Toast.makeText(activity, LocalizedStrings.getString(R.string.vggHeqnDvqmdttbfwWakjbDacpxuo, activity), Toast.LENGTH_SHORT).show();
          hiitDao.helper.close();

          // Only a WorkoutEditFragment is closed with a refresh; any other fragment stays as it
          // is.
          Fragment fragment = findContentFragment();
          if(fragment instanceof WorkoutEditFragment)
            ((WorkoutEditFragment)fragment).finishWithRefresh();
        }
      }
    } else if("an".equals(dialog.getTag()))
    {
      if(result)
      {
        // Opens the URL given in the arguments. A failure to start a viewer, such as no app
        // handling that scheme, is only logged.
        if(dialog.getArguments() != null && dialog.getArguments().containsKey(PrefKeys.keyUrl))
        {
          try
          {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(dialog.getArguments().getString(PrefKeys.keyUrl)));
            activity.startActivity(intent);
          }
          catch(Exception e)
          {
            e.printStackTrace();
          }
        }
      }
    }
    else if("ap".equals(dialog.getTag()))
    {
      if(result)
      {
        if(dialog.getArguments() != null && dialog.getArguments().containsKey(PermissionDialog.keyPermission))
        {
          // "ap" reports the denied permission to the fragment in
          // R.id.bstlevao_zxxpr_cjmWgnsiqkdLydt. Only if that fragment is not a
          // PermissionDeniedListener is the content fragment tried, so at most one listener is
          // told.
          Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.bstlevao_zxxpr_cjmWgnsiqkdLydt);
          boolean needToCheckFragment=false;
          if(fragment instanceof PermissionDeniedListener)
            ((PermissionDeniedListener)fragment).onPermissionDenied(dialog.getArguments().getString(PermissionDialog.keyPermission));
          else
            needToCheckFragment=true;

          if(needToCheckFragment)
          {
            fragment = findContentFragment();
            if(fragment instanceof PermissionDeniedListener)
              ((PermissionDeniedListener)fragment).onPermissionDenied(dialog.getArguments().getString(PermissionDialog.keyPermission));
          }
        }
      }
    }
    else
      throw new IllegalArgumentException("Activity " + getClass().toString() + " must implement OnDialogResultListener for tag " + dialog.getTag());
  }

  /**
   * Does the same lookup as ActivityHelper.getCurrentFragment. Returns null when neither container
   * holds a fragment.
   */
  private Fragment findContentFragment()
  {
    Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.voif_tuuDpxqtll);
    if(fragment == null)
      fragment = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    return fragment;
  }
}
