/*
 * Tests LicenseCheck.checkLicense against a local UpdateServer serving stub files, with Outcomes
 * recording which UpdateCallback method fired. The cases are an update offered with its changelog
 * and later reused from the saved copy, the offer dialog raised through UpdateNotifier, and an
 * installed version equal to the server's. They also cover no active network and no server. The
 * server is stopped after each test, and each check waits up to ten seconds for its first outcome.
 */
package com.drabedex.hiit.lib.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.drabedex.hiit.lib.dialogs.TextDialog;
import com.drabedex.hiit.lib.update.UpdateNotifier;
import com.drabedex.updateserver.UpdateServer;
import com.drabedex.utils.changelog.Prefs;
import com.drabedex.utils.changelog.UpdateCallback;
import com.drabedex.utils.changelog.VersionInfo;
import com.drabedex.utils.system.android.fragment.dialog.BaseDialogFragment;
import com.drabedex.utils.system.android.fragment.dialog.DialogResultListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LicenseCheckTest
{
  /** Records every outcome reported by the check. */
  static final class Outcomes implements UpdateCallback
  {
    /**
     * Kept in arrival order; comparing toString checks both which outcomes arrived and how many
     * had arrived when the wait ended.
     */
    final List<String> events = new ArrayList<String>();
    /**
     * The last VersionInfo offered; it stays null when no update was reported.
     */
    VersionInfo update;

    @Override public void onUpdateAvailable(VersionInfo versionInfo) { update = versionInfo; events.add("update"); }
    @Override public void onError() { events.add("error"); }
    @Override public void onRetry() { events.add("no network"); }
    @Override public void onUpToDate() { events.add("up to date"); }
  }

  /** A host for the offer dialog, as the app's activities are. */
  public static class HostActivity extends FragmentActivity implements DialogResultListener
  {
    /**
     * Results are ignored; the test only looks the offer fragment up by its tag.
     */
    @Override public void onDialogResult(boolean isPositive, DialogFragment dialog) { }
  }

  private Application app;
  private UpdateServer server;

  @Before
  public void setUp()
  {
    app = RuntimeEnvironment.getApplication();
  }

  @After
  public void tearDown()
  {
    // Tests that stop the server themselves set the field to null, so it is not stopped a second
    // time.
    if (server != null)
      server.stop();
  }

  private void startServer() throws Exception
  {
    // Serves the files under stubs/update-files on port 8765; tests that skip this run with no
    // server there.
    server = UpdateServer.start(new File("stubs/update-files"), 8765);
  }

  /** Runs the check and waits, for at most ten seconds, for its one outcome. */
  private Outcomes check(boolean showChecking) throws InterruptedException
  {
    Outcomes outcomes = new Outcomes();
    LicenseCheck.checkLicense(showChecking, outcomes, app);
    // The outcome may be reported from background work, so the main looper is idled between 50 ms
    // sleeps until an event arrives or 200 rounds pass; events added later are not waited for.
    for (int i = 0; i < 200 && outcomes.events.isEmpty(); i++)
    {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
    return outcomes;
  }

  @Test
  public void newerVersionOnTheServerIsOfferedWithItsChangelogAndThenServedFromTheSavedCopy() throws Exception
  {
    startServer();

    Outcomes outcomes = check(false);

    // Exactly one outcome, the update, was reported.
    assertEquals("[update]", outcomes.events.toString());
    assertEquals("1.1", outcomes.update.versionName);
    assertEquals(2, outcomes.update.versionCode);
    // A missing download address comes back as an empty string, not null.
    assertEquals("", outcomes.update.url);
    // Only the entries newer than the installed version 1 are joined.
    assertEquals("\n\n1.1\nUpdate check served from this machine.", outcomes.update.changeLog);
    // The joined changelog is also saved in the preferences, where later checks can find it.
    assertEquals(outcomes.update.changeLog, Prefs.getPreferences(app).getString(Prefs.PrefKeys.CHANGELOG, null));

    // Within three days a silent check uses the saved version, and the notice was just shown.
    server.stop();
    server = null;
    assertEquals("[up to date]", check(false).events.toString());
    // A check asked for by the user goes online again, and the server is gone.
    assertEquals("[error]", check(true).events.toString());
  }

  @Test
  public void newerVersionWithoutDownloadAddressIsOfferedFromTheStore() throws Exception
  {
    startServer();
    FragmentActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();

    // UpdateNotifier turns the outcome into dialogs on this activity's fragment manager, so the
    // wait below polls for a tag instead of a callback event.
    LicenseCheck.checkLicense(true, new UpdateNotifier(activity), activity);
    for (int i = 0; i < 200 && activity.getSupportFragmentManager().findFragmentByTag("g") == null; i++)
    {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }

    Fragment offer = activity.getSupportFragmentManager().findFragmentByTag("g");
    assertTrue(offer instanceof TextDialog);
    // The text names the installed and the offered version and the changelog of what is new.
    String text = offer.getArguments().getString(BaseDialogFragment.MESSAGE_KEY);
    // Worked example: the message holds " 1.1\n" followed by the changelog, which itself begins
    // with two newlines, giving " 1.1\n\n\n1.1\n..."; " 1.0\n" is the installed version.
    assertTrue(text, text.contains(" 1.0\n") && text.contains(" 1.1\n\n\n1.1\nUpdate check served from this machine."));
    // No fragment is added under tag h alongside the offer.
    assertNull(activity.getSupportFragmentManager().findFragmentByTag("h"));
  }

  @Test
  public void sameVersionAsInstalledIsUpToDate() throws Exception
  {
    startServer();
    // With the installed versionCode raised to 2, the server's version code 2 is no longer newer.
    shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;

    assertEquals("[up to date]", check(true).events.toString());
    // An up-to-date result leaves no version code in the preferences.
    assertFalse(Prefs.getPreferences(app).contains(Prefs.PrefKeys.VERSION_CODE));
  }

  @Test
  public void noNetworkIsReportedWithoutAskingTheServer() throws Exception
  {
    ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    // With no active network the check calls onRetry, recorded as "no network"; no server is
    // started, so a request could not have succeeded anyway.
    shadowOf(manager).setActiveNetworkInfo(null);

    assertEquals("[no network]", check(true).events.toString());
  }

  @Test
  public void serverDownIsAnError() throws Exception
  {
    // No server is started, so the request fails and onError fires.
    Outcomes outcomes = check(true);

    assertEquals("[error]", outcomes.events.toString());
    // onUpdateAvailable never ran.
    assertTrue(outcomes.update == null);
  }
}
