/*
 * Tests WorkoutNotifications through the shadow notification manager. The workout notification is
 * read under id 2048 and the reminder under 1024. Each action's target is taken from the intent
 * saved in its PendingIntent. The isPaused flag in the task_state preferences decides which
 * actions the workout notification carries.
 */
package com.drabedex.hiit.lib.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.drabedex.hiit.ExerciseType;
import com.drabedex.hiit.lib.application.HiitApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class WorkoutNotificationsTest
{
  private HiitApplication app;
  private ShadowNotificationManager notifications;

  @Before
  public void setUp()
  {
    app = (HiitApplication) RuntimeEnvironment.getApplication();
    notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
  }

  private String actionOf(Notification.Action action)
  {
    // Reads the action string of the intent the shadow kept when the PendingIntent was created.
    return shadowOf(action.actionIntent).getSavedIntent().getAction();
  }

  @Test
  public void runningWorkoutOffersPauseAndStop()
  {
    // commit writes synchronously, so the flag is in place before the notification is built.
    app.getSharedPreferences("task_state", 0).edit().putBoolean("isPaused", false).commit();

    WorkoutNotifications.showWorkoutNotification("Fast - Tabata", "1/8 - 0:10", ExerciseType.FAST_EXERCISE, app);

    Notification shown = notifications.getNotification(2048);
    assertNotNull(shown);
    // An ongoing notification cannot be swiped away while the workout runs.
    assertTrue((shown.flags & Notification.FLAG_ONGOING_EVENT) != 0);
    // Pause comes first and stop second; the order is checked as well.
    assertEquals(2, shown.actions.length);
    assertEquals("com.drabedex.hiit.PAUSE_WORKOUT", actionOf(shown.actions[0]));
    assertEquals("com.drabedex.hiit.STOP_WORKOUT", actionOf(shown.actions[1]));
  }

  /** Its one caller drops the reminder with its alarm; a running workout keeps its notification. */
  @Test
  public void cancellingTheReminderLeavesTheWorkoutNotification()
  {
    ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).notify(1024, new Notification());
    // The notification under 1024 was posted directly, so only the cancel call can remove it.
    WorkoutNotifications.showWorkoutNotification("Break", "0:05", ExerciseType.BREAK, app);

    WorkoutNotifications.cancelReminderNotification(app);

    assertNull(notifications.getNotification(1024));
    // Cancelling the reminder's id leaves id 2048 in place.
    assertNotNull(notifications.getNotification(2048));
  }

  @Test
  public void pausedWorkoutOffersStart()
  {
    app.getSharedPreferences("task_state", 0).edit().putBoolean("isPaused", true).commit();
    WorkoutNotifications.showWorkoutNotification("Break", "0:05", ExerciseType.BREAK, app);
    // A paused workout's first action is the one that starts it again.
    assertEquals("com.drabedex.hiit.START_WORKOUT", actionOf(notifications.getNotification(2048).actions[0]));
  }
}
