/*
 * Holds the views of one workout row, looked up by id once when the holder is created, along with
 * the row's current click listener. setClickListener either attaches a ViewHolderClickListener
 * that forwards item clicks to that listener, or clears the item view's click handler when given
 * null.
 */
package com.drabedex.hiit.lib.workout.list;

import com.drabedex.hiit.lib.R;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;


final class WorkoutViewHolder extends RecyclerView.ViewHolder
{
    public ViewGroup containerView;
    public TextView nameView;
    public TextView countView;
    public TextView durationView;
    public ImageView iconView;
    public ViewGroup menuArea;
    public CheckBox checkBox;
    /**
     * Read by ViewHolderClickListener at click time, and null while the adapter is in selection
     * mode.
     */
    OnItemClickListener clickListener;

    public WorkoutViewHolder(View itemView)
    {
        super(itemView);
        nameView = (TextView) itemView.findViewById(R.id.workout_item_name);
        countView = (TextView) itemView.findViewById(R.id.workout_item_rounds);
        durationView = (TextView) itemView.findViewById(R.id.workout_item_duration);
        iconView = (ImageView) itemView.findViewById(R.id.workout_item_menu_icon);
        menuArea = (ViewGroup) itemView.findViewById(R.id.workout_item_menu_area);
        containerView = (ViewGroup) itemView.findViewById(R.id.workout_item_container);
        this.checkBox = (CheckBox) itemView.findViewById(R.id.workout_item_checkbox);
    }

    public final void setClickListener(OnItemClickListener clickListener)
    {
        this.clickListener = clickListener;
        if (clickListener != null) {
            // A new forwarder is set on each call, and it reads clickListener when the row is
            // clicked, not when it is created.
            this.itemView.setOnClickListener(new ViewHolderClickListener(this));
        } else {
            this.itemView.setOnClickListener(null);
        }
    }
}
