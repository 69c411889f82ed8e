/*
 * Shows whether scheduled reminders are on, above a list filled by HistoryAdapter, and keeps the
 * toggle's summary and enabled state in step with the stored flag. onCreateView binds the views
 * and does the first refresh. onResume rebuilds the adapter and switches between the list and an
 * empty message. Each change of the schedule key refreshes the toggle and may show an explanatory
 * dialog. While the flag is on, NextReminderTask is started; it reads scheduleToggle back through
 * this fragment, re-enables it and writes the next reminder time into its summary.
 */
package com.drabedex.hiit.lib.settings;

import com.drabedex.hiit.lib.R;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.drabedex.hiit.lib.application.PrefKeys;
import com.drabedex.hiit.lib.database.schedule.ScheduleDao;
import com.drabedex.hiit.lib.prefs.SchedulePrefs;
import com.drabedex.hiit.lib.provider.ComponentProvider;
import com.drabedex.hiit.lib.dialogs.TextDialog;
import com.drabedex.hiit.lib.settings.reminder.NextReminderTask;
import com.drabedex.hiit.lib.settings.reminder.Refreshable;
import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.hiit.lib.history.adapter.HistoryAdapter;
import com.drabedex.hiit.tutorial.TutorialHelper;
import com.drabedex.hiit.tutorial.TutorialType;
import com.drabedex.preference.TogglePreference;

/**
 * Settings screen with the schedule toggle above the workout history list. It listens for
 * preference changes only while resumed, and reloads the state through Refreshable.
 */
