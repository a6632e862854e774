/*
 * Base dialog that owns a ButterKnife Unbinder and offers a helper to show or hide a shared
 * "please wait" progress dialog in the parent fragment manager.
 */
package com.evvitia.roboform.dialog;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evvitia.lib_util.BaseDialog;
import com.evvitia.roboform.R;
import com.evvitia.roboform.uielements.RoboFormDialog;

/**
 * Base for dialogs bound with ButterKnife. Subclasses call isDoubleClick(content) to bind, and
 * onDestroyView() releases the binding.
 */
public abstract class ButterBaseDialog extends RoboFormDialog {
    protected Unbinder unbinder;

    /**
     * Showing adds a ProgressDialog under its getDialogName() tag. Hiding looks the dialog up by a
     * fixed tag string, so that name and this tag must be the same for the hide to find it.
     */
    public void showProgressDialog(boolean show) {
        if (show) {
            ProgressDialog dialog = ProgressDialog.newInstance(getString(R.string.please_wait));
            dialog.show(getParentFragmentManager(), dialog.getDialogName());
        } else {
            // Pending transactions are run first, so that a show committed just before is already
            // findable by tag. Without this, the dialog could be missed and stay on screen.
            getParentFragmentManager().executePendingTransactions();
            BaseDialog dialog = (BaseDialog) getParentFragmentManager()
                    .findFragmentByTag("com.evvitia.roboform.dialog.base_progress_dialog_tag");
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
    }

    protected void isDoubleClick(View content) {
        unbinder = ButterKnife.bind(this, content);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder is null if the binding helper was never called, and the null check lets
        // such subclasses be destroyed without an error.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
