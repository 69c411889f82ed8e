/*
 * Runs a countdown split into stages, with one ViewPager page per stage and start, pause, stop,
 * previous and next buttons. A subclass supplies the pager adapter, the TaskStages with their
 * durations, and the stage and reset hooks. The fragment keeps the 1-based stage and the time
 * elapsed before and within it, and it drives ticks by posting tickRunnable on its Handler. The
 * paused and stopped flags are mirrored into the "task_state" shared preferences. onCreate must
 * run before initViews, and initViews before onResume, because onResume wires the buttons that
 * initViews finds.
 */
package com.drabedex.task.countdown;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;

import com.drabedex.task.countdown.phone.PhoneCallListener;
import com.drabedex.task.countdown.view.CountdownCallbacks;
import com.drabedex.task.countdown.view.NoSwipeViewPager;

public abstract class CountdownTaskFragment extends Fragment implements TaskStateListener
{
  /**
   * Stages are 1-based; the matching pager page and adapter fragment index is stage - 1.
   */
  public int stage = 1;
  /**
   * Holds the sum of the durations of the stages before the current one, as computed by
   * updateElapsed.
   */
  public long elapsedTime = 0L;
  protected long stageElapsed = 0L;
  /**
   * Set to 250 in onCreate; startCountdown waits this long before the first tick.
   */
  protected long pageDelay;
  public Handler handler;
  public long totalStageTime = 0L;
  protected NoSwipeViewPager pager;
  protected CountdownFragmentPagerAdapter pagerAdapter;
  View prevButton;
  View nextButton;
  View startButton;
  private View pauseButton;
  private View stopButton;
  boolean rewinding;
  boolean repeating;
  public TelephonyManager telephonyManager;
  public PhoneCallListener callStateListener;
  private boolean paused;
  private boolean stopped;
  /**
   * The repeat and rewind delays both start at initialDelay. RewindRunnable shortens rewindDelay
   * by 2 per step, down to minDelay, and releasing the button restores initialDelay.
   */
  final int initialDelay = 100;
  final int minDelay = 30;
  int delay = initialDelay;
  int rewindDelay = initialDelay;

  public void onCreate(Bundle savedInstanceState)
  {
    // Needs an attached activity, because both save calls read its shared preferences. The task
    // starts out stopped and not paused.
    super.onCreate(savedInstanceState);
    this.handler  = new Handler();
    this.pageDelay = 250L;
    savePaused(false);
    saveStopped(true);
  }

  public abstract CountdownFragmentPagerAdapter createPagerAdapter();

  public void initViews(ViewGroup viewgroup)
  {
    // Every view looked up here is required, and a missing one throws a RuntimeException at once.
    this.pager = ((NoSwipeViewPager) viewgroup.findViewById(R.id.task_pager));
    if (this.pager == null)
      throw new RuntimeException("Layout must contain ViewPager with \"@id/task_pager\"");
    this.pagerAdapter = createPagerAdapter();
    this.pager.setAdapter(this.pagerAdapter);
    this.pager.setOnPageChangeListener(new PageChangeListener(this));
    setPagerItem(0);
    this.prevButton = viewgroup.findViewById(R.id.task_btnPrevious);
    if (this.prevButton == null)
      throw new RuntimeException("Layout must contain ViewPager with \"@id/task_btnPrevious\"");
    this.startButton = viewgroup.findViewById(R.id.task_btnStart);
    if (this.startButton == null)
      throw new RuntimeException("Layout must contain ViewPager with \"@id/task_btnStart\"");
    this.pauseButton = viewgroup.findViewById(R.id.task_btnPause);
    if (this.pauseButton == null)
      throw new RuntimeException("Layout must contain ViewPager with \"@id/task_btnPause\"");
    this.stopButton = viewgroup.findViewById(R.id.task_btnStop);
    if (this.stopButton == null)
      throw new RuntimeException("Layout must contain ViewPager with \"@id/task_btnStop\"");
    this.nextButton = viewgroup.findViewById(R.id.task_btnNext);
    if (this.nextButton == null)
    {
      throw new RuntimeException("Layout must contain ViewPager with \"@id/task_btnNext\"");
    }
    // At stage 1 there is no earlier page, so previous starts disabled; a single-stage task hides
    // both step buttons.
    if (this.stage == 1) {
      this.prevButton.setEnabled(false);
    }
    if (getStages().getStageCount() == 1) {
      this.prevButton.setVisibility(View.GONE);
      this.nextButton.setVisibility(View.GONE);
    }
  }

