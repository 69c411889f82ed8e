/*
 * Base fragment that records which screen types it supports. On every resume it tells the host
 * activity, through EulaChoiceListener, whether the current device matches: onAccept on a match,
 * onDecline otherwise. Subclasses call setScreenTypes in onCreate, before onResume reads the set.
 * It also has helpers for the action-bar subtitle, localized strings and an attachment check.
 */
package com.drabedex.hiit.lib.settings;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.drabedex.hiit.lib.prefs.SettingsFlags;
import com.drabedex.hiit.lib.navigation.ActivityHolder;
import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.utils.system.android.activity.EulaChoiceListener;

import java.util.Arrays;
import java.util.HashSet;

public class BaseFragment extends Fragment
{
    ActivityHolder activityHolder;

    /**
     * Starts empty, so a fragment that never calls setScreenTypes gets onDecline on every device.
     */
    private HashSet<ScreenType> screenTypes = new HashSet<>();


    @Override
    public void onCreate(Bundle bundle)
    {
        activityHolder = new ActivityHolder(getActivity());
        super.onCreate(bundle);
    }

    public final boolean isAttached()
    {
        return getActivity() != null && !getActivity().isFinishing() && !isRemoving();
    }

    protected final void setSubtitle(String string) {
        if (getActivity() instanceof AppCompatActivity && ((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setSubtitle(string);
        }
    }

    public final void setScreenTypes(ScreenType... screenTypes)
    {
        // Replaces the whole set rather than adding to it, and duplicate arguments collapse into
        // one entry.
        this.screenTypes = new HashSet<>(Arrays.asList(screenTypes));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host activity must implement EulaChoiceListener or the cast throws. GONE is never
        // checked, so a set holding only GONE always declines.
        if (SettingsFlags.isTabletDevice(getActivity())) {
            if (screenTypes.contains(ScreenType.TABLET)) {
                ((EulaChoiceListener) getActivity()).onAccept();
            } else {
                ((EulaChoiceListener) getActivity()).onDecline();
            }

        } else if(screenTypes.contains(ScreenType.PHONE)) {
            ((EulaChoiceListener) getActivity()).onAccept();
        } else {
            ((EulaChoiceListener) getActivity()).onDecline();
        }
    }
    public final String getLocalizedString(int i)
    {
        return LocalizedStrings.getString(i, getActivity());
    }

    public enum ScreenType {
        PHONE,
        TABLET,
        GONE
    }
}
