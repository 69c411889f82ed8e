/*
 * Lists saved workouts in a RecyclerView, fed by a WorkoutListLoader through the LoaderManager
 * under loader id 0. onCreate starts the loader and reloadWorkouts restarts it; while a load runs,
 * the progress view is shown. onLoadFinished hands the list to the adapter, shows the select menu
 * item only for two or more workouts, and switches to the content view. Click listeners for the
 * add button and for the selection-mode panel's three buttons are built in the constructor and
 * attached only between onResume and onPause. Selection mode is tracked in actionPanelShown and
 * copied into the adapter on each reload.
 */
package com.drabedex.hiit.lib.settings;

import com.drabedex.hiit.lib.R;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.drabedex.hiit.lib.application.analytics.ScreenTracker;
import com.drabedex.hiit.lib.constants.Constants;
import com.drabedex.hiit.lib.prefs.SmartWatchPrefs;
import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.hiit.lib.workout.Workout;
import com.drabedex.hiit.lib.workout.list.OnItemClickListener;
import com.drabedex.hiit.lib.workout.list.WorkoutListAdapter;
import com.drabedex.hiit.lib.workout.list.WorkoutListLoader;
import com.drabedex.view.list.DividerDecoration;

import java.util.List;

public final class WorkoutsListFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<List<Workout>> {
    private final String logTag;
    public WorkoutListAdapter adapter;
    LinearLayoutManager layoutManager;
    private Button deleteAllButton;
    private Button doneButton;
    private Button deleteSelectedButton;
    /**
     * Lets the first onResume skip a reload, since the loader started in onCreate already delivers
     * the first list.
     */
    private boolean firstResume;
    private RecyclerView recyclerView;
    private OnItemClickListener itemClickListener;
    private View.OnClickListener newWorkoutClickListener;
    private View.OnClickListener deleteAllClickListener;
    private View.OnClickListener doneClickListener;
    private View.OnClickListener deleteSelectedClickListener;
    private MenuItem selectMenuItem;
    View actionPanel;
    /**
     * Read by reloadWorkouts, which copies it into adapter.inSelectionMode; showAddButton sets it
     * to false.
     */
    boolean actionPanelShown;
    FloatingActionButton addButton;
    /**
     * Starts true, so the first setContentShown(false, false) in onActivityCreated really does
     * switch to the progress view.
     */
    private boolean contentShown;
    private View progressView;
    private View contentView;

    /**
     * The listeners are created once here and hold this fragment, so they stay valid across pause
     * and resume cycles.
     */
    public WorkoutsListFragment() {
        logTag = Constants.tag + "_WorkoutsListFragment";
        contentShown = true;
        firstResume = true;
        itemClickListener = new ItemClickListener(this);
        newWorkoutClickListener = new NewWorkoutClickListener(this);
        deleteAllClickListener = new DeleteAllClickListener(this);
        doneClickListener = new DoneClickListener(this);
        deleteSelectedClickListener = new DeleteSelectedClickListener(this);
    }