  /**
   * Example: with durations {60000, 30000, 45000}, stage 3 sums the first two to give 90000. Stage
   * 1 or lower gives 0.
   */
  protected final void updateElapsed()
  {
    TaskStages stages = getStages();
    int stage = this.stage;
    long newElapsed;

    if (stage <= 1) {
      newElapsed = 0L;
    } else {
      int totalElapsed = 0;
      for (int i = 0; i < stage - 1; i++) {
        totalElapsed = (int)(totalElapsed + stages.stageDurations[i]);
      }
      newElapsed = totalElapsed;
    }
    this.elapsedTime = newElapsed;
  }

  /**
   * Pushes stageElapsed to the current stage's page, if that page implements CountdownCallbacks.
   */
  protected final void updateCurrentFragment()
  {
    Fragment frag = this.pagerAdapter.getFragment(this.stage - 1);
    if ((frag instanceof CountdownCallbacks)) {
      CountdownCallbacks counterFrag = (CountdownCallbacks)frag;
      if (counterFrag != null)
        counterFrag.onTimeUpdate(this.stageElapsed);
    }
  }

  protected final void showStartButton()
  {
    if ((this.startButton != null) && (this.pauseButton != null)) {
      this.startButton.setVisibility(View.VISIBLE);
      this.pauseButton.setVisibility(View.GONE);
    }
  }

  /**
   * Shows pause if start was visible, and shows start otherwise.
   */
  private void toggleStartPauseButtons() {
    if (this.startButton.getVisibility() == View.VISIBLE) {
      this.startButton.setVisibility(View.GONE);
      this.pauseButton.setVisibility(View.VISIBLE);
    } else {
      this.startButton.setVisibility(View.VISIBLE);
      this.pauseButton.setVisibility(View.GONE);
    }
  }

  public abstract boolean isStartAllowed();

  private View.OnClickListener startPauseListener = new StartPauseClickListener(this);

  protected static void onStartRequested()
  {
  }

  /**
   * Does nothing unless the subclass allows a start. Otherwise it clears both flags, refreshes the
   * page and schedules the first tick after pageDelay.
   */
  public final void startCountdown() {
    if (isStartAllowed()) {
      toggleStartPauseButtons();
      savePaused(false);
      saveStopped(false);
      updateCurrentFragment();
      this.handler.postDelayed(this.tickRunnable, this.pageDelay);
    }
  }

  public abstract void onTaskReset();

  public void onTaskStart()
  {
  }

  public void onTaskPause()
  {
  }

  /**
   * Listeners are detached here and reattached in onResume, in both cases only while
   * isFragmentActive holds. The button fields must already be set by initViews.
   */
  public void onPause()
  {
    super.onPause();
    if(isFragmentActive())
    {
      this.prevButton.setOnClickListener(null);
      this.prevButton.setOnLongClickListener(null);
      this.prevButton.setOnTouchListener(null);

      this.startButton.setOnClickListener(null);

      this.pauseButton.setOnClickListener(null);

      this.stopButton.setOnClickListener(null);

      this.nextButton.setOnClickListener(null);
      this.nextButton.setOnLongClickListener(null);
      this.nextButton.setOnTouchListener(null);
    }
  }

  public void onResume()
  {
    super.onResume();
    if(isFragmentActive()) {
      this.prevButton.setOnClickListener(prevClickListener);
      this.prevButton.setOnLongClickListener(prevLongClickListener);
      this.prevButton.setOnTouchListener(prevTouchListener);

      this.startButton.setOnClickListener(startPauseListener);

      this.pauseButton.setOnClickListener(pauseClickListener);

      this.stopButton.setOnClickListener(stopClickListener);

      this.nextButton.setOnClickListener(nextClickListener);
      this.nextButton.setOnLongClickListener(nextLongClickListener);
      this.nextButton.setOnTouchListener(nextTouchListener);
    }
  }

