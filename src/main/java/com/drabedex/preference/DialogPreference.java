/*
 * Base for preferences that open a DialogBuilder dialog when their row is clicked. The constructor
 * creates the dialog and registers the preference for its result, which onResult forwards to the
 * subclass's onDialogResult. Setters copy layout, view, message and listeners onto the dialog
 * before it is shown. When the screen is recreated, an open dialog is recorded in SavedState with
 * its own bundle and reopened on restore.
 */
package com.drabedex.preference;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.drabedex.view.DialogBuilder;
import com.drabedex.view.ResultCallback;
import com.drabedex.view.OnBindDialogViewListener;

public abstract class DialogPreference extends Preference implements ResultCallback
{
    protected DialogBuilder      dialog;
    protected ResultCallback dialogClosedListener;

    public DialogPreference(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        dialog = new DialogBuilder(getContext());
        dialog.setTitle(getTitle());
        // The preference registers itself for the dialog result, which onResult forwards to
        // onDialogResult.
        dialog.resultListener = this;
    }

    public void setDialogLayoutResource(int resId)
    {
        dialog.layoutRes = resId;
    }

    public void setAdditionalView(View view)
    {
        dialog.customView = view;
    }

    @Override
    protected final void onRowClick()
    {
        // The font provider is copied on every click, so a theme set after construction still
        // reaches the dialog.
        if(theme != null)
            this.dialog.fontProvider = theme.getFontProvider();

        // Stops a repeated tap from opening a second dialog.
        if(!dialog.isShowing())
            dialog.show(null);
    }

    @Override
    public void setTitle(String title)
    {
        super.setTitle(title);
        // An empty title leaves the dialog's previous title in place.
        if(!TextUtils.isEmpty(title))
            dialog.setTitle(title);
    }

    @Override
    public void setTitle(int titleResId)
    {
        super.setTitle(titleResId);
        // Checks the text the row shows after the resource is applied, then resolves the same id
        // for the dialog.
        if(!TextUtils.isEmpty(titleView.getText()))
            dialog.setTitle(dialog.context.getString(titleResId));
    }

    @Override
    public final void onResult(boolean shouldDoNext)
    {
        onDialogResult(shouldDoNext);
    }

    protected abstract void onDialogResult(boolean shouldDoNext);

    public final void adjustToSoftInput()
    {
        dialog.adjustSoftInput = true;
    }

    public void setDialogMessage(CharSequence msg)
    {
        dialog.message = msg;
    }

    public void setOnBindDialogViewListener(OnBindDialogViewListener listener)
    {
        dialog.viewListener = listener;
    }

    public void setOnDialogClosedListener(ResultCallback listener)
    {
        dialogClosedListener = listener;
    }

    @Override
    protected Parcelable onSaveInstanceState()
    {
        Parcelable superState = super.onSaveInstanceState();
        // Only an open dialog adds state; otherwise the parent state is returned unchanged.
        if (dialog != null && dialog.isShowing())
        {
            SavedState dst = new SavedState(superState);
            dst.dialogShown = true;
            if(dialog.dialog != null)
                dst.dialogBundle = dialog.dialog.onSaveInstanceState();
            return dst;
        }
        return superState;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state)
    {
        // The class must match exactly, so any other Parcelable, including a subclass of
        // SavedState, goes straight to the parent.
        if (state == null || !state.getClass().equals(SavedState.class))
        {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState myState = (SavedState) state;
        super.onRestoreInstanceState(myState.getSuperState());
        if (myState.dialogShown)
        {
            // The bundle can be null if the inner dialog had not been built when state was saved.
            dialog.show(myState.dialogBundle);
        }
    }

    static class SavedState extends BaseSavedState
    {
        boolean dialogShown;
        Bundle dialogBundle;
        public SavedState(Parcel source)
        {
            super(source);
            // Reads must follow the write order in writeToParcel: the flag as 1 or 0, then the
            // bundle.
            dialogShown = source.readInt() == 1;
            dialogBundle = source.readBundle();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            super.writeToParcel(dest, flags);
            dest.writeInt(dialogShown ? 1 : 0);
            dest.writeBundle(dialogBundle);
        }

        public SavedState(Parcelable superState)
        {
            super(superState);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
    }
}
