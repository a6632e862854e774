/*
 * Serves as one callback object for two SyncActivity uses, chosen by the id given at construction.
 * With id 0, invoke takes a Bundle. When the network checker reports offline, it resets the shared
 * SyncDelegate to its initial state, marks a reset as pending and launches a coroutine in the
 * activity's lifecycle scope. Otherwise it refreshes the toolbar and shows a ConfirmationFragment
 * carrying that Bundle. Any other id treats the argument as a dialog tag. For the three known tags
 * it clears the view model's error, then either dismisses the router's error or launches a
 * follow-up coroutine. Both paths return Unit.INSTANCE.
 */
package com.evvitia.roboform.sync;

import android.os.Bundle;

import com.evvitia.roboform.sync.fragments.ConfirmationFragment;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;

public final class SyncActivityHandler implements Function1 {
    public final int id;
    public final SyncActivity activity;

    /**
     * The id is fixed for the object's life, so each instance always takes the same branch of
     * invoke.
     */
    public SyncActivityHandler(SyncActivity activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1) {
        int id = this.id;
        SyncActivity activity = this.activity;
        switch (id) {
            case 0: {
                Bundle bundle = (Bundle) p1;
                int i = SyncActivity.INITIAL_STATE;
                if (activity.getNetworkConnectionChecker().isOffline()) {
                    // Lazily creates the process-wide SyncDelegate with a double check: the outer
                    // test skips the lock once it exists, and the inner one stops two threads that
                    // both passed the first test from each creating one.
                    if (SyncDelegate.mInstance == null) {
                        synchronized (SyncDelegate.class) {
                            if (SyncDelegate.mInstance == null) {
                                SyncDelegate.mInstance = new SyncDelegate();
                            }
                        }
                    }
                    SyncDelegate instance = SyncDelegate.mInstance;
                    instance.setSyncState(SyncDelegate.SyncState.STATE_INITIAL);
                    instance.resetPending = true;
                    BuildersKt.launch(androidx.lifecycle.LifecycleKt
                            .getCoroutineScope(activity.getLifecycle()),
                            kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                            kotlinx.coroutines.CoroutineStart.DEFAULT,
                            new SyncActivity$onCreate$2$5$1(2, null));
                } else {
                    activity.refreshToolbar();
                    ConfirmationFragment confirmationFragment = new ConfirmationFragment();
                    confirmationFragment.setArguments(bundle);
                    activity.showFragment(confirmationFragment);
                }
                return Unit.INSTANCE;
            }
            default: {
                String str = (String) p1;
                int i2 = SyncActivity.INITIAL_STATE;
                // The hash test only narrows the choice and equals confirms the tag, so a
                // different string with a matching hash does nothing, and any unknown tag falls
                // through with no effect.
                int hashCode = str.hashCode();
                if (hashCode != -1352893685) {
                    if (hashCode != -898015827) {
                        if (hashCode == 66698576 && str.equals("ErrorDialog")) {
                            activity.getSyncViewModel().dismissError();
                            activity.getRouter().dismissError();
                        }
                    } else if (str.equals("errorSyncLocked")) {
                        activity.getSyncViewModel().dismissError();
                        BuildersKt.launch(androidx.lifecycle.LifecycleKt
                                .getCoroutineScope(activity.getLifecycle()),
                                kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                                kotlinx.coroutines.CoroutineStart.DEFAULT,
                                new SyncActivity$onCreate$3$1(activity, null));
                    }
                } else if (str.equals("errorStateChanged")) {
                    activity.getSyncViewModel().dismissError();
                    BuildersKt.launch(androidx.lifecycle.LifecycleKt
                            .getCoroutineScope(activity.getLifecycle()),
                            kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                            kotlinx.coroutines.CoroutineStart.DEFAULT,
                            new SyncActivity$onCreate$3$2(activity, null));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
