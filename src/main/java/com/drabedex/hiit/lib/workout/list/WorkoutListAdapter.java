/*
 * Backs a RecyclerView of workouts in two modes. In normal mode, row clicks go to the given
 * OnItemClickListener and each row's menu area opens an edit and copy popup. In selection mode,
 * rows show checkboxes that fill selectedIds, and deleteSelected removes those ids from the
 * workout and schedule databases. startWorkoutEditor is shared with the popup listeners and either
 * launches the editor activity or shows a rating dialog.
 */
package com.drabedex.hiit.lib.workout.list;

import com.drabedex.hiit.lib.R;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabedex.hiit.lib.application.HiitApplication;
import com.drabedex.hiit.lib.application.PrefKeys;
import com.drabedex.hiit.lib.database.hiit.HiitDao;
import com.drabedex.hiit.lib.database.schedule.ScheduleDao;
import com.drabedex.hiit.lib.prefs.SettingsFlags;
import com.drabedex.hiit.lib.settings.WorkoutsListFragment;
import com.drabedex.hiit.lib.dialogs.RateDialog;
import com.drabedex.hiit.lib.navigation.FragmentClassPair;
import com.drabedex.hiit.lib.workout.Workout;
import com.drabedex.status.RatingFlags;
import com.drabedex.utils.system.android.fonts.BoldFontManager;
import com.drabedex.utils.system.android.fonts.FontManager;
import com.drabedex.utils.time.TimeSpan;

import java.util.ArrayList;
import java.util.List;

public final class WorkoutListAdapter extends RecyclerView.Adapter<WorkoutViewHolder>
{

    /**
     * Gives the row order; setWorkouts replaces it with a copy of the list it receives.
     */
    public List<Workout> workouts;
    /**
     * Включен ли выбор тренировок.
     */
    public boolean inSelectionMode = false;
    /**
     * Лист с выбранными идентификаторами тренировок
     */
    public List<Long> selectedIds;
    /**
     * startWorkoutEditor casts this to FragmentActivity, so the adapter needs an activity context
     * for that path.
     */
    Context context;
    private LayoutInflater inflater;
    Typeface typeface;
    Typeface boldTypefaceTextNumbers;
    private OnItemClickListener itemClickListener;
    /**
     * Start-screen pair from the application config: its target class is launched on tablets and
     * its fragment class otherwise.
     */
    private FragmentClassPair activityResolver;

    public WorkoutListAdapter(OnItemClickListener itemClickListener, Context context)
    {
        workouts = new ArrayList<>();
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.selectedIds = new ArrayList<>();
        this.activityResolver = HiitApplication.getInstance().config.getStartScreen();
        this.typeface = FontManager.getTypeface(context);
        this.boldTypefaceTextNumbers = BoldFontManager.getTypeface(context);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Stable ids let the RecyclerView match rows across notifyDataSetChanged by the workout
        // ids that getItemId returns.
        setHasStableIds(true);
    }


    /**
     * Deletes each selected id from both DAOs, closes both helpers, then returns how many ids
     * there were and clears the selection. With nothing selected, it opens and closes the
     * databases and returns 0. It does not touch workouts or notify the view.
     */
    public int deleteSelected(Context context)
    {
        HiitDao hiitDao = new HiitDao(context);
        hiitDao.openWritable();

        ScheduleDao scheduleDao = new ScheduleDao(context);
        scheduleDao.openWritable();

        for (int i = 0; i < selectedIds.size(); i++) {
            hiitDao.deleteById(selectedIds.get(i));
            scheduleDao.deleteByHiitId(selectedIds.get(i));
        }

        hiitDao.helper.close();
        scheduleDao.helper.close();

        // The count is taken before clear, which would make it 0.
        int count = selectedIds.size();
        selectedIds.clear();
        return count;
    }


    @Override
    public WorkoutViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v = inflater.inflate(R.layout.workout_list_item, parent, false);
        WorkoutViewHolder wHolder = new WorkoutViewHolder(v);
        // A null font leaves the layout's own typeface on that view.
        if (typeface != null) {
            wHolder.nameView.setTypeface(typeface);
        }
        if (boldTypefaceTextNumbers != null) {
            wHolder.countView.setTypeface(boldTypefaceTextNumbers);
            wHolder.durationView.setTypeface(boldTypefaceTextNumbers);
        }
        return wHolder;
    }

    @Override
    public void onBindViewHolder(WorkoutViewHolder holder, int position)
    {
        Workout workout = workouts.get(position);
        final long id = workout.id;
        holder.nameView.setText(workout.name);
        holder.countView.setText(Integer.toString(workout.rounds));
        holder.durationView.setText(TimeSpan.formatMillis(workout.getDuration(context)));
        // Each bind sets the views of both modes, because a recycled holder may still carry the
        // other mode's state. Selection mode removes the row click and sets the checkbox from
        // selectedIds.
        if (inSelectionMode) {
            holder.setClickListener(null);
            holder.menuArea.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setChecked(selectedIds.contains(id));
            // A new listener per bind captures this row's id, so a recycled checkbox edits the
            // entry for the row it now shows.
            holder.checkBox.setOnClickListener(new CheckBoxClickListener(this, id));
        } else {
            holder.setClickListener(itemClickListener);
            holder.checkBox.setVisibility(View.GONE);
            holder.menuArea.setVisibility(View.VISIBLE);
            holder.menuArea.setOnClickListener(new ItemMenuClickListener(this, holder, id));
        }
    }

    /**
     * A null list becomes empty, and a non-null one is copied, so later changes to the caller's
     * list do not reach the adapter.
     */
    public void setWorkouts(List<Workout> workouts2)
    {
        if (workouts2 != null) {
            workouts = new ArrayList<>(workouts2);
        } else {
            workouts = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    final void startWorkoutEditor(long wId)
    {
        // The editor opens only when RatingFlags.valid is true and RatingFlags.error is false;
        // otherwise a non-cancelable rating dialog is shown.
        boolean canShow = RatingFlags.valid && !RatingFlags.error;
        if (canShow) {
            Fragment frg = ((FragmentActivity) context).getSupportFragmentManager()
                    .findFragmentById(R.id.workouts_list_fragment);
            // Hides the list fragment's content before the editor starts, if that fragment is
            // present.
            if (frg instanceof WorkoutsListFragment)
                ((WorkoutsListFragment) frg).setContentShown(false, false);

            Bundle extra = new Bundle();
            // The extras tell the started activity to open in edit mode on the given workout id.
            extra.putBoolean(PrefKeys.KEY_EDIT_MODE, true);
            extra.putLong(PrefKeys.KEY_WORKOUT_ID, wId);
            Intent intent;
            if (SettingsFlags.isTabletDevice(context))
                intent = new Intent(context, activityResolver.getTargetClass());
            else
                intent = new Intent(context, activityResolver.getFragmentClass());
            intent.putExtras(extra);
            context.startActivity(intent);
        } else {
            RateDialog dialog = RateDialog.newInstance();
            dialog.setCancelable(false);
            dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "z");
        }
    }


    @Override
    public int getItemCount()
    {
        return workouts.size();
    }

    @Override
    public long getItemId(int position)
    {
        return workouts.get(position).id;
    }

}
