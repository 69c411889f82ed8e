/*
 * Entry activity that gates the app behind a license agreement before routing to a real screen. On
 * create it asks the subclass for an EulaManager; if that manager already records acceptance and
 * shouldShowEula is true, it launches a screen, otherwise it shows the manager's dialog. A
 * positive dialog result leads to proceed. On the first launch after acceptance, proceed stores a
 * separate flag in the "launcher" preferences and opens getNextClass. On later launches it opens
 * the alternate or fallback target. Each launch finishes this activity first and then applies a
 * transition.
 */
package com.drabedex.utils.system.android.activity.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import com.drabedex.utils.system.android.activity.ActivityUtils;
import com.drabedex.utils.system.android.eula.EulaManager;
import com.drabedex.utils.system.android.fragment.dialog.DialogResultListener;

public abstract class LauncherActivity extends FragmentActivity implements DialogResultListener
{
    /**
     * Key for the launcher's own first-run flag, stored apart from EulaManager's key; subclasses
     * may return another key from getAcceptedKey.
     */
    private static String acceptedKey;
    private static String prefsName = "launcher";

    public EulaManager eulaManager;

    static {
        acceptedKey = "b";
    }

    public boolean shouldShowEula() {
        return true;
    }

    public abstract EulaManager getEulaManager();

    public String getAcceptedKey() {
        return acceptedKey;
    }

    public abstract Class<?> getAlternateClass();

    public abstract Class<?> getFallbackClass();

    public abstract Class<?> getNextClass();

    public boolean hasAlternateTarget() {
        return false;
    }

    private SharedPreferences getPrefs() {
        return this.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public final boolean isAccepted() {
        return this.getPrefs().getBoolean(this.getAcceptedKey(), false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestFeature must run before any content is added to the window, so it comes first.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        this.eulaManager = this.getEulaManager();
        // Both conditions must hold to skip the dialog; when shouldShowEula returns false, the
        // dialog is shown on every launch even after acceptance.
        if(this.eulaManager.isAccepted(this) && this.shouldShowEula()) {
            // The launcher flag tells the first launch after acceptance (next class) apart from
            // later launches (target).
            if(!this.isAccepted()) {
                this.startAccepted();
                return;
            }

            this.startTarget();
            return;
        }

        this.eulaManager.showDialog(this);
    }

    @Override
    public void onDialogResult(boolean isPositive, final DialogFragment dialog) {
        // Only the dialog tagged launcher_a is handled here. A negative result does nothing, and
        // any other tag throws.
        if("launcher_a".equals(dialog.getTag())) {
            if(isPositive) {
                this.proceed();
                return;
            }

            return;
        }

        throw new IllegalArgumentException("Activity " + this.getClass().toString() + " must implement OnDialogResultListener for tag " + dialog.getTag());
    }

    /**
     * Runs after a positive dialog result and routes the same way as the accepted branch of
     * onCreate.
     */
    public void proceed() {
        if(!this.isAccepted()) {
            this.startAccepted();
            return;
        }

        this.startTarget();
    }

    public final void startAccepted() {
        // commit writes synchronously, so the flag is stored before this activity finishes.
        this.getPrefs().edit().putBoolean(this.getAcceptedKey(), true).commit();
        this.finish();
        this.startActivity(new Intent(this, this.getNextClass()));
        ActivityUtils.applyTransition(this);
    }

    public void startTarget() {
        this.finish();
        // hasAlternateTarget defaults to false, so getAlternateClass is reached only when a
        // subclass overrides it.
        if(this.hasAlternateTarget()) {
            this.startActivity(new Intent(this, this.getAlternateClass()));
        }
        else {
            this.startActivity(new Intent(this, this.getFallbackClass()));
        }
        ActivityUtils.applyTransition(this);
    }
}