    // Called when the workouts have been loaded
    @Override
    public final void onLoadFinished(Loader<List<Workout>> loader, List<Workout> list) {
        // The menu item may not exist yet, because onCreateOptionsMenu can run after the first
        // load finishes. Example: with one workout, 1 > 1 is false and the item is hidden.
        adapter.setWorkouts(list);
        if (selectMenuItem != null) {
            selectMenuItem.setVisible(list.size() > 1);
        }
        // With an empty list both views are hidden and contentShown is left unchanged.
        if (list.isEmpty()) {
            contentView.setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);
            return;
        }
        contentView.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
        // Visibility is already set above, so this call mainly updates contentShown and starts or
        // clears the fades; it has no effect if contentShown is already true. A resumed fragment
        // switches without the fade.
        if (isResumed()) {
            setContentShown(true, false);
        } else {
            setContentShown(true, true);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getActivity().setTitle(LocalizedStrings.getString(R.string.wovacinefyTqms_WxfkgqbmLzdx, getActivity()));
        setScreenTypes(ScreenType.PHONE);
        // The adapter must exist before onActivityCreated sets it on the RecyclerView.
        adapter = new WorkoutListAdapter(itemClickListener, getActivity());
        // Uses id 0 with this fragment as the callbacks; reloadWorkouts restarts the same id.
        getLoaderManager().initLoader(0, null, this);
        ScreenTracker.trackScreen("Workouts list");
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // recyclerView is assigned in onCreateView, which runs before this method.
        recyclerView.setAdapter(adapter);
        // Shows the progress view until onLoadFinished switches to the content.
        setContentShown(false, false);
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        // The item is added without an id; clicking it enters selection mode through
        // SelectionModeListener.
        selectMenuItem = menu.add(LocalizedStrings.getString(R.string.khnDatypv, getActivity()));
        selectMenuItem.setIcon(R.drawable.rq_sybcke_hydctim);
        selectMenuItem.setOnMenuItemClickListener(new SelectionModeListener(this));
        android.support.v4.view.MenuItemCompat.setShowAsAction(selectMenuItem, MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ViewGroup root = (ViewGroup) layoutInflater.inflate(R.layout.qwil_nlwxxide_pfayompafeje, viewGroup, false);
        progressView = root.findViewById(R.id.yfoynmmoCzrjligva);
        contentView = root.findViewById(R.id.uwslCwhprtruc);
        // The list uses the platform id android.R.id.list, not an app id.
        recyclerView = (RecyclerView) root.findViewById(android.R.id.list);
        recyclerView.addItemDecoration(new DividerDecoration(getActivity(), R.drawable.list_divider_material_light));
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        addButton = (FloatingActionButton) root.findViewById(R.id.oob);
        actionPanel = root.findViewById(R.id.jrdDatypvCsderhc_zaqDmfakpBketheb);
        deleteAllButton = (Button) root.findViewById(R.id.jrdDatypvCsderhc_ptfDmfakpAbw);
        deleteAllButton.setText(LocalizedStrings.getString(R.string.khnDatypvApb, getActivity()));
        doneButton = (Button) root.findViewById(R.id.jrdDatypvCsderhc_ptfDmfakpNeye);
        doneButton.setText(LocalizedStrings.getString(R.string.khnCwvwac, getActivity()));
        deleteSelectedButton = (Button) root.findViewById(R.id.jrdDatypvCsderhc_ptfDmfakpSuwevknr);
        deleteSelectedButton.setText(LocalizedStrings.getString(R.string.khnDatypvSibpcmvm, getActivity()));
        return root;
    }

    /**
     * Leaves selection mode in the UI; because actionPanelShown is now false, the next reload also
     * turns off the adapter's selection mode.
     */
    public final void showAddButton() {
        actionPanelShown = false;
        actionPanel.setVisibility(View.GONE);
        addButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onPause() {
        // Detached before super.onPause, so button clicks are not handled while paused.
        addButton.setOnClickListener(null);
        deleteAllButton.setOnClickListener(null);
        doneButton.setOnClickListener(null);
        deleteSelectedButton.setOnClickListener(null);
        super.onPause();
    }

    @Override
    public final void onResume() {
        addButton.setOnClickListener(newWorkoutClickListener);
        deleteAllButton.setOnClickListener(deleteAllClickListener);
        doneButton.setOnClickListener(doneClickListener);
        deleteSelectedButton.setOnClickListener(deleteSelectedClickListener);
        super.onResume();
        // The broadcast goes out only when the smart watch setting is on.
        if (SmartWatchPrefs.isSmartWatchEnabled(getActivity())) {
            getActivity().sendBroadcast(new Intent("com.drabedex.hiit.SHOW_WORKOUTS_LIST"));
        }
        // isResumed is true here because super.onResume has already run. On every resume after the
        // first, the list reloads so it picks up workouts changed elsewhere.
        if (isResumed() && !firstResume) {
            reloadWorkouts();
        }
        firstResume = false;
    }

    // Creates the workouts loader
    @Override
    public final Loader<List<Workout>> onCreateLoader(int id, Bundle args) {
        return new WorkoutListLoader(getActivity());
    }

    // Clears the adapter when the loader is reset
    @Override
    public final void onLoaderReset(Loader<List<Workout>> loader) {
        // Drops the adapter's data so it no longer holds results from the reset loader.
        adapter.setWorkouts(null);
    }

    /**
     * Toggles between the progress and content views, with or without a fade, and does nothing
     * when shown already equals contentShown. It throws if progressView is null, which is the case
     * before onCreateView. Example: with contentShown true, calling (false, false) clears both
     * animations, shows the progress view and hides the content.
     */
    public final void setContentShown(boolean shown, boolean animate) {
        if (progressView == null) {
            throw new IllegalStateException("Can't be used with a custom content view");
        } else if (contentShown != shown) {
            contentShown = shown;
            if (shown) {
                if (animate) {
                    progressView.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
                    contentView.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
                } else {
                    progressView.clearAnimation();
                    contentView.clearAnimation();
                }
                progressView.setVisibility(View.GONE);
                contentView.setVisibility(View.VISIBLE);
                return;
            }
            if (animate) {
                progressView.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
                contentView.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
            } else {
                progressView.clearAnimation();
                contentView.clearAnimation();
            }
            progressView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
        }
    }

    /**
     * The order matters: the selection flag is copied first, the progress view is shown, and then
     * restartLoader discards the old loader so the fresh list arrives in onLoadFinished.
     */
    public final void reloadWorkouts() {
        adapter.inSelectionMode = actionPanelShown;
        setContentShown(false, false);
        getLoaderManager().restartLoader(0, null, this);
    }
}