  /**
   * Skips the page change once the child fragment manager has saved its state or the fragment is
   * no longer active, so late calls leave the pager as it is.
   */
  public final void setPagerItem(int i)
  {
    if (!getChildFragmentManager().isStateSaved()) {
      if (isFragmentActive())
        this.pager.setCurrentItem(i);
    }
  }

  public abstract void onStageChanged();

  /**
   * Restarts the current stage: its own elapsed time goes to 0 and elapsedTime is recomputed. A
   * NullPointerException from the subclass hook is logged, not thrown.
   */
  void onStageDone()
  {
    this.stageElapsed = 0L;
    updateElapsed();
    try
    {
      onStageChanged();
    } catch (NullPointerException e) {
      e.printStackTrace();
    }
  }

  // Switches to the stage whose accumulated duration covers the elapsed time.
  boolean updateStageFromElapsed()
  {
    // Example: durations {60000, 30000} and elapsed 70000 give sums of 60000 and then 90000, so
    // the stage becomes 2. Elapsed 60000 stays in stage 1 because the test is >=, and elapsed past
    // the total falls back to stage 1. Returns false when the stage is unchanged or there is no
    // pager.
    boolean changed = true;
    TaskStages stages = getStages();
    long elapsed = this.elapsedTime;
    long durationSum = 0L;
    int index = 0;
    int newStage;
    while (true) {
      if (index >= stages.stageDurations.length) {
        newStage = 1;
        break;
      }
      durationSum += stages.stageDurations[index];
      if (durationSum >= elapsed) {
        newStage = index + 1;
        break;
      }
      index++;
    }
    if (this.stage != newStage && this.pager != null) {
      this.stageElapsed = 0L;
      this.stage = newStage;
      setPagerItem(this.stage - 1);
    } else {
      changed = false;
    }
    return changed;
  }

  public abstract TaskStages getStages();

  /**
   * wasStopped is read before saveStopped(true). A first stop restarts only the current stage
   * through onStageDone, while a stop issued when already stopped resets to stage 1 and clears all
   * elapsed time. The current page, if it implements CountdownCallbacks, gets onFinish first.
   */
  public final void onTaskStopped()
  {
    boolean wasStopped = this.stopped;
    savePaused(false);
    saveStopped(true);
    this.handler.removeCallbacks(this.tickRunnable);
    showStartButton();
    if (this.startButton != null) {
      this.startButton.setEnabled(true);
    }

    // Pager and fragment state errors from these steps are logged, so the reset still reaches
    // onTaskReset.
    try {
      if ((this.pagerAdapter != null) && ((this.pagerAdapter.getFragment(this.stage - 1) instanceof CountdownCallbacks))) {
        CountdownCallbacks counterFrag = (CountdownCallbacks)this.pagerAdapter.getFragment(this.stage - 1);
        if (counterFrag != null) {
          counterFrag.onFinish();
        }
      }
      if (wasStopped) {
        this.stageElapsed = 0L;
        this.stage = 1;
        this.elapsedTime = 0L;
        if ((this.pager != null) && (isFragmentActive())) {
          setPagerItem(this.stage - 1);
        }
        if (this.nextButton != null) {
          this.nextButton.setEnabled(true);
        }
        try
        {
          onStageChanged();
        } catch (NullPointerException e) {
          e.printStackTrace();
        }
      } else {
        onStageDone();
      }
    } catch (IllegalStateException e) {
      e.printStackTrace();
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    }
    onTaskReset();
  }

  /**
   * The buttons swap only when the task was running, so pausing twice does not bring start back;
   * removing tickRunnable stops the ticks.
   */
  public final void onTaskPaused()
  {
    if (isRunning()) {
      toggleStartPauseButtons();
    }
    savePaused(true);
    saveStopped(false);
    this.handler.removeCallbacks(this.tickRunnable);
    onPausedUi();
  }

  public abstract void onPausedUi();

  public abstract void onInitTask();

  /**
   * Moves forward one stage but never past the last. onStageChanged runs before the pager moves,
   * and pager errors are logged.
   */
  public final void nextStage()
  {
    if (this.stage < getStages().getStageCount()) {
      this.stage += 1;
      this.stageElapsed = 0L;
      updateElapsed();
      onStageChanged();
      try {
        setPagerItem(this.stage - 1);
      } catch (IllegalArgumentException e) {
        e.printStackTrace();
      } catch (IllegalStateException e) {
        e.printStackTrace();
      }
      onStageNext();
    }
  }

