/*
 * Callback asked to explain, by name, why a permission is needed.
 */
package com.drabedex.utils.system.android.permission;

public interface PermissionRationaleListener
{ void onRationaleNeeded(String permission); }
