/*
 * Swaps fragments in one container of a host and keeps a back stack of fragment classes, arguments
 * and saved view state that survives in a Bundle. Changers form a tree: the root creates the stack
 * and listener list, and each child shares both and registers itself in its parent's map while its
 * host is resumed. Results tagged with a DialogTag go to the registered child whose key is the
 * tag's parent; otherwise they are queued in PendingState. A fragment requested while the host is
 * not resumed is queued too, and both queues are replayed through the host handler on the next
 * resume. Subclasses supply the container ID and may override the switch hook and the transaction
 * setup.
 */
package com.drabedex.android.app;

import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.drabedex.android.app.switching.SwitchOptions;
import com.drabedex.logging.Logger;
import com.drabedex.utils.ListenerList;
import com.drabedex.utils.system.android.fragment.dialog.DialogTag;
import com.drabedex.utils.system.android.parcelable.BaseParcelable;
import com.drabedex.utils.system.android.parcelable.ClassParcelableCreator;
import com.drabedex.utils.system.android.parcelable.ParcelField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

public abstract class BaseFragmentChanger implements FragmentResultListener, LifecycleListener {
    // Data
    protected ChangerHost host;
    protected FragmentActivity activity;
    protected FragmentManager fragmentManager;
    protected DialogTag key;
    /**
     * Null for the root. hasParent() tests this, and it decides whether the stack and listener
     * list are created here or taken from the parent.
     */
    protected BaseFragmentChanger parent;

    /**
     * Child changers keyed by their DialogTag. registerChanger adds a child when it resumes and
     * the child removes itself on pause, so the map holds only children that can take a result
     * now.
     */
    protected Map<DialogTag, FragmentResultListener>  changers  = new HashMap<>();
    protected ListenerList<FragmentShownListener> listeners = new ListenerList<>(FragmentShownListener.class);
    /**
     * Holds the queued fragment and queued results. It is restored from the bundle under this
     * changer's key, so each node of the tree gets its own queue back.
     */
    protected PendingState     pendingState;
    /**
     * One Stack object per tree: children copy the reference, so a push or pop from any changer in
     * the tree changes the same entries.
     */
    protected Stack<StackEntry> fragmentStack; // Can be passed to child changers

    /**
     * Abstract method that should return the container ID for fragments
     */
    public abstract int getContainerId();

    public BaseFragmentChanger(ChangerHost host, BaseFragmentChanger parent, Bundle bundle) {
        this.parent  = parent;
        this.host    = host;
        this.activity = host.getActivity();
        this.fragmentManager = host.getFragmentManager();

        if (!hasParent()) {
            key = new DialogTag("root");
            // Replaces the list made by the field initializer. Children take the parent's list
            // instead, so every listener in one tree hears about fragments shown by any of its
            // changers.
            listeners = new ListenerList<>(FragmentShownListener.class);

            // Restore fragment stack if available
            if(bundle != null && bundle.containsKey("ARG_FRAGMENT_STACK")) {
                // With no saved stack in the bundle, the root starts with an empty stack.
                fragmentStack = new Stack<>();
                ArrayList<StackEntry> arrayList = bundle.getParcelableArrayList("ARG_FRAGMENT_STACK");
                fragmentStack.addAll(arrayList);
            } else {
                fragmentStack = new Stack<>();
            }
        } else {
            listeners = parent.listeners;
            // The parent's onFragmentResult forwards a result to this child when the result tag's
            // parent equals this key.
            key = parent.key.createChild(host.id);
            fragmentStack = parent.fragmentStack; // Share the same stack reference
        }

        pendingState = PendingState.restore(key, bundle);
        host.lifecycle.addListener(this);
        // A child created after its host has already resumed registers here, so results routed or
        // queued for it reach it without waiting for another resume.
        if(host.lifecycle.state.isResumed() && hasParent()) {
            parent.registerChanger(this);
        }
        Logger.log(host.id, " - create");
    }

    public BaseFragmentChanger(ChangerHost changerHost, final Bundle savedInstanceState) {
        this(changerHost, null, savedInstanceState);
    }

    private boolean hasParent() {
        return parent != null;
    }

    // #############################################
    // PUBLIC METHODS
    // #############################################
    public final void addListener(FragmentShownListener ins) {
        listeners.items.add(ins);
    }

    // #############################################
    // CALLBACKS
    // #############################################

