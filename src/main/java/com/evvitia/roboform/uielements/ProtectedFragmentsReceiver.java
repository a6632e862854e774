package com.evvitia.roboform.uielements;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.CoroutineContexts;
import unnamed.CoroutineLauncher;
import unnamed.DefaultDispatcher;
import kotlinx.coroutines.Dispatchers;
import unnamed.EngineLock;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleCoroutineScope;

public final class ProtectedFragmentsReceiver extends BroadcastReceiver {
    /**
     * type selects the behaviour, and data must match it: the activity for 0 and 1, an EngineLock
     * otherwise.
     */
    public ProtectedFragmentsReceiver(int type, Object data) {
        this.type = type;

        this.data = data;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int type = this.type;
        Object data = this.data;
        switch (type) {
            case 0:
                {
                    ProtectedFragmentsActivity activity = (ProtectedFragmentsActivity) data;
                    // Launched in the activity's lifecycle scope with its own context, so it stops
                    // when the activity is destroyed.
                    CoroutineLauncher.launch(
                            androidx.lifecycle.LifecycleKt.getCoroutineScope(activity.getLifecycle()),
                            null,
                            null,
                            new ProtectedFragmentsActivity$AccountConnectedMessageReceiver$onReceive$1(activity, null),
                            3);
                    return;
                }
            case 1:
                {
                    ProtectedFragmentsActivity activity = (ProtectedFragmentsActivity) data;
                    LifecycleCoroutineScope scope = androidx.lifecycle.LifecycleKt.getCoroutineScope(activity.getLifecycle());
                    DefaultDispatcher defaultDispatcher = Dispatchers.getDefault();
                    // Purchase notifications are handled on the IO dispatcher.
                    CoroutineLauncher.launch(scope, CoroutineContexts.io, null,
                            new ProtectedFragmentsActivity$PurchaseNotificationBroadcastReceiver$onReceive$1(activity,
                            null), 2);
                    return;
                }
            default:
                // Any other action reaching this receiver is ignored.
                if (Intrinsics.areEqual(intent.getAction(), "com.evvitia.roboform.action_show_secure")) {
                    ProtectedFragmentsActivity activity = (ProtectedFragmentsActivity) ((EngineLock) data).activity;
                    CoroutineLauncher.launch(androidx.lifecycle.LifecycleKt.getCoroutineScope(activity.getLifecycle()), null, null,
                            new ProtectedFragmentsActivity$checkSecureStatus$1(activity, null), 3);
                }
                return;
        }
    }

    public final int type;

    public final Object data;
}
