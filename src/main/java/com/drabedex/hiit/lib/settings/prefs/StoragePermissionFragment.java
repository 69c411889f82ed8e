/*
 * Settings screen with export and import preferences that depend on storage permissions. Their
 * click listeners, attached only while resumed, ask PermissionRequester for write access (code 12)
 * or read access (code 11); a true result opens the dialog at once. Later results come back
 * through onRequestPermissionsResult, and a denial shows a snackbar whose action asks again. The
 * listeners read permissionHelper, so it is created in onCreate, before onResume attaches them.
 */
package com.drabedex.hiit.lib.settings.prefs;

import com.drabedex.hiit.lib.R;

import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabedex.hiit.lib.database.hiit.HiitDao;
import com.drabedex.hiit.lib.provider.ComponentProvider;
import com.drabedex.hiit.lib.settings.BaseFragment;
import com.drabedex.hiit.lib.dialogs.MessageDialog;
import com.drabedex.hiit.lib.dialogs.RateDialog;
import com.drabedex.hiit.lib.dialogs.TextDialog;
import com.drabedex.hiit.lib.strings.LocalizedStrings;
import com.drabedex.preference.OnPreferenceClickListener;
import com.drabedex.preference.Preference;
import com.drabedex.preference.Separator;
import com.drabedex.status.RatingFlags;
import com.drabedex.utils.system.android.permission.PermissionDeniedListener;
import com.drabedex.utils.system.android.permission.PermissionRequester;

public final class StoragePermissionFragment extends BaseFragment implements PermissionDeniedListener {
    /**
     * Package-private so the listener classes can reach it; it is null until onCreate runs.
     */
    PermissionRequester permissionHelper;

    /**
     * The field initializers pass this to the listeners during construction; the listeners only
     * store it and use it in later callbacks.
     */
    private PermissionRationaleListener permissionCallback = new PermissionRationaleListener(this);
    private Preference exportPreference;
    private Preference importPreference;

    private OnPreferenceClickListener writeStorageClickListener = new WriteStorageClickListener(this);
    private OnPreferenceClickListener readStorageClickListener = new ReadStorageClickListener(this);

    /**
     * Static bridge that lets WriteStorageClickListener, in the same package, open the private
     * export dialog.
     */
    static void requestExportDialog(StoragePermissionFragment fragment) {
        fragment.showExportDialog();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScreenTypes(BaseFragment.ScreenType.PHONE);
        // The helper gets this fragment and the rationale listener, and it exists before onResume
        // attaches the click listeners that use it.
        permissionHelper = new PermissionRequester(this, permissionCallback);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.qwil_nlwxxide_lvchifca_sfcoeftlcrgt, container, false);
        ComponentProvider theme = ComponentProvider.getInstance(getActivity().getApplicationContext());

        // Each view is themed with the application-wide ComponentProvider and given a localized
        // title.
        Separator localDataSeparator = (Separator) root.findViewById(R.id.bstlevao_hshvonkbLikp_maglvqeok);
        localDataSeparator.setTheme(theme);
        localDataSeparator.setTitle(LocalizedStrings.getString(R.string.bstlevaoClxurokp_WojgwopjLmie, getActivity()));

        exportPreference = (Preference) root.findViewById(R.id.bstlevao_hshvonkbLikp_jnwBesvui);
        exportPreference.setTheme(theme);
        exportPreference.setTitle(LocalizedStrings.getString(R.string.bstlevao_WshvonkbLikp_BwtvyfWokbxitk, getActivity()));

        importPreference = (Preference) root.findViewById(R.id.bstlevao_hshvonkbLikp_jnwRiieokv);
        importPreference.setTheme(theme);
        importPreference.setTitle(LocalizedStrings.getString(R.string.bstlevao_WshvonkbLikp_RajeshpWhitculo, getActivity()));

