/*
 * Callback for a row click, given its adapter position and stable id.
 */
package com.drabedex.hiit.lib.workout.list;

public interface OnItemClickListener {
    void onItemClick(int position, long id);
}
