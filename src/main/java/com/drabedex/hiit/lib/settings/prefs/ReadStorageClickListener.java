/*
 * Click handler for the import preference. It asks for READ_EXTERNAL_STORAGE under request code 11
 * and opens the import dialog at once only when requestPermission returns true.
 */
package com.drabedex.hiit.lib.settings.prefs;

import com.drabedex.preference.OnPreferenceClickListener;
import com.drabedex.preference.Preference;

final class ReadStorageClickListener implements OnPreferenceClickListener {
    final StoragePermissionFragment fragment;

    ReadStorageClickListener(StoragePermissionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // A later answer arrives in StoragePermissionFragment.onRequestPermissionsResult, which
        // also treats code 11 as the import path.
        if(fragment.permissionHelper.requestPermission("android.permission.READ_EXTERNAL_STORAGE", 11))
            fragment.showImportDialog();
        return true;
    }
}
