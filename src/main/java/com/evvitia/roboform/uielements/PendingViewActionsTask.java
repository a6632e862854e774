package com.evvitia.roboform.uielements;

import android.content.ContextWrapper;
import android.widget.Toast;

import java.util.ArrayList;

import unnamed.ToastHelper;

/**
 * Posted by ProtectedFragmentsActivity on resume when view actions are queued: cancels the shown toast, then reads the
 * queue. The queue's actions
 * are not run yet: the body below is the decompiled form as it stands.
 */
public final class PendingViewActionsTask implements Runnable {
    private final ArrayList actions;
    private final ProtectedFragmentsActivity activity;

    public PendingViewActionsTask(ArrayList actions, ProtectedFragmentsActivity activity) {
        this.actions = actions;
        this.activity = activity;
    }

    @Override
    public void run() {
        ArrayList list = this.actions;
        ContextWrapper wrapper = this.activity;
        Toast toast = ToastHelper.toast;
        if (toast != null) {
            toast.cancel();
        }

        ToastHelper.toast = null;
        if (kotlin.collections.CollectionsKt.lastOrNull(list) == null) {
            wrapper.getBaseContext();
            throw null;
        } else {
            throw new ClassCastException();
        }
    }
}
