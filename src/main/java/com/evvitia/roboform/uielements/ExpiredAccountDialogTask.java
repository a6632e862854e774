package com.evvitia.roboform.uielements;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.evvitia.roboform.dialog.license.DialogMode;
import com.evvitia.roboform.dialog.license.ExpiredAccountDialog;

import unnamed.ViewIds;

/**
 * Posted by ProtectedFragmentsActivity to its decor view: shows the expired-account dialog for the
 * mode worked out from the licence info.
 */
public final class ExpiredAccountDialogTask implements Runnable {
    private final ProtectedFragmentsActivity activity;
    private final DialogMode mode;

    public ExpiredAccountDialogTask(ProtectedFragmentsActivity activity, DialogMode mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        ProtectedFragmentsActivity activity = this.activity;
        DialogMode mode = this.mode;
        // No dialog is added once the activity is finishing or destroyed, or when isStateSaved() is
        // true.
        if (activity.isFinishing() || activity.isDestroyed() || activity.getSupportFragmentManager().isStateSaved()) {
            return;
        }

        // The dialog goes into the container only if that view exists and is shown. Otherwise
        // it goes into android.R.id.content.
        ViewGroup container = (ViewGroup) activity.findViewById(ViewIds.container);
        int containerId;
        if (container != null) {
            boolean shown = container.isShown();
            Object visibleContainer;
            if (shown) {
                visibleContainer = container;
            } else {
                visibleContainer = null;
            }

            if (visibleContainer != null) {
                containerId = container.getId();
            } else {
                containerId = android.R.id.content;
            }
        } else {
            containerId = android.R.id.content;
        }

        View toolbar = activity.getAppToolbar();
        if (toolbar != null) {
            // 8 is View.GONE.
            toolbar.setVisibility(8);
        }

        ExpiredAccountDialog dialog = new ExpiredAccountDialog();
        Bundle arguments = new Bundle();
        // The mode travels as its ordinal, so reordering DialogMode constants changes which
        // mode the dialog reads.
        arguments.putInt("dialog_mode", mode.ordinal());
        dialog.setArguments(arguments);
        ProtectedFragmentsActivity.addFragment(activity, dialog, containerId);
        return;
    }
}
