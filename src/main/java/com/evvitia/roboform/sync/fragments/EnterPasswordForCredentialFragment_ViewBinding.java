/*
 * Binds the fragment's password EditText from an inflated view and clears that field on unbind.
 * The constructor needs a view tree that already contains the field, and unbind may run only once.
 */
package com.evvitia.roboform.sync.fragments;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.roboform.R;

public class EnterPasswordForCredentialFragment_ViewBinding implements Unbinder {
    private EnterPasswordForCredentialFragment target;

    public EnterPasswordForCredentialFragment_ViewBinding(EnterPasswordForCredentialFragment target, View source) {
        this.target = target;

        // This throws if the layout has no R.id.passwordEditText or that view is not an EditText;
        // the quoted text names the field in that error.
        target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'mPasswordEditText'", EditText.class);
    }

    @Override
    public void unbind() {
        EnterPasswordForCredentialFragment target = this.target;
        // target is cleared on the first unbind, so a second call throws here instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPasswordEditText = null;
    }
}
