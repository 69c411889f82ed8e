/*
 * Routes dialog results through a tree of managers tied to host lifecycles, and can hold one
 * dialog to show later. A child manager sits in its parent's dialogListeners under its own tag
 * while its host is resumed, and leaves that map when the host pauses. Results that arrive while
 * the host is paused, or that have no listener yet, are queued in pendingResults. On resume a
 * child re-registers and takes any result its parent held for it. The pending dialog and the
 * remaining results are flushed through runnables posted to the host's handler.
 */
package com.drabedex.utils.system.android.fragment.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.drabedex.android.app.ChangerHost;
import com.drabedex.android.app.FragmentLifecycle;
import com.drabedex.android.app.FragmentResultListener;
import com.drabedex.log.Logger;
import com.drabedex.utils.system.android.parcelable.BaseParcelable;
import com.drabedex.utils.system.android.parcelable.ClassParcelableCreator;
import com.drabedex.utils.system.android.parcelable.ParcelField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class DialogManagerImpl implements FragmentResultListener, DialogManager {
    /**
     * Parcelable record of a dialog waiting to be shown: the fragment class, its tag and its
     * arguments.
     */
    public static class PendingDialog extends BaseParcelable {
        public static final ClassParcelableCreator CREATOR = new ClassParcelableCreator(
                PendingDialog.class
        );

        @ParcelField Class<? extends DialogFragment> fragmentClass;
        @ParcelField DialogTag dialogKey;
        @ParcelField Bundle arguments;

        /**
         * Creatore per Parcelable.
         */
        public PendingDialog() {
        }

        /**
         * Crea un frammento in attesa.
         *
         * @param fragmentClass classe del frammento.
         * @param fragmentKey chiave unica del frammento.
         * @param arguments parametri del frammento.
         */
        public PendingDialog(Class<? extends DialogFragment> fragmentClass, DialogTag fragmentKey,
                             Bundle arguments) {
            this.fragmentClass = fragmentClass;
            this.dialogKey = fragmentKey;
            this.arguments = arguments;
        }

        //  -- Parcelable --

        @Override
        protected final boolean skipsClassName() {
            // Returning true leaves the class name out of the parcel, so the CREATOR built for
            // PendingDialog.class reads only the annotated fields.
            return true;
        }

        /**
         * Crea un nuovo frammento basato sulla classe impostata.
         *
         * @return frammento appena creato.
         */
        @SuppressWarnings("TryWithIdenticalCatches")
        public final DialogFragment createFragment() {
            try {
                // Needs an accessible no-argument constructor; any failure is printed and null is
                // returned, which showPendingDialog treats as nothing to show.
                return fragmentClass.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }
    }

    /**
     * A result held until a listener for its tag is registered and the host is resumed.
     * skipsClassName is not overridden here, so the class name is written before the fields.
     */
    public static class PendingResult extends BaseParcelable {
        @ParcelField DialogTag dialogKey;
        @ParcelField Object result;
        @ParcelField Object extra;

        public PendingResult() {
        }

        public PendingResult(DialogTag dialogKey, Object result, Object extra) {
            this.dialogKey = dialogKey;
            this.result = result;
            this.extra = extra;
        }
    }

    /**
     * Holds at most one dialog; storing a new one replaces the previous one rather than queuing
     * it.
     */
    DialogManagerImpl.PendingDialog pendingDialog;
    Map<DialogTag, DialogResultListener> dialogListeners = new HashMap<>();
    /**
     * Keyed by tag, so a second result for the same tag overwrites the first before it is
     * delivered.
     */
    Map<DialogTag, PendingResult> pendingResults = new HashMap<>();
    ChangerHost host;
    FragmentManager fragmentManager;

    private DialogTag key;
    /**
     * Null for a root manager built with the public constructor.
     */
    private DialogManagerImpl parent;

    private boolean hasParent() {
        return parent != null;
    }

    private int state = 0;

    /**
     * The parent must be non-null because its key is read here. If the host is not yet resumed,
     * registration with the parent waits for the resume callback in onStateChanged.
     */
    private DialogManagerImpl(ChangerHost host, DialogManagerImpl parent, String key) {
        this.host = host;
        this.parent = parent;
        this.fragmentManager = host.getFragmentManager();
        // A child's tag is derived from its parent's tag, so the parent can look the child up in
        // dialogListeners.
        this.key = parent.key.append(key);
        this.host.lifecycle.addListener(this);

        if (this.host.isResumed())
            this.parent.registerChild(this);
    }

    /**
     * Crea un gestore dei frammenti.
     *
     * @param host contesto dal quale vengono eseguite le operazioni.
     * @param key chiave racchiudente tutti i frammenti gestiti dal gestore.
     */
    public DialogManagerImpl(ChangerHost host, String key) {
        this.host = host;
        this.fragmentManager = host.getFragmentManager();
        this.key = new DialogTag(key);
        // Subscribes to the host lifecycle, so onStateChanged drives registration and the pending
        // flushes.
        this.host.lifecycle.addListener(this);
    }


    // -- DialogManager --

    @Override
    public final DialogManager createChild(ChangerHost host, String key) {
        return new DialogManagerImpl(host, this, key);
    }

    @Override
    public final void onDialogResult(DialogTag dialogKey, Object result, Object extra) {
        // Listeners are looked up by the tag's next element, not by the tag passed in.
        DialogTag key = dialogKey.next;

        // A result is queued either when the host is not resumed or when no listener is registered
        // for the key.
        if (this.host.isResumed()) {
            DialogResultListener dialogResultListener = dialogListeners.get(key);

            if (dialogResultListener != null) {
                Logger.debug(getLogTag(), "return result for dialog ", key.name);
                dialogResultListener.onDialogResult(key, result, extra);
            } else {
                Logger.debug(getLogTag(), "No dialogListener for dialog = ", key.name, " add result to pending");
                pendingResults.put(key, new PendingResult(key, result, extra));
            }
        } else {
            Logger.debug(getLogTag(), "Fragment paused = ", key.name, " add result to pending");
            pendingResults.put(key, new PendingResult(key, result, extra));
        }
    }

    private void registerChild(DialogManagerImpl child) {
        Logger.debug(getLogTag(), "register DialogManager = ", child.key.name);
        final DialogTag key = child.key;
        // Registers the child before any pending result is delivered, so later results go straight
        // to it.
        this.dialogListeners.put(key, child);

        if (this.host.isResumed()) {
            // For example, a result that came in while the child was paused is stored under the
            // child's key, handed to it here, and then removed.
            PendingResult result = pendingResults.get(key);

            if (result != null) {
                Logger.debug(getLogTag(), "return pending result = ", key.name);
                child.onDialogResult(result.dialogKey, result.result, result.extra);
                pendingResults.remove(key);
            }
        }
    }

    // -- FragmentResultListener --

    @Override
    public final void onStateChanged(FragmentLifecycle.State state) {
        Logger.debug(getLogTag(), "onStateChanged = ", state);

        // On resume the manager first registers with its parent, which can deliver held results at
        // once, and then schedules its own flushes.
        if (state.isResumed()) {
            if (this.hasParent()) {
                parent.registerChild(this);
            }

            if (pendingDialog != null) {
                // Posting defers the work until after the current lifecycle callback; the resumed
                // check is repeated because the host may pause before the runnable runs.
                host.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (host.isResumed()) {
                            DialogManagerImpl.this.showPendingDialog();
                        }
                    }
                });
            }

            if (!pendingResults.isEmpty()) {
                host.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (host.isResumed()) {
                            showPendingResults();
                        }
                    }
                });
            }
        } else if (state.isPaused()) {
            if (this.hasParent()) {
                // After this the parent no longer finds a listener, so it queues results for this
                // child until it resumes.
                parent.unregisterDialogListener(key);
            }
        } else if (state.isDestroyed()) {
            // Only the listeners are dropped on destruction; pendingResults is left as it is.
            dialogListeners.clear();
        }
    }

    void unregisterDialogListener(DialogTag key) {
        Logger.debug(getLogTag(), "unregister DialogManager = ", key.toString());
        dialogListeners.remove(key);
    }

    private void showPendingResults() {
        try {
            if (!pendingResults.isEmpty()) {
                // Iterates over a copy because delivered entries are removed from pendingResults
                // inside the loop.
                for (PendingResult pendingResult : new ArrayList<>(pendingResults.values())) {
                    // Results with no listener are skipped and stay pending; delivered ones are
                    // removed. An exception thrown by a listener ends the loop and is printed.
                    DialogResultListener dialogResultListener = dialogListeners.get(pendingResult.dialogKey);

                    if (dialogResultListener != null) {
                        dialogResultListener.onDialogResult(
                                pendingResult.dialogKey,
                                pendingResult.result,
                                pendingResult.extra
                        );
                        pendingResults.remove(pendingResult.dialogKey);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showPendingDialog() {
        try {
            if (pendingDialog != null) {
                // Null when the fragment could not be instantiated; in that case pendingDialog
                // stays set and nothing is shown.
                DialogFragment pendingFragment = pendingDialog.createFragment();

                if (pendingFragment != null) {

                    Logger.debug(getLogTag(), pendingDialog.dialogKey.toString(), " - show pending dialog");

                    if (pendingDialog.arguments != null) {
                        pendingFragment.setArguments(pendingDialog.arguments);
                    }

                    DialogTag key = pendingDialog.dialogKey;
                    if (!host.isResumed()) {
                        Logger.debug(getLogTag(), key.toString(), " - paused - add dialog to pending");

                        pendingDialog = new PendingDialog(
                                pendingFragment.getClass(),
                                key,
                                pendingFragment.getArguments()
                        );
                    } else {
                        // Attaches the tag to the fragment so the dialog can recover it when it
                        // reports a result, and also uses the tag's string as the fragment manager
                        // tag.
                        DialogTag.attach(pendingFragment, key);
                        pendingFragment.show(fragmentManager, key.toString());
                    }
                    pendingDialog = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final String getLogTag() {
        // The hash code tells apart log lines from managers that share a key name.
        return key.name + "[" + hashCode() + "] ";
    }
}
