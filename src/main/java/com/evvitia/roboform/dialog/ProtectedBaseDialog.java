/*
 * Base class for dialogs shown from a ProtectedFragmentsActivity. It casts the host activity and
 * passes view protect and unprotect requests to App.
 */
package com.evvitia.roboform.dialog;

import android.view.View;

import com.evvitia.lib_util.BaseDialog;
import com.evvitia.roboform.App;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

public abstract class ProtectedBaseDialog extends BaseDialog {
    public ProtectedFragmentsActivity getProtectedActivity() {
        // The cast throws ClassCastException if the dialog is hosted by any other kind of
        // activity.
        return (ProtectedFragmentsActivity)getActivity();
    }

    public void protectView(View view) {
        App.protectView(getProtectedActivity(), view);
    }

    public void unprotectView(View view) {
        App.unprotectView(getProtectedActivity(), view);
    }
}
