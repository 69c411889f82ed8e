/*
 * Opens a popup menu anchored at a row's menu area when that area is clicked. It retitles the
 * first two menu items with localized edit and copy strings. It then hands item clicks to
 * MenuItemListener, which reads the adapter and workout id kept here.
 */
package com.drabedex.hiit.lib.workout.list;

import com.drabedex.hiit.lib.R;

import android.support.v7.widget.PopupMenu;
import android.view.View;

import com.drabedex.hiit.lib.strings.LocalizedStrings;

final class ItemMenuClickListener implements View.OnClickListener
{
    final long workoutId;
    final WorkoutViewHolder holder;
    final WorkoutListAdapter adapter;


    ItemMenuClickListener(WorkoutListAdapter adapter, WorkoutViewHolder holder, long workoutId)
    {
        this.adapter = adapter;
        this.holder = holder;
        this.workoutId = workoutId;
    }

    @Override
    public void onClick(final View view)
    {
        PopupMenu popupMenu = new PopupMenu(adapter.context, holder.menuArea);

        popupMenu.getMenuInflater().inflate(R.menu.workout_item_menu, popupMenu.getMenu());
        // Titles are set by position, so the edit title lands on the first inflated item and the
        // copy title on the second.
        popupMenu.getMenu().getItem(0).setTitle(LocalizedStrings.getString(
                R.string.workout_menu_edit_title,
                adapter.context));
        popupMenu.getMenu().getItem(1).setTitle(LocalizedStrings.getString(
                R.string.workout_menu_copy_title,
                adapter.context));

        popupMenu.setOnMenuItemClickListener(new MenuItemListener(this));
        popupMenu.show();
    }
}
