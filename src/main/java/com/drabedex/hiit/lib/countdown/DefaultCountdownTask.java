package com.drabedex.hiit.lib.countdown;

import com.drabedex.hiit.lib.application.PrefKeys;
import com.drabedex.task.countdown.locale.LocalePreference;

public final class DefaultCountdownTask extends LocalePreference {

    public DefaultCountdownTask() {
        // The confirm key comes first and the cancel key second.
        super(PrefKeys.DialogKeys.DialogButtonKeys.confirmKey, PrefKeys.DialogKeys.DialogButtonKeys.cancelKey);
    }
}
