package com.drabedex.hiit.lib.settings.prefs;

import android.view.View;

/**
 * Snackbar action that retries the permission request.
 */
final class SnackbarRetryListener implements View.OnClickListener {
    final StoragePermissionFragment fragment;
    /**
     * Holds the permission name, not display text.
     */
    final String message;

    SnackbarRetryListener(StoragePermissionFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public final void onClick(View view) {
        fragment.permissionHelper.requestOrOpenSettings(message, StoragePermissionFragment.getRequestCode(message));
    }
}
