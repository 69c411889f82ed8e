/*
 * Checks that RatePrompt.setup and RatingChecker.check close the gate and record an error message,
 * both when no check service is registered and when the service's answer is refused. The results
 * are read from the static fields of RatingFlags, so setUp resets them. Each test idles the main
 * looper so that queued callbacks run before the flags are read.
 */
package com.drabedex.rating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.RemoteException;

import com.drabedex.hiit.lib.R;
import com.drabedex.hiit.lib.remote.service.RemoteService;
import com.drabedex.hiit.lib.settings.RemoteCheckService;
import com.drabedex.hiit.lib.settings.state.TrainingStateSetter;
import com.drabedex.status.RatingFlags;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RatingCheckerTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // These fields are static and outlive a single test, so every test starts from no result,
        // no error and message 0.
        RatingFlags.valid = false;
        RatingFlags.error = false;
        RatingFlags.messageId = 0;
    }

    /**
     * Joins the nine string resources in this fixed order. The same value goes to both entry
     * points.
     */
    private static String key() {
        StringBuilder sb = new StringBuilder();
        for (int id : new int[] {R.string.LwcwjayKvj1, R.string.LwcwjayKvj2, R.string.LwcwjayKvj3, R.string.LwcwjayKvj4,
                R.string.LwcwjayKvj5, R.string.LwcwjayKvj6, R.string.LwcwjayKvj7, R.string.LwcwjayKvj8, R.string.LwcwjayKvj9}) {
            sb.append(RuntimeEnvironment.getApplication().getString(id));
        }
        return sb.toString();
    }

    @Test
    public void noLicensingServiceRefusesAndTheGateStaysClosed() {
        RatePrompt.setup(key(), activity.getString(R.string.LwcwjayDzcPqeh), new TrainingStateSetter(), activity);
        // Runs the work queued on the main looper, such as service-connection callbacks, before
        // the flags are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(RatingFlags.valid);
        assertTrue(RatingFlags.error);
        assertEquals(R.string.nfrgn_hke_qqecazwu_mel, RatingFlags.messageId);
    }

    @Test
    public void licensedAnswerWithoutValidSignatureIsRefused() {
        // An in-process service that answers every check. It requires the request text to be the
        // package name. It replies with code 0, a text of 0, the request id and that name joined
        // by bars, and a fixed last argument. For request id 7 the text is 0|7| and then the
        // package name, and the test expects the whole answer to be refused.
        RemoteCheckService.Stub service = new RemoteCheckService.Stub() {
            @Override
            public android.os.IBinder asBinder() {
                return this;
            }

            @Override
            public void checkLicense(long requestId, String text, RemoteService listener) throws RemoteException {
                assertEquals(activity.getPackageName(), text);
                listener.sendData(0, "0|" + requestId + "|" + text, "c2lnbmF0dXJl");
            }
        };
        Application app = RuntimeEnvironment.getApplication();
        ComponentName component = new ComponentName("licence", "licence.Service");
        // The component is registered with a filter on the RemoteCheckService action, so an intent
        // with that action resolves to it. The next call maps the intent that carries the
        // component to this service, so binding delivers it.
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(component);
        shadowOf(app.getPackageManager()).addIntentFilterForService(component, new IntentFilter(RemoteCheckService.class.getName()));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(RemoteCheckService.class.getName()).setComponent(component), component, service);

        // The second argument is empty, yet the service asserts that it receives the package name.
        RatingChecker.check(key(), "", new TrainingStateSetter(), app);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(RatingFlags.valid);
        assertTrue(RatingFlags.error);
        assertEquals(R.string.nfrgn_cjmlpyo_irlyaya_hwdp, RatingFlags.messageId);
    }
}
