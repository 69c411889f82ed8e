/*
 * Draws a workout's timeline as a vertical list of progress bars added to the given container.
 * addSetRows walks the workout's rounds and adds a text label and bars for each phase, every bar
 * scaled against maxProgress. All add methods end in buildProgressRow or addTextRow, so the
 * container holds rows in call order.
 */
package com.drabedex.hiit.control;

import com.drabedex.hiit.lib.R;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabedex.widget.LabeledProgressBar;
import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.hiit.lib.workout.Workout;

public final class WorkoutProgressBuilder {
    private ViewGroup container;
    public Context context;
    public Workout workout;
    /**
     * Used as each bar's max; set it before adding rows, or bars get a max of 0, the int default.
     */
    public int maxProgress;

    public WorkoutProgressBuilder(Workout workout, ViewGroup container) {
        this.container = container;
        this.context = container.getContext();
        this.workout = workout;
    }
    
    public final void addSetRows() {
        // Each round adds a label, a high row, a low row, and a rest row when breakTime > 0. The
        // low row gets bottom padding only when breakTime is 0. A negative breakTime gives neither
        // padding nor a rest row.
        boolean hasRestTime = workout.timings.breakTime != 0;
        for (int i = 0; i < workout.rounds; i++) {
            // Round labels are one-based: with 2 rounds and breakTime 10, this yields labels "… 1"
            // and "… 2" and six bars in total.
            addTextRow(LocalizedStrings.getString(R.string.qwilDmzeetxyzn_ixinv, this.context) + " " + (i + 1));
            addProgressRow(workout.timings.stressTime, "");
            addPaddedProgressRow(workout.timings.slowTime, "", !hasRestTime);
            if (workout.timings.breakTime > 0) {
                addHighlightedProgressRow(workout.timings.breakTime, "");
            }
        }
    }
    
    /**
     * High-intensity bars use their own drawable and get no bottom padding.
     */
    public final void addProgressRow(int progress, String text) {
        addProgressRowWithDrawable(progress, R.drawable.qwil_xlkxciid_afawzgjbuh_dxhpsl, text);
    }

    public final void addPaddedProgressRow(int progress, String text, boolean isLastRow) {
        buildProgressRow(progress, R.drawable.qwil_xlkxciid_afawzgjbuh_dpeh, text, isLastRow);
    }
    
    /**
     * Same as addProgressRow but with a different drawable; addSetRows does not call it.
     */
    public final void addSecondaryProgressRow(int progress, String text) {
        addProgressRowWithDrawable(progress, R.drawable.qwil_xlkxciid_afawzgjbuh_hehxui, text);
    }
    
    public final void addHighlightedProgressRow(int progress, String text) {
        // Rest bars always pass isLastRow as true, so they close each round with bottom padding.
        buildProgressRow(progress, R.drawable.qwil_xlkxciid_afawzgjbuh_mvulk, text, true);
    }

    private void addProgressRowWithDrawable(int progress, int progressDrawableId, String text) {
        buildProgressRow(progress, progressDrawableId, text, false);
    }
    
    public final void addTextRow(String text) {
        // Plain TextView with no attributes; it keeps its default style and is not tinted like the
        // bars.
        TextView textView = new TextView(this.context, null);
        textView.setText(text);
        container.addView(textView);
    }

    /**
     * Each bar gets 4dp top padding; bottom padding is 12 raw pixels when isLastRow is true, since
     * setPadding takes pixels.
     */
    private void buildProgressRow(int progress, int progressDrawableId, String text, boolean isLastRow) {
        LabeledProgressBar row = new LabeledProgressBar(this.context);
        row.getProgressBar().setProgressDrawable(this.context.getResources().getDrawable(progressDrawableId));
        row.getProgressBar().setMax(this.maxProgress);
        row.getProgressBar().setProgress(progress);
        row.getTextView().setText(text);
        row.getTextView().setTextColor(Color.WHITE);
        int bottomPadding = isLastRow ? 12 : 0;
        row.setPadding(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0F, this.context.getResources().getDisplayMetrics()), 0, bottomPadding);
        container.addView(row);
    }
}