    @Override
    public final void onStateChanged(HostLifecycle.State lifecycleState) {
        Logger.log(host.id, " - onStateChanged = ", lifecycleState);
        // Work done on resume: register with the parent, then replay the queued fragment and the
        // queued results.
        if(lifecycleState.isResumed()) {
            if(hasParent()) {
                parent.registerChanger(this);
            }
            if (pendingState.pendingFragment != null) {
                // The show is posted rather than run inline. Resumed state is checked again inside
                // the runnable because the host may pause before it runs.
                host.handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        if (host.lifecycle.state.isResumed()) {
                            try {
                                if (pendingState.pendingFragment != null) {
                                    Fragment fragment = pendingState.pendingFragment.createFragment();
                                    if (fragment != null) {
                                        Logger.log(host.id, " - show pending fragment");
                                        // The queued fragment is shown with no switch options. It
                                        // is cleared only after a successful show, so if
                                        // createFragment returns null it stays queued for the next
                                        // resume.
                                        showFragmentNow(fragmentManager, fragment, pendingState.pendingFragment.arguments, pendingState.pendingFragment.putOnStack, null);
                                        pendingState.pendingFragment = null;
                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                });
            }

            if (!pendingState.pendingResults.isEmpty()) {
                host.handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        if (host.lifecycle.state.isResumed()) {
                            try {
                                if (!pendingState.pendingResults.isEmpty()) {
                                    for (PendingResult pendingResult : pendingState.pendingResults.values()) {
                                        // A result whose target child has not registered yet stays
                                        // queued. registerChanger delivers it once that child
                                        // registers.
                                        FragmentResultListener childChangerRegistry = changers.get(pendingResult.key);
                                        if (childChangerRegistry != null) {
                                            childChangerRegistry.onFragmentResult(pendingResult.key, pendingResult.result);
                                            pendingState.pendingResults.remove(pendingResult.key);
                                        }
                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                });
            }
        } else if(lifecycleState.isPaused()) {
            if(hasParent()) {
                BaseFragmentChanger parentChanger = parent;
                Logger.log(parentChanger.host.id, " - unregister = ", toString());
                // Once a child is out of the map, later results for it are queued by this parent
                // instead of being delivered to a paused child.
                parentChanger.changers.remove(key);
            }
        } else if(lifecycleState.isDestroyed()) {
            changers.clear();
        }
    }

    /**
     * Adds the child to the map and, if this host is resumed, passes on at once any result queued
     * under the child's key.
     */
    private void registerChanger(BaseFragmentChanger changer) {
        Logger.log(host.id, " - register = ", changer.toString());
        DialogTag dialogTag = changer.key;
        changers.put(dialogTag, changer);

        if(host.lifecycle.state.isResumed()) {
            PendingResult pendingResult = pendingState.pendingResults.get(dialogTag);
            if (pendingResult != null) {
                changer.onFragmentResult(pendingResult.key, pendingResult.result);
                pendingState.pendingResults.remove(dialogTag);
            }
        }
    }

    @Override
    public final void onFragmentResult(DialogTag id, Object data) {
        Logger.log(host.id, " - onFragmentResult = ", id);
        if(id != null) {
            if(host.lifecycle.state.isResumed()) {
                DialogTag dialogTag = id.parent;
                FragmentResultListener childChangerRegistry = changers.get(dialogTag);
                if(childChangerRegistry != null) {
                    childChangerRegistry.onFragmentResult(dialogTag, data);
                } else {
                    pendingState.pendingResults.put(dialogTag, new PendingResult(dialogTag, data));
                }
            } else {
                DialogTag key = id.parent;
                pendingState.pendingResults.put(key, new PendingResult(key, data));
                Logger.log(host.id, " - onFragmentResult = ", id, " - pause");
            }
        }
    }

    // #############################################
    // INTERNAL (FRAGMENT MANAGEMENT)
    // #############################################

    public final Fragment getCurrentFragment() {
        // Whatever fragment now sits in the container, or null when it is empty.
        return fragmentManager.findFragmentById(getContainerId());
    }

    protected final void showFragment(final FragmentManager manager, final Fragment fragment, final Bundle bundle, final boolean putOnStack) {
        // Fragment transactions are run on the main thread. A call from any other thread is posted
        // to the host handler instead.
        if(Looper.getMainLooper().getThread() == Thread.currentThread()) {
            showFragmentNow(manager, fragment, bundle, putOnStack, null);
        } else {
            host.handler.post(new Runnable() {
                @Override
                public final void run() {
                    showFragmentNow(manager, fragment, bundle, putOnStack, null);
                }
            });
        }
    }

    /**
     * Shows the fragment, or queues it if the host is not resumed. It does nothing if the activity
     * is finishing or destroyed, or if the manager is null or destroyed. Any exception is rethrown
     * as a RuntimeException naming the fragment class.
     */
    final void showFragmentNow(FragmentManager manager, final Fragment fragment, Bundle bundle, boolean putOnStack, SwitchOptions switchOptions) {
        try {
            // Activity.isDestroyed exists only from API 17, so older versions check only
            // isFinishing.
            boolean activityStateOk = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                    ? (activity != null && !activity.isFinishing() && !activity.isDestroyed())
                    : (activity != null && !activity.isFinishing());

            if(activityStateOk && manager != null && !manager.isDestroyed()) {
                if(!host.lifecycle.state.isResumed()) {
                    Logger.log(host.id, " - paused - add fragment to pending");
                    // Only the class, the bundle and the stack flag are queued. The fragment
                    // instance itself is dropped, and on resume a new one is built through the
                    // no-arg constructor.
                    pendingState.pendingFragment = new PendingFragment(fragment.getClass(), bundle, putOnStack);
                } else {
                    // Add current fragment to stack if needed
                    Fragment currentFragment = getCurrentFragment();
                    if(putOnStack) {
                        Fragment prev = getCurrentFragment();
                        if(prev != null) {
                            Bundle fragmentArgs = prev.getArguments();
                            boolean doPutOnStack = true;
                            if(fragmentArgs != null) {
                                // A fragment whose arguments set ARG_FRAGMENT_PUT_ON_STACK to
                                // false is never pushed. Without that key, or with no arguments at
                                // all, it is pushed.
                                doPutOnStack = fragmentArgs.getBoolean("ARG_FRAGMENT_PUT_ON_STACK", true);
                            }
                            if(doPutOnStack) {
                                // Prevents a duplicate entry. For example, with stack [A] and A
                                // showing, showing B with putOnStack sees A already on top and
                                // pushes nothing, so the stack stays [A].
                                if(fragmentStack.isEmpty() || !fragmentStack.peek().matchesFragment(prev)) {
                                    // Saving the instance state lets popFragment bring back the
                                    // view state of the fragment being left.
                                    Fragment.SavedState savedState = manager.saveFragmentInstanceState(prev);
                                    fragmentStack.push(new StackEntry(prev.getClass(), fragmentArgs, savedState));
                                } else {
                                    Logger.log(host.id, " - fragment ", prev.getClass().getName(), " is current on stack");
                                }
                            }
                        }
                    }

                    // A null or empty bundle is not applied, which leaves any arguments the
                    // fragment already has.
                    if(bundle != null && bundle.size() != 0) {
                        fragment.setArguments(bundle);
                    }

                    // Allow subclasses to handle fragment switch
                    onFragmentSwitched(currentFragment, fragment, switchOptions);

                    FragmentTransaction transaction = manager.beginTransaction();
                    configureTransaction(transaction);
                    // The simple class name becomes the fragment tag.
                    transaction.replace(getContainerId(), fragment, fragment.getClass().getSimpleName());
                    transaction.commit();

                    Logger.log(toString(), " - show fragment ", fragment.getClass().getName());
                    // commit() is asynchronous, so listeners hear of the fragment before the
                    // transaction has run and before it is attached.
                    listeners.dispatcher.onFragmentShown(fragment);
                }
            }
        } catch(Exception ex) {
            throw new RuntimeException("Can't show fragment " + fragment.getClass().getName(), ex);
        }
    }

    /**
     * Hook method that subclasses can override to handle logic when fragment is switched.
     * Called AFTER fragment is added to stack but BEFORE transaction is committed.
     *
     * @param currentFragment The fragment being replaced
     * @param newFragment The fragment being shown
     * @param switchOptions Optional switch options, may be null
     */
    public void onFragmentSwitched(Fragment currentFragment, Fragment newFragment, SwitchOptions switchOptions) {
        // Override in subclass if needed
    }

    /**
     * Configure the fragment transaction. Override to customize.
     * This method is called before replace() is executed.
     * By default, sets animations and transition style.
     *
     * @param transaction The fragment transaction to configure
     */
    public void configureTransaction(FragmentTransaction transaction) {
        // Sets the enter and exit animations for a forward switch, then those for a pop, and then
        // a fade transition.
        transaction.setCustomAnimations(
                R.anim.activity_open_enter,
                R.anim.activity_open_exit,
                R.anim.activity_close_enter,
                R.anim.activity_close_exit);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
    }

    /**
     * Pushes an entry with no arguments and no saved state, so a later pop builds a fresh fragment
     * of that class. The fragment on screen does not change.
     */
    public final void pushFragment(Class<? extends Fragment> aClass) {
        fragmentStack.push(new StackEntry(aClass, null, null));
    }

    /**
     * Keeps only the bottom entry and leaves the shown fragment alone. A stack of zero or one
     * entries is unchanged.
     */
    public final void clearStackToRoot() {
        while(fragmentStack.size() > 1) {
            fragmentStack.pop();
        }
    }

    /**
     * Pops until it reaches an entry whose class differs from the current fragment and shows it.
     * For example, with stack [A, B] and B showing, B is popped and skipped, then A is popped and
     * shown, and the result is true. With stack [B] and B showing, the stack empties and the
     * result is false.
     */
    public final boolean popFragment() {
        boolean fragmentPopped = false;
        while(!fragmentStack.isEmpty()) {
            Logger.log(toString(), " - pop fragment");
            Fragment previousFragment = getCurrentFragment();
            StackEntry pop = fragmentStack.pop();
            if(previousFragment != null && pop != null && pop.matchesFragment(previousFragment)) {
                continue;
            }
            if(pop != null) {
                Fragment fragment = pop.createFragment();
                if (fragment != null) {
                    // The saved state must be set before the fragment is added, so it is applied
                    // here ahead of showFragment.
                    if(pop.savedState != null) {
                        fragment.setInitialSavedState(pop.savedState);
                    }
                    Bundle fragmentArgs = pop.arguments;
                    // putOnStack is false so that the fragment being left is not pushed back while
                    // going back.
                    showFragment(fragmentManager, fragment, fragmentArgs, false);
                }
            }
            fragmentPopped = true;
            break;
        }
        return fragmentPopped;
    }

    /**
     * Drops the top entry without changing the shown fragment. An empty stack is left as it is.
     */
    public final void removeTopEntry() {
        if(!fragmentStack.isEmpty()) {
            fragmentStack.pop();
        }
    }

    public final void saveState(Bundle outState) {
        // Only the root writes the stack, because children share the same object. An empty stack
        // is not written, so restoring from that bundle yields a new empty stack.
        if(!hasParent() && !fragmentStack.isEmpty()) {
            outState.putParcelableArrayList("ARG_FRAGMENT_STACK", new ArrayList<BaseFragmentChanger.StackEntry>(fragmentStack));
        }
        Logger.log(host.id, " - onSaveInstanceState = ", outState);
    }

    // #############################################
    // INNER CLASSES
    // #############################################

    public static class PendingResult extends BaseParcelable {
        /**
         * Creator used to rebuild queued results from a parcel.
         */
        public static final ClassParcelableCreator CREATOR = new ClassParcelableCreator(PendingResult.class);

        @ParcelField
        DialogTag key;
        @ParcelField
        Object    result;

        public PendingResult() {
        }

        public PendingResult(DialogTag key, Object result) {
            this.key = key;
            this.result = result;
        }

        @Override
        protected final boolean skipsClassName() {
            return true;
        }
    }

    /**
     * A fragment request queued while the host was not resumed, kept as a class so that it can be
     * parcelled.
     */
    public static class PendingFragment extends BaseParcelable {
        public static final ClassParcelableCreator CREATOR = new ClassParcelableCreator(PendingFragment.class);

        @ParcelField
        Class<? extends Fragment> fragmentClass;
        @ParcelField
        Bundle  arguments;
        @ParcelField
        boolean putOnStack;

        public PendingFragment() {
        }

        public PendingFragment(Class<? extends Fragment> fragmentClass, Bundle arguments, boolean putOnStack) {
            this.fragmentClass = fragmentClass;
            this.arguments = arguments;
            this.putOnStack = putOnStack;
        }

        /**
         * Needs an accessible no-arg constructor. If construction fails, the stack trace is
         * printed and null is returned.
         */
        public final Fragment createFragment() {
            Fragment fragment = null;
            try {
                fragment = fragmentClass.newInstance();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return fragment;
        }

        @Override
        protected final boolean skipsClassName() {
            return true;
        }
    }

    /**
     * One back-stack entry: the fragment class, its arguments and the instance state saved when it
     * was left.
     */
    public static class StackEntry extends BaseParcelable {
        public static final ClassParcelableCreator CREATOR = new ClassParcelableCreator(StackEntry.class);

        @ParcelField
        Class<? extends Fragment> fragmentClass;
        @ParcelField
        Bundle                    arguments;
        @ParcelField
        Fragment.SavedState       savedState;

        public StackEntry() {
        }

        public StackEntry(Class<? extends Fragment> fragmentClass, Bundle arguments, Fragment.SavedState savedState) {
            this.fragmentClass = fragmentClass;
            this.arguments = arguments;
            this.savedState = savedState;
        }

        /**
         * Returns null when the class cannot be built, and popFragment then shows nothing for that
         * entry.
         */
        public final Fragment createFragment() {
            Fragment fragment = null;
            try {
                fragment = fragmentClass.newInstance();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return fragment;
        }

        public final boolean matchesFragment(Fragment fragment) {
            // Compares only the exact class, so two fragments of the same class with different
            // arguments match, and a subclass does not.
            return fragment != null ? fragmentClass.equals(fragment.getClass()) : false;
        }

        @Override
        protected final boolean skipsClassName() {
            return true;
        }
    }

    /**
     * Told of each fragment right after its replace transaction is committed.
     */
    public static interface FragmentShownListener {
        void onFragmentShown(Fragment fragment);
    }

    @Override
    public String toString() {
        // Used in log lines to name the changer by its host ID.
        return "BaseFragmentChanger{" +
                "id =" + host.id + "}";
    }
}
