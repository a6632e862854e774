package com.evvitia.roboform.uielements;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

/**
 * A ProtectedFragmentsActivity's local receivers. type 0: the native part finished connecting
 * (com.evvitia.roboform.action_native_part_connection_done); type 1: a purchase notice
 * (show_purchase_notification_action); any other type: com.evvitia.roboform.action_show_secure,
 * the secure status check. data is the activity.
 */
public final class ProtectedFragmentsReceiver extends BroadcastReceiver {
    public ProtectedFragmentsReceiver(int type, Object data) {
        this.type = type;

        this.data = data;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        ProtectedFragmentsActivity activity = (ProtectedFragmentsActivity) this.data;
        switch (this.type) {
            case 0:
                activity.onNativePartConnectionDone();
                return;
            case 1:
                activity.onPurchaseNotification();
                return;
            default:
                // Any other action reaching this receiver is ignored.
                if (Intrinsics.areEqual(intent.getAction(), "com.evvitia.roboform.action_show_secure")) {
                    activity.checkSecureStatus();
                }
                return;
        }
    }

    public final int type;

    public final Object data;
}
