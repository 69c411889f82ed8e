/*
 * Action listener for the indefinite snackbar shown after a storage permission is denied. A tap
 * goes through requestOrOpenSettings for the stored permission, with the code getRequestCode
 * gives.
 */
package com.drabedex.hiit.lib.settings.prefs;

import android.view.View;

final class SnackbarRetryListener implements View.OnClickListener {
    final StoragePermissionFragment fragment;
    final String permission;

    SnackbarRetryListener(StoragePermissionFragment fragment, String permission) {
        this.fragment = fragment;
        this.permission = permission;
    }

    @Override
    public final void onClick(View view) {
        fragment.permissionHelper.requestOrOpenSettings(permission, StoragePermissionFragment.getRequestCode(permission));
    }
}
