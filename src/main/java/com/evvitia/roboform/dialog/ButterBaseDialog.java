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
 * ob() releases the binding.
 */
public abstract class ButterBaseDialog extends RoboFormDialog {
    protected Unbinder unbinder;

    public void showProgressDialog(boolean show) {
        if (show) {
            ProgressDialog dialog = ProgressDialog.newInstance(q(R.string.please_wait));
            dialog.a(La(), dialog.getDialogTag());
        } else {
            La().b();
            // Found by tag string, so this must equal the tag the progress dialog was shown with.
            BaseDialog dialog = (BaseDialog) La().findFragmentByTag("com.evvitia.roboform.dialog.base_progress_dialog_tag");
            if (dialog != null) {
                dialog.Gb();
            }
        }
    }

    @Override
    public void b(Bundle args) {
        super.b(args);
    }

    protected void isDoubleClick(View content) {
        unbinder = ButterKnife.bind(this, content);
    }

    @Override
    public void ob() {
        super.ob();
        // unbinder stays null if isDoubleClick was never called, and unbinding is skipped then.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
