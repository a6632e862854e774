/*
 * Butter Knife binding that fills the activity's progress bar and error view from a source view
 * and clears them again on unbind.
 */
package com.evvitia.roboform.passwordaudit;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.roboform.R;

public class PasswordAuditActivity_ViewBinding implements Unbinder {
    private PasswordAuditActivity target;

    public PasswordAuditActivity_ViewBinding(PasswordAuditActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the view is absent or of another type, naming the field
        // in its message.
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.toolbar_progress,
                "field 'mProgressBar'", ProgressBar.class);
        target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'mErrorView'", TextView.class);
    }

    @Override
    public void unbind() {
        PasswordAuditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a second unbind throws instead of running again.
        this.target = null;

        target.mProgressBar = null;
        target.mErrorView = null;
    }
}
