/*
 * Menu handler that asks for confirmation before the workout being edited is deleted. It carries
 * that workout's id into the confirmation dialog, so the answer can be matched to it.
 */
package com.drabedex.hiit.lib.settings;

import android.os.Bundle;
import android.view.MenuItem;

import com.drabedex.hiit.lib.R;
import com.drabedex.hiit.lib.application.PrefKeys;
import com.drabedex.hiit.lib.dialogs.TextDialog;
import com.drabedex.hiit.lib.strings.LocalizedStrings;

/**
 * Asks to delete this workout. The workout id is added to the dialog's own arguments, where the
 * result handler reads it under tag "ak".
 */
final class DeleteWorkoutListener implements MenuItem.OnMenuItemClickListener
{
	final WorkoutEditFragment owner;

	DeleteWorkoutListener(WorkoutEditFragment workouteditfragment)
	{
		owner = workouteditfragment;
	}

	public final boolean onMenuItemClick(MenuItem menuitem)
	{
		TextDialog textdialog = TextDialog.newInstance(owner.activityHolder.getString(R.string.khnDatypv), LocalizedStrings.getString(R.string.jfeYkcSqip, owner.getActivity()));
		// The arguments from newInstance are reused, so their existing entries stay beside the id.
		Bundle bundle = textdialog.getArguments();
		// owner.workout must be loaded before the menu is used. Its id is read at click time, so
		// the dialog gets the id of the workout held at that moment.
		bundle.putLong(PrefKeys.KEY_WORKOUT_ID, owner.workout.id);
		textdialog.setArguments(bundle);
		textdialog.show(owner.getFragmentManager(), "ak");
		return true;
	}
}
