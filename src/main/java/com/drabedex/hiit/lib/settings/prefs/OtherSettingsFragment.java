/*
 * Builds the "other" settings screen. On create it sets the activity title, marks the screen as
 * phone-type, starts a SmartWatchDetector in the background and records a screen view. Its view
 * inflates a layout and, only when NavigationState's current index is 13, puts a
 * StoragePermissionFragment and a PhoneSettingsFragment into two containers of that layout. When
 * the detector later calls onResult, a SmartWatchSettingsFragment may be placed into a third
 * container. On resume the host activity is told, if it listens for that.
 */
package com.drabedex.hiit.lib.settings.prefs;

import com.drabedex.hiit.lib.R;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabedex.android.fragment.FragmentResumeListener;
import com.drabedex.hiit.lib.application.analytics.ScreenTracker;
import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.hiit.lib.settings.BaseFragment;
import com.drabedex.hiit.lib.navigation.NavigationState;

public final class OtherSettingsFragment extends BaseFragment implements SmartWatchDetector.ResultListener {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().setTitle(LocalizedStrings.getString(R.string.bstlevaoTlfi_Omynf, getActivity()));
        setScreenTypes(BaseFragment.ScreenType.PHONE);

        // The detector gets this fragment as its listener and the activity as context, which it
        // holds only weakly. Its result arrives later through onResult on the main thread, from
        // AsyncTask's onPostExecute.
        SmartWatchDetector detector = new SmartWatchDetector(this, getActivity());
        detector.execute();

        ScreenTracker.trackScreen("Settings - Other");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.qwil_nlwxxide_lvchifca_kksih, container, false);

        // For any index other than 13 the layout is returned with none of these child fragments
        // added. Each child is added in its own transaction and commit.
        if(NavigationState.getCurrentIndex() == 13){
            StoragePermissionFragment storageFragment = new StoragePermissionFragment();
            getFragmentManager().beginTransaction().replace(R.id.bstlevao_zxxpr_cjmWgnsiqkdLydt, storageFragment).commit();

            PhoneSettingsFragment phoneSettingsFragment = new PhoneSettingsFragment();
            getFragmentManager().beginTransaction().replace(R.id.bstlevao_zxxpr_cjmGme, phoneSettingsFragment).commit();
        }
        return view;
    }

    @Override
    public final void onResult(boolean result) {
        // Requires a true result, this screen still shown and API level 14 (ICE_CREAM_SANDWICH) or
        // higher. The result may come after the app went to the background, so the section is
        // added even then and shows on return.
        if(result && isAttached() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
            SmartWatchSettingsFragment smartWatchFragment = new SmartWatchSettingsFragment();
            getFragmentManager().beginTransaction().replace(R.id.bstlevao_zxxpr_cjmSewznWvlv, smartWatchFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Only hosts that implement FragmentResumeListener are notified of the resume.
        if(getActivity() instanceof FragmentResumeListener){
            ((FragmentResumeListener)getActivity()).onFragmentResumed();
        }
    }
}
