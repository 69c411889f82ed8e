/*
 * Shows a message to the user with an optional title, an icon and positive and negative buttons,
 * built by DialogBuilder from the dialog's Params. When the user answers, the listener checks that
 * the fragment and its activity are still alive and that no result has been sent yet. It then
 * reports once to the activity's DialogManager, passing the dialog's tag, its params as the result
 * and the chosen boolean as the extra.
 */
package com.drabedex.utils.system.android.fragment.dialog;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.drabedex.utils.system.android.parcelable.BaseParcelable;
import com.drabedex.utils.system.android.parcelable.ParcelField;
import com.drabedex.view.DialogBuilder;
import com.drabedex.view.ResultListener;

/**
 * Dialog with a text message for user.
 */
public final class MessageDialog extends ParamDialog<MessageDialog.Params, Boolean> {
    /**
     * Options for the dialog: by default the icon is shown, the negative button is hidden and the
     * dialog can be cancelled.
     */
    public static class Params extends BaseParcelable {
        @ParcelField String title;
        @ParcelField String message;
        @ParcelField String positiveButton;
        @ParcelField String negativeButton;
        @ParcelField public boolean showNegativeButton = false;
        @ParcelField boolean showIcon = true;
        @ParcelField boolean cancelable = true;
    }

    protected static String titleKey = "KEY_Title";
    protected static String messageKey = "KEY_Message";
    protected static String negativeButtonKey = "KEY_ShowNegativeButton";

    private DialogBuilder builder;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the cancelable option as soon as the fragment is created, before the dialog is
        // built.
        setCancelable(params.cancelable);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        builder = new DialogBuilder(getActivity());
        builder.showIcon = params.showIcon;
        builder.showNegativeButton = params.showNegativeButton;

        // Null or empty texts leave the builder's own defaults in place, and the same holds for
        // the other text fields below.
        if (!TextUtils.isEmpty(params.positiveButton)) {
            builder.positiveButtonText = params.positiveButton;
        }

        if (!TextUtils.isEmpty(params.negativeButton)) {
            builder.negativeButtonText = params.negativeButton;
        }

        if (!TextUtils.isEmpty(params.title)) {
            builder.setTitle(params.title);
        }

        if (!TextUtils.isEmpty(params.message)) {
            builder.message = params.message;
        }

        builder.resultListener = new ResultListener() {
            @Override
            public final void onResult(boolean result) {
                MessageDialog dialog = MessageDialog.this;
                boolean isActive = false;

                // Activity.isDestroyed() is only available from API 17
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    // The dialog counts as active only when its activity exists, is not finishing
                    // or destroyed, and the fragment is not being removed.
                    if (dialog.getActivity() != null && !dialog.getActivity().isFinishing()
                            && !dialog.getActivity().isDestroyed() && !dialog.isRemoving()) {
                        isActive = true;
                    }
                } else if (dialog.getActivity() != null && !dialog.getActivity().isFinishing()
                        && !dialog.isRemoving()) {
                    isActive = true;
                }

                // resultSent makes delivery happen at most once, even if the listener fires again.
                if (isActive && !dialog.resultSent) {
                    // A host activity that is not a DialogManagerProvider is a programming error,
                    // so an exception is thrown instead of silently dropping the result.
                    if (!(dialog.getActivity() instanceof DialogManagerProvider)) {
                        throw new RuntimeException("Activity must implement DialogManagerProvider");
                    }
                    // The flag is set before dispatch, so a re-entrant call made during delivery
                    // is ignored.
                    dialog.resultSent = true;
                    ((DialogManagerProvider) dialog.getActivity()).getDialogManager()
                            .onDialogResult(DialogTag.getInfo(dialog).tag, dialog.params, result);
                }
            }
        };

        return this.builder.create(null);
    }
}
