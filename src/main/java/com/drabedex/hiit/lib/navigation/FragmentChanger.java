/*
 * Swaps the fragment in the container with id R.id.voif_tuuDpxqtll for the one mapped to a numeric
 * menu index, recording each index in NavigationState first. Indices 2, 3 and 4 count as active
 * workout modes: entering one turns on fullscreen as the user's settings allow, and leaving one
 * restores the action bar and window and posts a FragmentRemover to stop the workout fragment. A
 * fragment already shown is kept when its class matches the index; otherwise a new instance
 * replaces it. The context must be a FragmentActivity, and an AppCompatActivity with a support
 * action bar.
 */
package com.drabedex.hiit.lib.navigation;

import com.drabedex.hiit.lib.R;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.transition.TransitionInflater;
import android.view.View;
import android.view.WindowManager;

import com.drabedex.android.app.FullscreenCallbacks;
import com.drabedex.hiit.lib.prefs.SettingsFlags;
import com.drabedex.hiit.lib.settings.AboutFragment;
import com.drabedex.hiit.lib.settings.AboutHiitFragment;
import com.drabedex.hiit.lib.settings.DemoFragment;
import com.drabedex.hiit.lib.settings.SettingsMenuFragment;
import com.drabedex.hiit.lib.settings.MoreAppsFragment;
import com.drabedex.hiit.lib.settings.ScheduleFragment;
import com.drabedex.hiit.lib.settings.ScheduleListFragment;
import com.drabedex.hiit.lib.settings.TranslateFragment;
import com.drabedex.hiit.lib.settings.WorkoutEditFragment;
import com.drabedex.hiit.lib.settings.WorkoutsListFragment;
import com.drabedex.hiit.lib.settings.errors.ConfigurationException;
import com.drabedex.hiit.lib.settings.errors.PlaybackException;
import com.drabedex.hiit.lib.settings.errors.StorageException;
import com.drabedex.hiit.lib.settings.prefs.OtherSettingsFragment;
import com.drabedex.hiit.lib.settings.prefs.TtsSettingsFragment;
import com.drabedex.hiit.lib.settings.prefs.WhistleSettingsFragment;
import com.drabedex.hiit.lib.workout.tts.TtsWorkoutFragment;
import com.drabedex.hiit.lib.workout.whistle.WhistleWorkoutFragment;
import com.drabedex.hiit.BaseActivity;

public final class FragmentChanger
{

  /**
   * Takes the context from the container, so here the container must not be null, unlike in
   * changeFragmentWithArgs. The empty Bundle means the new fragment gets no arguments.
   */
  public static void changeFragment(int menuItemIndex, View container, FragmentManager fragmentManager)
  {
    changeFragmentWithArgs(menuItemIndex, container, fragmentManager, new Bundle(), container.getContext());
  }

