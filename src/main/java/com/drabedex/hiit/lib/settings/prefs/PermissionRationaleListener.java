/*
 * Shows a PermissionDialog when the permission helper reports that a rationale is needed. It picks
 * one message for READ_EXTERNAL_STORAGE and another for every other permission, the same pairing
 * showPermissionSnackbar uses.
 */
package com.drabedex.hiit.lib.settings.prefs;

import com.drabedex.hiit.lib.R;

import com.drabedex.hiit.lib.dialogs.PermissionDialog;

/**
 * This class has the same simple name as the interface it implements, so the interface is written
 * fully qualified.
 */
final class PermissionRationaleListener implements com.drabedex.utils.system.android.permission.PermissionRationaleListener {
    final StoragePermissionFragment fragment;

    PermissionRationaleListener(StoragePermissionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRationaleNeeded(String permission) {
        PermissionDialog dialog;

        if("android.permission.READ_EXTERNAL_STORAGE".equals(permission))
            dialog = PermissionDialog.newInstance(permission, fragment.getLocalizedString(R.string.ysreeamefyIdqo_RnodEtbynelpSeokrps_RaankipWeckhlcg));
        else dialog = PermissionDialog.newInstance(permission, fragment.getLocalizedString(R.string.ysreeamefyIdqo_WawtwEfnaiyebSthijue_BiwglaWeckhlcg));

        dialog.show(fragment.getFragmentManager(), "ap");
    }
}