  public void onStageNext()
  {
  }

  /**
   * Mirrors nextStage, never going below stage 1.
   */
  public final void previousStage() {
    if (this.stage > 1) {
      this.stage -= 1;
      this.stageElapsed = 0L;
      updateElapsed();
      onStageChanged();
      try
      {
        setPagerItem(this.stage - 1);
      } catch (IllegalArgumentException e) {
        e.printStackTrace();
      } catch (IllegalStateException e) {
        e.printStackTrace();
      }
      onStagePrevious();
    }
  }

  public void onStagePrevious()
  {
  }

  /**
   * Marks the long press on next, so its release stops the repeats.
   */
  final void startRepeating()
  {
    this.repeating = true;
  }

  /**
   * Shortens the repeat delay by 2 per call; stopRepeating puts it back to initialDelay.
   */
  final void speedUp()
  {
    this.delay -= 2;
  }

  final void stopRepeating()
  {
    this.repeating = false;
    this.delay = initialDelay;
  }

  /**
   * Cached pages and the adapter link are dropped before the final stop. Listening to none stops
   * the call-state callbacks.
   */
  public void onDestroy()
  {
    if (this.pagerAdapter != null) {
      this.pagerAdapter.fragments.clear();
    }

    if (this.pager != null) {
      this.pager.setAdapter(null);
    }

    onTaskStopped();
    if (this.handler != null) {
      this.handler.removeCallbacks(this.tickRunnable);
    }
    if (this.telephonyManager != null) {
      this.telephonyManager.listen(this.callStateListener, PhoneStateListener.LISTEN_NONE);
    }
    super.onDestroy();
  }
  
  protected Runnable tickRunnable = new CountdownTicker(
      this);
  private View.OnClickListener pauseClickListener = new PauseClickListener(
      this);
  private View.OnClickListener stopClickListener = new StopClickListener(
      this);
  private View.OnClickListener nextClickListener = new NextClickListener(
      this);
  private View.OnTouchListener nextTouchListener = new RepeatTouchListener(this);
  private View.OnLongClickListener nextLongClickListener = new LongPressListener(
      this);

  Runnable repeatRunnable = new RepeatRunnable(this);
  private View.OnClickListener prevClickListener = new PrevClickListener(this);
  private View.OnTouchListener prevTouchListener = new PrevTouchListener(this);
  private View.OnLongClickListener prevLongClickListener = new PrevLongClickListener(
      this);
  Runnable rewindRunnable = new RewindRunnable(this);

  /**
   * The fragment counts as inactive when there is no activity, the activity is finishing, or the
   * fragment is being removed. From API 17, where isDestroyed exists, a destroyed activity also
   * counts as inactive.
   */
  public final boolean isFragmentActive() {
    boolean isActive;
    if (Build.VERSION.SDK_INT >= 17) {
      if ((getActivity() == null) || (getActivity().isFinishing()) || (getActivity().isDestroyed()) || (isRemoving()))
        isActive = false;
      else
        isActive = true;
    }
    else if ((getActivity() == null) || (getActivity().isFinishing()) || (isRemoving()))
      isActive = false;
    else {
      isActive = true;
    }
    return isActive;
  }

  /**
   * Keeps the field and the "isPaused" entry in "task_state" in step; commit writes at once, and
   * getActivity must be non-null.
   */
  private void savePaused(boolean paused)
  {
    this.paused = paused;

    SharedPreferences pref = getActivity().getSharedPreferences("task_state", 
      Context.MODE_PRIVATE);

    pref.edit().putBoolean("isPaused", this.paused).commit();
  }

  /**
   * Works like savePaused, but for the "isStopped" entry.
   */
  private void saveStopped(boolean stopped) {
    this.stopped = stopped;
    SharedPreferences pref = getActivity().getSharedPreferences("task_state", 
      Context.MODE_PRIVATE);

    pref.edit().putBoolean("isStopped", this.stopped).commit();
  }

  /**
   * Running means neither paused nor stopped; a fresh fragment starts stopped, so it is not
   * running.
   */
  public final boolean isRunning() {
    return (!this.paused) && (!this.stopped);
  }
}
