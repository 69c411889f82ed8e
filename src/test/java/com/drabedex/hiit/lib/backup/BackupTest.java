/*
 * Tests workout backup against the app database inside a plain FragmentActivity. One test exports,
 * empties the hiit and schedule tables, imports, and checks that the names return in the same
 * order with schedule rows rebuilt. The other imports with no exported file and checks the failure
 * message and the unchanged row count. Helpers open a fresh HiitDao for each query and close its
 * helper afterwards.
 */
package com.drabedex.hiit.lib.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.drabedex.hiit.lib.R;
import com.drabedex.hiit.lib.backup.tasks.ExportTask;
import com.drabedex.hiit.lib.backup.tasks.ImportTask;
import com.drabedex.hiit.lib.database.hiit.HiitDao;
import com.drabedex.hiit.lib.strings.LocalizedStrings;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackupTest
{
  private FragmentActivity activity;

  @Before
  public void setUp()
  {
    activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
  }

  /** Waits, for at most ten seconds, until the task shows its result dialog. */
  private void waitForDialog(String tag) throws InterruptedException
  {
    // At most 200 rounds of 50 ms; each round idles the main looper so that results posted by the
    // task's background work reach the fragment manager.
    for (int i = 0; i < 200 && activity.getSupportFragmentManager().findFragmentByTag(tag) == null; i++)
    {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
    // Fails the test when the tag never appeared within the wait.
    assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(tag));
  }

  private List<String> workoutNames()
  {
    HiitDao dao = new HiitDao(activity);
    dao.openReadable();
    Cursor c = dao.queryAll();
    List<String> names = new ArrayList<String>();
    while (c.moveToNext())
      names.add(c.getString(2));
    c.close();
    dao.helper.close();
    return names;
  }

  private long count(String table)
  {
    HiitDao dao = new HiitDao(activity);
    dao.openReadable();
    // Counts through the DAO's own open database, the same one the tasks read and write.
    long n = DatabaseUtils.queryNumEntries(dao.database, table);
    dao.helper.close();
    return n;
  }

  @Test
  public void exportedWorkoutsComeBackOnImportAndTheScheduleIsRegenerated() throws Exception
  {
    List<String> before = workoutNames();
    // The seeded rows must exist, or the round trip would merely compare two empty lists.
    assertFalse(before.isEmpty());

    new ExportTask(activity).execute();
    waitForDialog("d");
    // The export must have written its file under external storage before anything is deleted.
    assertTrue(new File(Environment.getExternalStorageDirectory(), "Examplesoft/HIIT/examplesofthiit_-_workoutslist.xml").isFile());

    HiitDao dao = new HiitDao(activity);
    dao.openWritable();
    // Both tables are emptied so that the later counts show only what the import restored.
    dao.database.delete("hiit", null, null);
    dao.database.delete("schedule", null, null);
    dao.helper.close();
    assertEquals(0, count("hiit"));
    assertEquals(0, count("schedule"));

    // Each task is started only after the previous step finished, since the import must read the
    // file the export wrote.
    new ImportTask(activity).execute();
    waitForDialog("e");

    assertEquals(before, workoutNames());
    assertTrue(count("schedule") > 0);
  }

  @Test
  public void importOfAMissingFileFailsAndLeavesTheWorkouts()
  {
    long workouts = count("hiit");

    // Called directly instead of through ImportTask, so the result is read without waiting for a
    // dialog.
    BackupResult result = WorkoutImporter.importFromFile(activity);

    assertFalse(result.success);
    assertEquals(LocalizedStrings.getString(R.string.rbfgWwlgffxiRelkxfeFwqfauTluceAinNoWkzeklewSlvxu, activity), result.message);
    // A failed import must neither remove nor add workouts.
    assertEquals(workouts, count("hiit"));
  }
}
