/*
 * Forwards a click on a row to the holder's current OnItemClickListener, passing the holder's
 * adapter position and item id.
 */
package com.drabedex.hiit.lib.workout.list;

import android.view.View;

final class ViewHolderClickListener implements View.OnClickListener
{

    final WorkoutViewHolder holder;

    ViewHolderClickListener(WorkoutViewHolder workoutViewHolder)
    {
        this.holder = workoutViewHolder;
    }

    @Override
    public void onClick(View view)
    {
        // The listener is read at click time, so a click on a holder whose listener was set to
        // null is ignored.
        if (this.holder.clickListener != null) {
            // позиция в адаптере, -1 если холдер не привязан к списку
            this.holder.clickListener.onItemClick(this.holder.getAdapterPosition(), this.holder.getItemId());
        }
    }
}