public final class ScheduleListFragment extends BaseFragment implements SharedPreferences.OnSharedPreferenceChangeListener, Refreshable {
    /**
     * Public because NextReminderTask, in another package, reads it to set the summary and enabled
     * state after scheduling.
     */
    public TogglePreference scheduleToggle;
    private ListView listView;
    private HistoryAdapter adapter;
    private TextView emptyText;
    private ViewGroup headerGroup;
    private View infoView;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The schedule tutorial starts only while TutorialHelper still reports it as pending.
        if (TutorialHelper.isTutorialPending(TutorialType.SCHEDULE, getActivity())) {
            TutorialHelper.launch(TutorialType.SCHEDULE, getActivity());
        }
        getActivity().setTitle(LocalizedStrings.getString(R.string.wovacinefyTqms_Slvevqty, getActivity()));
        setScreenTypes(ScreenType.PHONE);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Without a parent container nothing is inflated and null is returned.
        if (viewGroup == null) {
            return null;
        }
        // Inflated with attachToRoot false, because the fragment framework adds the returned view
        // itself.
        ViewGroup viewGroup2 = (ViewGroup) layoutInflater.inflate(R.layout.qwil_nlwxxide_ltqsdmhm_hzdx, viewGroup, false);
        this.listView = (ListView) viewGroup2.findViewById(android.R.id.list);
        this.emptyText = (TextView) viewGroup2.findViewById(R.id.bqhwzcfa_ebjSemWxfkgqbmFzcwj);
        this.headerGroup = (ViewGroup) viewGroup2.findViewById(R.id.bqhwzcfaLtwj_ltpCcnlwqhai);
        ComponentProvider theme = ComponentProvider.getInstance(getActivity());
        this.scheduleToggle = (TogglePreference) viewGroup2.findViewById(R.id.bqhwzcfa_ekbEntsusNgpqzetlxyznl);
        this.scheduleToggle.setTheme(theme);
        // The key set here is the one onSharedPreferenceChanged compares against, so both must
        // stay the same constant.
        this.scheduleToggle.setKey(PrefKeys.scheduleEnabledKey);
        this.scheduleToggle.setTitle(LocalizedStrings.getString(R.string.bqhwzcfa_ErqmlxNxhixekupzzri, getActivity()));
        this.infoView = viewGroup2.findViewById(R.id.bqhwzcfa_omltdxiEbathmNkktjynamzxbs);
        // Only the first build of the view may regenerate the schedule data; later refreshes pass
        // false.
        refreshToggle(true);
        return viewGroup2;
    }

    @Override
    public final void onPause() {
        // Detached on pause so preference changes are handled only while the fragment is in the
        // foreground.
        this.scheduleToggle.setOnPreferenceChangedListener(null);
        // super.onPause runs after the detach, which is the reverse of the order used in onResume.
        super.onPause();
    }

    @Override
    public final void onResume() {
        // Attached before super.onResume, so the listener is in place before the base class
        // resumes.
        this.scheduleToggle.setOnPreferenceChangedListener(this);
        super.onResume();
        setSubtitle(null);
        // A new adapter on every resume, so the list shows the history as it is now.
        this.adapter = new HistoryAdapter(this);
        // getCount is read right after setAdapter, so the visibility choice below reflects the
        // freshly built adapter.
        this.listView.setAdapter(this.adapter);
        // With no history, the header, toggle and info are hidden and only the empty text shows.
        // The header is null-checked because the layout may not contain it.
        if (this.adapter.getCount() == 0) {
            if (this.headerGroup != null) {
                this.headerGroup.setVisibility(View.GONE);
            }
            this.scheduleToggle.setVisibility(View.GONE);
            this.infoView.setVisibility(View.GONE);
            this.emptyText.setVisibility(View.VISIBLE);
            return;
        }
        if (this.headerGroup != null) {
            this.headerGroup.setVisibility(View.VISIBLE);
        }
        this.scheduleToggle.setVisibility(View.VISIBLE);
        this.infoView.setVisibility(View.VISIBLE);
        this.emptyText.setVisibility(View.GONE);
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        // Changes to any other key are ignored.
        if (PrefKeys.scheduleEnabledKey.equals(str)) {
            // Passes false, so a toggle change never regenerates the schedule; only onCreateView
            // does that.
            refreshToggle(false);
            // The explanation dialog is shown only when the refreshed toggle ends up checked.
            if (this.scheduleToggle.checked) {
                TextDialog dialog = TextDialog.newInstance(LocalizedStrings.getString(R.string.bqhwzcfa_ErqmlxNxhixekupzzri, getActivity()), LocalizedStrings.getString(R.string.mwadko_aelfbpRxdrbdwn_cjwz, getActivity()));
                // positiveText is assigned between newInstance and show, so the dialog has it
                // before it is displayed.
                dialog.positiveText = LocalizedStrings.getString(R.string.mwadko_aelfbpRxdrbdwn_vpeOtuyAigbSelpqhcj, getActivity());
                dialog.show(getFragmentManager(), "aa");
            }
        }
    }

    // Optionally regenerates the schedule data while the flag is off, then updates the toggle's summary and state.
    private void refreshToggle(boolean regenerateSchedule) {
        // Regeneration runs only when asked for and while the flag is off. The database is opened
        // writable and closed again right away.
        if (regenerateSchedule && !SchedulePrefs.isScheduleEnabled(getActivity())) {
            // A ScheduleDao is created per call and not kept in a field, so each regeneration
            // opens and closes its own database session.
            ScheduleDao scheduleDao = new ScheduleDao(getActivity());
            scheduleDao.openWritable();
            scheduleDao.regenerate();
            scheduleDao.helper.close();
        }
        // While the flag is on, the toggle is locked and the next reminder is scheduled in the
        // background. Otherwise only the summary changes.
        if (SchedulePrefs.isScheduleEnabled(getActivity())) {
            // For example, opening the screen with the flag off regenerates the rows and keeps the
            // off summary. With the flag on, regeneration is skipped, the toggle is disabled and
            // NextReminderTask is started.
            this.scheduleToggle.setSummary(LocalizedStrings.getString(R.string.bqhwzcfa_nebnuercwnyNmrpRpqyydxiTwmw, getActivity()));
            this.scheduleToggle.setEnabled(false);
            // The task holds only a weak reference to this fragment, and its onPostExecute is
            // where the toggle is enabled again.
            new NextReminderTask(this).execute();
            return;
        }
        // The toggle's enabled state is not touched on this path, so it keeps whatever state it
        // already had.
        this.scheduleToggle.setSummary(LocalizedStrings.getString(R.string.bstlevao_prqmlxRnaifzmlSlxqqcy, getActivity()));
    }

    /**
     * Implements Refreshable with the same non-regenerating update that a preference change uses.
     */
    @Override
    public final void refresh() {
        // External refreshes never regenerate the schedule.
        refreshToggle(false);
    }
}
