/*
 * Click handler for the export preference. It asks for WRITE_EXTERNAL_STORAGE under request code
 * 12 and, only when requestPermission returns true, opens the export dialog through the static
 * requestExportDialog, because showExportDialog is private.
 */
package com.drabedex.hiit.lib.settings.prefs;

import com.drabedex.preference.OnPreferenceClickListener;
import com.drabedex.preference.Preference;

final class WriteStorageClickListener implements OnPreferenceClickListener {
    final StoragePermissionFragment fragment;

    WriteStorageClickListener(StoragePermissionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        if(fragment.permissionHelper.requestPermission("android.permission.WRITE_EXTERNAL_STORAGE", 12))
            StoragePermissionFragment.requestExportDialog(fragment);
        return true;
    }
}