  /**
   * An index of -1 returns at once and leaves NavigationState untouched. Any other index is stored
   * first, so isRegularMode and the fragment lookup below see the new index, while
   * getPreviousIndex returns the one being left.
   */
  @Deprecated
  public static void changeFragmentWithArgs(int nextIndex, View container, FragmentManager fragmentManager, Bundle fragmentArgs, Context context)
  {
    if (nextIndex != -1)
    {
      NavigationState.setCurrentIndex(nextIndex);

      boolean isContainerVisible = false;

      // A null, invisible or gone container skips the fragment swap entirely.
      if (container != null && container.getVisibility() == View.VISIBLE)
      {
        isContainerVisible = true;
      }
      // Fullscreen is requested exactly when the new index is 2, 3 or 4. For example, going from 1
      // to 4 calls setFullscreen(true, ...), and going from 4 to 1 calls setFullscreen(false,
      // ...). The unconditional cast throws ClassCastException for any other kind of context.
      setFullscreen(!isRegularMode(), (FragmentActivity) context);

      // FullscreenCallbacks hear onFullscreenExited on every regular-mode change. They hear
      // onFullscreenEntered only when the hide action bar setting is on; the fullscreen window
      // setting alone does not notify them.
      if (isRegularMode())
      {
        if (context instanceof BaseActivity)
        {
          ((FragmentActivity) context).runOnUiThread(new EmptyRunnable(context));
        }
        if (context instanceof FullscreenCallbacks)
        {
          ((FullscreenCallbacks) context).onFullscreenExited();
        }
      }
      else if (SettingsFlags.isHideActionBarEnabled(context) && context instanceof FullscreenCallbacks)
      {
        ((FullscreenCallbacks) context).onFullscreenEntered();
      }

      // Uses the same set of indices as NavigationState.isActiveMode, applied to the index being
      // left.
      boolean wasActive = NavigationState.getPreviousIndex() == 2 || NavigationState.getPreviousIndex() == 4 || NavigationState.getPreviousIndex() == 3;

      // The remover runs only on a move from an active index to a regular one, for example from 4
      // to 1. A move from 4 to 3 posts nothing, and the old workout fragment is simply replaced
      // below. Activity.runOnUiThread runs the remover at once when the caller is already on the
      // UI thread, so in that case its removal commits before the replace.
      if (isRegularMode() && wasActive)
      {
        ((FragmentActivity) context).runOnUiThread(new FragmentRemover(fragmentManager));
      }

      if (isContainerVisible)
      {
        try
        {
          int currentFragmentIndex = NavigationState.getCurrentIndex();
          Fragment currentFragment = fragmentManager.findFragmentById(R.id.voif_tuuDpxqtll);

          // Every branch below checks the shown fragment's class against the current index. An
          // empty container, a mismatch or an index with no mapping throws to the catch. A
          // fragment that already matches is left as it is, and fragmentArgs are then not applied
          // to it.
          if (currentFragment == null)
          {
            throw new ConfigurationException();
          }
          else if (6 == currentFragmentIndex)
          {
            if (!(currentFragment instanceof AboutHiitFragment))
            {
              throw new ConfigurationException();
            }
          }
          else if (1 == currentFragmentIndex)
          {
            if (!(currentFragment instanceof WorkoutsListFragment))
            {
              throw new ConfigurationException();
            }
          }
          else if (4 == currentFragmentIndex)
          {
            if (!(currentFragment instanceof TtsWorkoutFragment))
            {
              throw new ConfigurationException();
            }
          }
          else if (3 == currentFragmentIndex)
          {
            if (!(currentFragment instanceof WhistleWorkoutFragment))
            {
              throw new ConfigurationException();
            }
          }
          else if (currentFragmentIndex == 0)
          {
            if (!(currentFragment instanceof ScheduleListFragment))
            {
              throw new ConfigurationException();
            }
          }
          else if (7 == currentFragmentIndex)
          {
            if (!(currentFragment instanceof WorkoutEditFragment))
            {
              throw new ConfigurationException();
            }
          }
          else if (11 == currentFragmentIndex)
          {
            if (!(currentFragment instanceof TtsSettingsFragment))
            {
              throw new ConfigurationException();
            }
          }
          else if (12 == currentFragmentIndex)
          {
            if (!(currentFragment instanceof WhistleSettingsFragment))
            {
              throw new ConfigurationException();
            }
          }
          else if (13 == currentFragmentIndex)
          {
            if (!(currentFragment instanceof OtherSettingsFragment))
            {
              throw new ConfigurationException();
            }
          }
          else if (8 == currentFragmentIndex)
          {
            if (!(currentFragment instanceof ScheduleFragment))
            {
              throw new ConfigurationException();
            }
          }
          else if (9 == currentFragmentIndex)
          {
            if (!(currentFragment instanceof DemoFragment))
            {
              throw new ConfigurationException();
            }
          }
          else if (10 == currentFragmentIndex)
          {
            if (!(currentFragment instanceof AboutFragment))
            {
              throw new ConfigurationException();
            }
          }
          else if (14 == currentFragmentIndex)
          {
            if (!(currentFragment instanceof MoreAppsFragment))
            {
              throw new ConfigurationException();
            }
          }
          else if (16 == currentFragmentIndex)
          {
            if (!(currentFragment instanceof TranslateFragment))
            {
              throw new ConfigurationException();
            }
          }
          else if (17 == currentFragmentIndex)
          {
            if (!(currentFragment instanceof SettingsMenuFragment))
            {
              throw new ConfigurationException();
            }
          }
          else
          {
            throw new ConfigurationException();
          }
        }
        catch (ConfigurationException e)
        {
          // The shown fragment does not match the current index, so a new one is created
          try
          {
            Fragment fragment;

            // This mapping must list the same index and class pairs as the check above. If an
            // index is added to only one of them, its fragment is either rebuilt on every call or
            // never built.
            int currentIndex = NavigationState.getCurrentIndex();
            if (6 == currentIndex)
            {
              fragment = new AboutHiitFragment();
            }
            else if (1 == currentIndex)
            {
              fragment = new WorkoutsListFragment();
            }
            else if (3 == currentIndex)
            {
              fragment = new WhistleWorkoutFragment();
            }
            else if (4 == currentIndex)
            {
              fragment = new TtsWorkoutFragment();
            }
            else if (currentIndex == 0)
            {
              fragment = new ScheduleListFragment();
            }
            else if (7 == currentIndex)
            {
              fragment = new WorkoutEditFragment();
            }
            else if (11 == currentIndex)
            {
              fragment = new TtsSettingsFragment();
            }
            else if (12 == currentIndex)
            {
              fragment = new WhistleSettingsFragment();
            }
            else if (13 == currentIndex)
            {
              fragment = new OtherSettingsFragment();
            }
            else if (8 == currentIndex)
            {
              fragment = new ScheduleFragment();
            }
            else if (9 == currentIndex)
            {
              fragment = new DemoFragment();
            }
            else if (10 == currentIndex)
            {
              fragment = new AboutFragment();
            }
            else if (14 == currentIndex)
            {
              fragment = new MoreAppsFragment();
            }
            else if (16 == currentIndex)
            {
              fragment = new TranslateFragment();
            }
            else if (17 == currentIndex)
            {
              fragment = new SettingsMenuFragment();
            }
            else
            {
              // Indices with no mapped class, such as 2, 5 or 15, end up here. The catch below
              // prints the trace and nothing is committed, so the container keeps its current
              // fragment.
              throw new PlaybackException();
            }

            // Arguments are set only when the bundle has entries, so changeFragment and
            // changeFragmentFor leave the new fragment's arguments null.
            if (fragmentArgs.size() != 0)
            {
              fragment.setArguments(fragmentArgs);
            }

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The four animations are given in the order enter, exit, pop enter, pop exit.
            transaction.setCustomAnimations(R.anim.activity_open_enter, R.anim.activity_open_exit, R.anim.activity_close_enter, R.anim.activity_close_exit);
            // Replaced fragments are not put on the back stack, so the back button does not return
            // to them.
            transaction.disallowAddToBackStack();
            transaction.replace(R.id.voif_tuuDpxqtll, fragment);
            // Only the settings-style screens 10, 11, 12, 13, 14, 16 and 17 also get a slide_top
            // enter transition, and only on API 21 and above. Every other screen uses just the
            // custom animations.
            if (NavigationState.getCurrentIndex() == 17 || NavigationState.getCurrentIndex() == 11 || NavigationState.getCurrentIndex() == 12 || NavigationState.getCurrentIndex() == 13 || NavigationState.getCurrentIndex() == 10 || NavigationState.getCurrentIndex() == 16 || NavigationState.getCurrentIndex() == 14)
            {
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
              {
                fragment.setEnterTransition(TransitionInflater.from((FragmentActivity) context).inflateTransition(android.R.transition.slide_top));
              }
            }
            try
            {
              // commit throws IllegalStateException once the activity has saved its state. The
              // catch prints it, and the swap is dropped while NavigationState already holds the
              // new index.
              transaction.commit();
            }
            catch (IllegalStateException e1)
            {
              e1.printStackTrace();
            }
          }
          catch (PlaybackException e1)
          {
            e1.printStackTrace();
          }
        }
      }
      else
      {
        Intent intent = new Intent();
        try
        {
          throw new StorageException();
        }
        catch (StorageException e)
        {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * Returns true unless the current index is 2, 3 or 4, the opposite of
   * NavigationState.isCurrentActive(). Because it reads the stored index, it reflects the new
   * screen only after setCurrentIndex has run.
   */
  private static boolean isRegularMode()
  {
    return NavigationState.getCurrentIndex() != 2 && NavigationState.getCurrentIndex() != 4 && NavigationState.getCurrentIndex() != 3;
  }

  /**
   * The fragment must be attached to an activity, because getActivity() is dereferenced to find
   * the container. The transaction goes through the FragmentManager the fragment itself belongs
   * to.
   */
  public static void changeFragmentFor(int menuItemIndex, Fragment context)
  {
    changeFragmentWithArgs(menuItemIndex, context.getActivity().findViewById(R.id.voif_tuuDpxqtll),
                           context.getFragmentManager(), new Bundle(), context.getActivity());
  }

  /**
   * The activity must be an AppCompatActivity with a support action bar. Entering fullscreen hides
   * the bar only when the hide action bar setting is on and sets window flags only when the
   * fullscreen setting is on. Leaving always restores both.
   */
  public static void setFullscreen(boolean fullscreen, FragmentActivity context)
  {
    if (fullscreen)
    {
      if (SettingsFlags.isHideActionBarEnabled(context))
      {
        ((AppCompatActivity) context).getSupportActionBar().hide();
      }

      if (SettingsFlags.isFullscreenEnabled(context))
      {
        // Clearing FLAG_FORCE_NOT_FULLSCREEN is needed because, while set, it overrides
        // FLAG_FULLSCREEN and keeps the status bar showing. The else branch below sets it when
        // leaving fullscreen.
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
      }
    }
    else
    {
      ((AppCompatActivity) context).getSupportActionBar().show();
      // The flags are set in the reverse pairing of the branch above, so the status bar comes back
      // even if FLAG_FULLSCREEN had been set elsewhere.
      context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
      context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
  }
}
