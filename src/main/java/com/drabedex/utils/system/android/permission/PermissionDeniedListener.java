/*
 * Callback that names a permission the user has denied.
 */
package com.drabedex.utils.system.android.permission;

public interface PermissionDeniedListener
{ void onPermissionDenied(String permission); }
