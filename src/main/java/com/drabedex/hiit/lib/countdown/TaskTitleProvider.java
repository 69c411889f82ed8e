/*
 * Supplies a countdown task's title as a localized string resource, resolved against the owner's
 * activity.
 */
package com.drabedex.hiit.lib.countdown;

import com.drabedex.hiit.lib.R;

import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.task.countdown.ui.task.TitleProvider;

final class TaskTitleProvider implements TitleProvider {
    final HiitTtsHelper owner;
    TaskTitleProvider(HiitTtsHelper owner) {
        this.owner = owner;
    }

    @Override
    public final String getTitle() {
        // Looked up on every call, so it uses whatever activity the owner holds at that moment.
        return LocalizedStrings.getString(R.string.chsGavynremey_CfwbeupqhcTzTjdSxiewcw, owner.activity);
    }
}
