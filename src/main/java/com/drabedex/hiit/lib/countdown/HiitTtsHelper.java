/*
 * Adapts the shared TtsHelper to this app. It supplies a TtsLocalePreference and a
 * TaskTitleProvider bound to this helper. It also shows two dialogs with empty titles through the
 * support fragment manager of the inherited activity field. The base constructor receives the
 * TtsHost and the FragmentActivity; the dialog methods then rely on the activity the base class
 * keeps.
 */
package com.drabedex.hiit.lib.countdown;

import com.drabedex.hiit.lib.R;

import android.support.v4.app.FragmentActivity;

import com.drabedex.hiit.lib.dialogs.MessageDialog;
import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.task.countdown.locale.LocalePreference;
import com.drabedex.task.countdown.ui.task.TtsHelper;
import com.drabedex.task.countdown.ui.task.TitleProvider;
import com.drabedex.task.countdown.ui.task.host.TtsHost;

public final class HiitTtsHelper extends TtsHelper {
    /**
     * Returns a new object on every call.
     */
    public static TtsLocalePreference newLocalePreference() {
        return new TtsLocalePreference();
    }

    @Override
    public final LocalePreference createLocalePreference() {
        return newLocalePreference();
    }

    @Override
    protected final TitleProvider createTitleProvider() {
        // The provider receives this helper, so each call ties a new provider to the same helper.
        return new TaskTitleProvider(this);
    }

    /**
     * Shows the message under tag "ad" with an empty title.
     */
    @Override
    public final void showInfoDialog() {
        // IllegalStateException is thrown when the dialog is shown after the activity state is
        // saved. It is ignored, so the dialog is simply not shown.
        try {
            MessageDialog.newTitledMessage("", LocalizedStrings.getString(R.string.chsGavynremey_NfThsSqxjkie, activity))
                    .show(activity.getSupportFragmentManager(), "ad");
        } catch (IllegalStateException e) {
        }
    }

    /**
     * Same as showInfoDialog, but with a different message and tag "ac", so the two dialogs do not
     * share a fragment tag.
     */
    @Override
    public final void showExtraInfoDialog() {
        try {
            MessageDialog.newTitledMessage("", LocalizedStrings.getString(R.string.chsGavynremey_efbhCgjvyyktsdWimyThsSazpetp, activity))
                    .show(activity.getSupportFragmentManager(), "ac");
        } catch (IllegalStateException e) {
        }
    }

    /**
     * The argument named activity is the TtsHost and the one named fragmentManager is the
     * FragmentActivity; both go to the base class in that order.
     */
    public HiitTtsHelper(TtsHost activity, FragmentActivity fragmentManager) {
        super(activity, fragmentManager);
    }
}
