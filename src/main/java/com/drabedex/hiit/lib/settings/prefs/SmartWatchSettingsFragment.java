/*
 * Builds the smart watch settings section: a separator, a toggle bound to the smart watch enabled
 * key, and a preference for the extension. The toggle shows the stored enabled state but starts
 * disabled. An inner AsyncTask scans installed applications in the background and enables the
 * toggle only if the extension package is present. Click and change listeners are attached in
 * onResume and removed in onPause, and a change under the toggle's key broadcasts smart wearable
 * support through SmartWearableStatusBroadcaster.
 */
package com.drabedex.hiit.lib.settings.prefs;

import com.drabedex.hiit.lib.R;

import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabedex.hiit.lib.application.PrefKeys.DeviceKeys.SmartWatchKeys;
import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.hiit.lib.prefs.SmartWatchPrefs;
import com.drabedex.hiit.lib.settings.BaseFragment;
import com.drabedex.hiit.lib.provider.ComponentProvider;
import com.drabedex.hiit.lib.devicestatus.SmartWearableStatusBroadcaster;
import com.drabedex.preference.OnPreferenceClickListener;
import com.drabedex.preference.Preference;
import com.drabedex.preference.Separator;
import com.drabedex.preference.TogglePreference;

import java.util.Iterator;
import java.util.List;

/**
 * The smart watch toggle starts disabled and stays disabled unless SmartWatchScanTask finds the
 * extension package installed.
 */
public final class SmartWatchSettingsFragment extends BaseFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Both are assigned in onCreateView and stay null before that; the scan task's null check
     * depends on this.
     */
    TogglePreference smartWatchToggle;
    Preference extensionPreference;
    /**
     * Created once, when the fragment is constructed, and attached again on every resume rather
     * than rebuilt.
     */
    private OnPreferenceClickListener clickListener = new SmartWatchClickListener(this);

    /**
     * A non-static inner task, so it holds this fragment and reads smartWatchToggle in onPostExecute.
     */
    private final class SmartWatchScanTask extends AsyncTask<Void, Void, Void> {
        /**
         * Defaults to false, which is what onPostExecute applies when the scan is skipped.
         */
        private boolean installed;

        private SmartWatchScanTask() {
        }

        @Override
        protected final Void doInBackground(Void... params) {
            // If the activity is gone or finishing, the scan is skipped and installed keeps its
            // default of false. It is looked up once, as the fragment may detach meanwhile.
            final FragmentActivity activity = getActivity();
            if (activity != null && !activity.isFinishing()) {
                final PackageManager packageManager = activity.getPackageManager();
                // The loop returns on the first entry whose package name matches, so the rest of
                // the list is not read.
                List<ApplicationInfo> installedApps = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
                Iterator<ApplicationInfo> iterator = installedApps.iterator();
                while (iterator.hasNext()) {
                    ApplicationInfo applicationInfo = iterator.next();
                    if ("com.drabedex.hiit.extension.smartwatch2".equals(applicationInfo.packageName)) {
                        installed = true;
                        return null;
                    }
                }
                // Reached only when the whole list was read without a match.
                installed = false;
            }
            return null;
        }

        @Override
        protected final void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs on the main thread. If installed is false, for example because the scan was
            // skipped, the toggle stays disabled.
            if (smartWatchToggle != null) {
                smartWatchToggle.setEnabled(installed);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScreenTypes(BaseFragment.ScreenType.PHONE);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ViewGroup view = (ViewGroup) inflater.inflate(R.layout.qwil_nlwxxide_lvchifca_odlvjheti, container, false);
        ComponentProvider provider = ComponentProvider.getInstance(getActivity().getApplicationContext());

        Separator separator = (Separator) view.findViewById(R.id.bstlevao_dqqctpvjf_kaxunresh);
        separator.setTheme(provider);
        separator.setTitle(LocalizedStrings.getString(R.string.bstlevao_dqqctpvjf_SiilpWpeh, getActivity()));

        smartWatchToggle = (TogglePreference) view.findViewById(R.id.bstlevao_dqqctpvjf_lctEjrmpuSogpSaajpWupts2);
        smartWatchToggle.setTheme(provider);
        smartWatchToggle.setKey(SmartWatchKeys.enabledKey);
        smartWatchToggle.setTitle(LocalizedStrings.getString(R.string.bstlevao_dqqctpvjf_EjivhvSsdjSfrahWspkb2, getActivity()));
        smartWatchToggle.setSummary(LocalizedStrings.getString(R.string.bstlevao_dqqctpvjf_EjivhvSsdjSfrahWspkb2_Sycxakp, getActivity()));
        // The checked state reflects the stored preference, while the enabled state waits for the
        // scan result.
        smartWatchToggle.setChecked(SmartWatchPrefs.isSmartWatchEnabled(getActivity()));
        smartWatchToggle.setEnabled(false);
        // Started after smartWatchToggle is assigned, so onPostExecute finds it set.
        new SmartWatchScanTask().execute();

        extensionPreference = (Preference) view.findViewById(R.id.bstlevao_dqqctpvjf_hnnDknypeldSfwmSewznWregx2Eqknbsakv);
        extensionPreference.setTheme(provider);
        extensionPreference.setTitle(LocalizedStrings.getString(R.string.bstlevao_dqqctpvjf_vkehhflhEitxebwof, getActivity()));
        extensionPreference.setSummary(LocalizedStrings.getString(R.string.bstlevao_dqqctpvjf_vkehhflhEitxebwof_Soidlvo, getActivity()));
        return view;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // While paused, neither clicks nor toggle changes are handled; onResume attaches both
        // listeners again.
        extensionPreference.setOnPreferenceClickListener(null);
        smartWatchToggle.setOnPreferenceChangedListener(null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        extensionPreference.setOnPreferenceClickListener(clickListener);
        smartWatchToggle.setOnPreferenceChangedListener(this);
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // This is the same key set on the toggle in onCreateView, so only smart watch toggle
        // changes trigger the broadcast.
        if (smartWatchToggle.getKey().equals(key)) {
            SmartWearableStatusBroadcaster.broadcastSmartWearableSupport(getActivity());
        }
    }
}
