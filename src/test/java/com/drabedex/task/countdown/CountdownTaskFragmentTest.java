package com.drabedex.task.countdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.drabedex.hiit.lib.R;
import com.drabedex.task.countdown.phone.PhoneCallListener;
import com.drabedex.task.countdown.state.TaskStateUtils;
import com.drabedex.task.countdown.time.StageConfig;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CountdownTaskFragmentTest
{
  /** Three stages of 1000, 500 and 750 ms. */
  public static class ThreeStages extends CountdownTaskFragment
  {
    final TaskStages stages;

    public ThreeStages()
    {
      stages = new TaskStages(null) {};
      stages.stageDurations = new long[] { 1000L, 500L, 750L };
      for (final long d : stages.stageDurations)
        stages.addStage(new StageConfig() {
          @Override public int getType() { return 0; }
          @Override public long getDuration(Context context) { return d; }
        }, 0);
      totalStageTime = 2250L;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state)
    {
      ViewGroup root = (ViewGroup) inflater.inflate(R.layout.qwil_nlwxxide_pfayomp_jdfyi, container, false);
      initViews(root);
      return root;
    }

    @Override public CountdownFragmentPagerAdapter createPagerAdapter()
    {
      return new CountdownFragmentPagerAdapter(getChildFragmentManager(), this) {
        @Override public Fragment getItem(int position) { return new Fragment(); }
        @Override public int getCount() { return 3; }
      };
    }

    @Override public boolean isStartAllowed() { return true; }
    @Override public void onTaskReset() { }
    @Override public void onStageChanged() { }
    @Override public void onPausedUi() { }
    @Override public void onInitTask() { }
    @Override public TaskStages getStages() { return stages; }
  }

  private FragmentActivity activity;
  private ThreeStages countdown;

  @Before
  public void setUp()
  {
    activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    countdown = new ThreeStages();
    activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, countdown).commitNow();
    shadowOf(Looper.getMainLooper()).idle();
  }

  private void click(int id)
  {
    countdown.getView().findViewById(id).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  private void runFor(long ms)
  {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
  }

  @Test
  public void startRunsThroughTheStagesAndStopsAtTheEnd()
  {
    click(R.id.task_btnStart);
    assertTrue(TaskStateUtils.isRunning(activity));
    runFor(1000);
    assertEquals(1, countdown.stage);
    runFor(250);
    assertEquals(2, countdown.stage);
    assertEquals(1, countdown.pager.getCurrentItem());
    runFor(500);
    assertEquals(3, countdown.stage);
    runFor(1000);
    assertEquals(3, countdown.stage);
    assertEquals(View.VISIBLE, countdown.getView().findViewById(R.id.task_btnStart).getVisibility());
  }

  @Test
  public void pauseKeepsTheTimeAndTheFirstStopRestartsTheStageTheSecondResets()
  {
    click(R.id.task_btnStart);
    runFor(1500);
    click(R.id.task_btnPause);
    assertTrue(TaskStateUtils.isPaused(activity));
    long elapsed = countdown.elapsedTime;
    runFor(1000);
    assertEquals(elapsed, countdown.elapsedTime);

    click(R.id.task_btnStop);
    assertEquals(2, countdown.stage);
    assertEquals(1000L, countdown.elapsedTime);
    assertTrue(TaskStateUtils.isStopped(activity));

    click(R.id.task_btnStop);
    assertEquals(1, countdown.stage);
    assertEquals(0L, countdown.elapsedTime);
  }

  @Test
  public void nextAndPreviousStepOneStageWithinBounds()
  {
    click(R.id.task_btnNext);
    click(R.id.task_btnNext);
    click(R.id.task_btnNext);
    assertEquals(3, countdown.stage);
    assertEquals(2250L - 750L, countdown.elapsedTime);
    click(R.id.task_btnPrevious);
    assertEquals(2, countdown.stage);
    assertEquals(1, countdown.pager.getCurrentItem());
  }

  @Test
  public void aReleaseAfterARewindDoesNotRestartLaterStages()
  {
    View prev = countdown.getView().findViewById(R.id.task_btnPrevious);
    click(R.id.task_btnNext);
    click(R.id.task_btnNext);
    prev.performLongClick();
    runFor(1);
    release(prev);
    assertEquals(2, countdown.stage);

    click(R.id.task_btnStart);
    runFor(500);
    long elapsed = countdown.elapsedTime;
    release(prev);
    assertEquals(elapsed, countdown.elapsedTime);
  }

  @Test
  public void aRingingCallPausesTheRunningCountdown()
  {
    // Registered as the workout screen does when it is created.
    TelephonyManager telephony = (TelephonyManager) activity.getSystemService(android.content.Context.TELEPHONY_SERVICE);
    telephony.listen(new PhoneCallListener(countdown), PhoneStateListener.LISTEN_CALL_STATE);
    click(R.id.task_btnStart);
    runFor(500);

    shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
    shadowOf(Looper.getMainLooper()).idle();

    assertTrue(TaskStateUtils.isPaused(activity));
    long elapsed = countdown.elapsedTime;
    runFor(1000);
    assertEquals(elapsed, countdown.elapsedTime);
  }

  private void release(View view)
  {
    long now = SystemClock.uptimeMillis();
    MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0);
    view.dispatchTouchEvent(up);
    shadowOf(Looper.getMainLooper()).idle();
  }
}
