/*
 * Permission rationale listener handed to the fragment's PermissionRequester; its callback does
 * nothing, so no rationale is shown for any permission.
 */
package com.drabedex.hiit.lib.settings.prefs;

import com.drabedex.utils.system.android.permission.PermissionRationaleListener;

final class EmptyTtsCallback implements PermissionRationaleListener
{
    final TtsSettingsFragment fragment;

    EmptyTtsCallback(TtsSettingsFragment ttsSettingsFragment) {
        this.fragment = ttsSettingsFragment;
    }

    @Override
    public final void onRationaleNeeded(String s)
    {
    }
}