        return root;
    }

    /**
     * Counts the stored workouts with a full query and closes the cursor and the database before
     * showing anything. With zero workouts a titled message dialog appears instead of the export
     * text dialog; both dialogs use tag b.
     */
    private void showExportDialog() {
        int workoutCount;
        HiitDao dao = new HiitDao(getActivity());
        dao.openReadable();
        Cursor cursor = dao.queryAll();
        // moveToFirst fails on an empty cursor, so that case gives zero; otherwise getCount is the
        // row count, so 5 rows give 5.
        if(cursor.moveToFirst())
            workoutCount = cursor.getCount();
        else
            workoutCount = 0;
        // Closed before any dialog is shown, so the readable connection is released on both
        // branches.
        cursor.close();
        dao.database.close();

        if(workoutCount == 0) {
            String title = exportPreference.getTitle();
            String message = LocalizedStrings.getString(R.string.bstlevao_WshvonkbLikp_BwtvyfWokbxitk_NiWfcoeftl, getActivity());
            MessageDialog.newTitledMessage(title, message).show(getFragmentManager(), "b");
        }
        else {
            TextDialog.newInstance(exportPreference.getTitle(), "").show(getFragmentManager(), "b");
        }
    }

    final void showImportDialog() {
        // While the licence check has passed without error, a text dialog is shown. Otherwise a rate
        // dialog appears that back press or an outside touch cannot dismiss.
        if(RatingFlags.valid && !RatingFlags.error) {
            TextDialog.newInstance(importPreference.getTitle(), LocalizedStrings.getString(R.string.jfeYkcSqip, getActivity())).show(getFragmentManager(), "c");
        }
        else {
            RateDialog dialog = RateDialog.newInstance();
            dialog.setCancelable(false);
            dialog.show(getFragmentManager(), "z");
        }
    }

    @Override
    public final void onPause() {
        // Listeners are removed while paused and added again in onResume, so clicks are handled
        // only while the fragment is resumed.
        exportPreference.setOnPreferenceClickListener(null);
        importPreference.setOnPreferenceClickListener(null);
        super.onPause();
    }

    @Override
    public final void onResume() {
        exportPreference.setOnPreferenceClickListener(writeStorageClickListener);
        importPreference.setOnPreferenceClickListener(readStorageClickListener);
        super.onResume();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResult) {
        // Showing a dialog after the instance state has been saved throws IllegalStateException.
        // It is logged and the dialog is dropped. An interrupted request brings empty arrays and
        // shows nothing.
        if((requestCode == 11 || requestCode == 12) && grantResult.length == 0)
            return;
        // Code 12 is the export path from WriteStorageClickListener; a grant opens the export
        // dialog.
        if(requestCode == 12) {
            if(grantResult[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    showExportDialog();
                }
                catch(IllegalStateException e) {
                    e.printStackTrace();
                }
            }
            else {
                // A denial offers a retry through the snackbar instead of a dialog. permission[0]
                // is used because each request here names a single permission.
                showPermissionSnackbar(permission[0]);
            }
        }
        else if(requestCode == 11) {
            if(grantResult[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    showImportDialog();
                }
                catch(IllegalStateException e) {
                    e.printStackTrace();
                }
            }
            else {
                showPermissionSnackbar(permission[0]);
            }
        }
        else {
            // Any other request code is left to the base class.
            super.onRequestPermissionsResult(requestCode, permission, grantResult);
        }
    }

    /**
     * Builds an indefinite snackbar on the activity's coordinator layout, so the host must contain
     * that view. The text first set is the one used for permissions other than read; for
     * READ_EXTERNAL_STORAGE it is replaced, matching PermissionRationaleListener's choice.
     */
    private void showPermissionSnackbar(String permission) {
        int snackBarRetryMessageLength = Snackbar.LENGTH_INDEFINITE;

        Snackbar snackbar = Snackbar.make(getActivity().findViewById(R.id.cxMainCoordinatorLayout), getLocalizedString(R.string.ysreeamefyIdqo_WawtwEfnaiyebSthijue_BiwglaWeckhlcg), snackBarRetryMessageLength);
        if("android.permission.READ_EXTERNAL_STORAGE".equals(permission)) {
            snackbar.setText(getLocalizedString(R.string.ysreeamefyIdqo_RnodEtbynelpSeokrps_RaankipWeckhlcg));
        }
        String text = getLocalizedString(R.string.ysreeamefyIdqo_CqonyaAwyvdw);
        // The retry listener keeps the permission, so a tap asks for it again under the same
        // request code.
        View.OnClickListener listener = new SnackbarRetryListener(this, permission);

        snackbar.setAction(text, listener);
        snackbar.show();
    }

    @Override
    public final void onPermissionDenied(String permission) {
        // The permission helper calls this on denial. The permission is mapped back to 11 or 12,
        // so a later result reaches the matching branch of onRequestPermissionsResult.
        int requestCode = getRequestCode(permission);
        permissionHelper.requestOrOpenSettings(permission, requestCode);
    }

    // Read access uses request code 11, everything else (write access) uses 12
    static int getRequestCode(String permission) {
        int requestCode;
        if("android.permission.READ_EXTERNAL_STORAGE".equals(permission))
            requestCode = 11;
        else requestCode = 12;
        return requestCode;
    }
}
