/*
 * Counts how often each permission group has been requested and maps a permission to its group.
 * Counts live in default shared preferences under requestedGroupCount: plus the group name.
 */
package com.drabedex.utils.system.android.permission;

import android.Manifest;
import android.content.Context;
import android.preference.PreferenceManager;

public final class PermissionGroups
{
	public static void incrementRequestCount(String permissionGroupName, Context context)
	{
		int value = getRequestCount(permissionGroupName, context);
		value++;
		// Read, increment, write: the count starts at 0, so the first call stores 1.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("requestedGroupCount:" + permissionGroupName, value).commit();
	}

	public static int getRequestCount(String permissionGroupName, Context context)
	{ return PreferenceManager.getDefaultSharedPreferences(context).getInt("requestedGroupCount:" + permissionGroupName, 0); }

	public static String getPermissionGroup(String permission)
	{
		if(Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission) ||
			Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission))
		{ return Manifest.permission_group.STORAGE; }
    
		// Only the two storage permissions are mapped; any other permission, including null,
		// throws.
		throw new IllegalArgumentException("No permission group provided for permission: " + permission);
	}
}
