/*
 * Requests runtime permissions through a support fragment and allows at most two system prompts
 * per permission group. After that it defers to a rationale callback or to the app's settings
 * screen. Prompt counts live in PermissionGroups, so they persist across launches and are shared
 * by permissions in the same group. The activity is captured at construction, so the fragment must
 * already be attached.
 */
package com.drabedex.utils.system.android.permission;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public final class PermissionRequester
{
	public PermissionRequester(Fragment _fragment, PermissionRationaleListener _rationaleListener)
	{
		fragment = _fragment;
		activity = fragment.getActivity();
		rationaleListener = _rationaleListener;
	}

	/**
	 * Returns true only when the permission is already granted. Otherwise it shows a rationale or
	 * a prompt and returns false, and the answer arrives in the fragment's permission result
	 * callback.
	 */
	public final boolean requestPermission(String permission, int requestCode)
	{
		boolean isPermissionGranted = false;
		if(android.support.v4.content.ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED)
		{
			if (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, permission))
			{ rationaleListener.onRationaleNeeded(permission); }
			else
			{
				// Example: with 0 or 1 stored prompts the system prompt is allowed; at 2 the
				// rationale listener is called instead.
				boolean promptAllowed = PermissionGroups.getRequestCount(PermissionGroups.getPermissionGroup(permission), activity) < 2;
				if(!promptAllowed)
				{ rationaleListener.onRationaleNeeded(permission); }
				else
				{
					// The count is raised before requesting, so it counts prompts shown rather
					// than prompts answered.
					PermissionGroups.incrementRequestCount(PermissionGroups.getPermissionGroup(permission), activity);
					fragment.requestPermissions(new String[]{permission}, requestCode);
				}
			}
		}
		else
		{ isPermissionGranted = true; }

		return isPermissionGranted;
	}

	public final void requestOrOpenSettings(String permission, int requestCode)
	{
		// Once two prompts are stored, this opens this app's details screen in system settings
		// instead of prompting again.
		boolean promptsUsedUp = PermissionGroups.getRequestCount(PermissionGroups.getPermissionGroup(permission), activity) >= 2;
		if(promptsUsedUp)
		{
			Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setData(Uri.parse("package:" + activity.getPackageName()));
			activity.startActivity(intent);
		}
		else
		{
			PermissionGroups.incrementRequestCount(PermissionGroups.getPermissionGroup(permission), activity);
			fragment.requestPermissions(new String[]{permission}, requestCode);
		}
	}

	private FragmentActivity activity;
	private Fragment fragment;
	private PermissionRationaleListener rationaleListener;
}
