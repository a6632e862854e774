/*
 * Binds the views of a credentials-conversion layout into ConvertCredentialsFragment's fields and
 * sends OK button clicks to its onOkClick. The constructor looks up each required view in the
 * source view and fails if one is missing or has the wrong type. unbind clears those fields and
 * the click listener, so the fragment holds no views once its layout is gone. unbind may run only
 * once.
 */
package com.evvitia.roboform.recryptdata.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvitia.roboform.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ConvertCredentialsFragment_ViewBinding implements Unbinder {
    private ConvertCredentialsFragment target;

    private View okButton;

    public ConvertCredentialsFragment_ViewBinding(final ConvertCredentialsFragment target, View source) {
        this.target = target;

        View view;
        target.mEmail = Utils.findRequiredViewAsType(source, R.id.roboform_email, "field 'mEmail'", EditText.class);
        target.mEmailConfirmation = Utils.findRequiredViewAsType(source, R.id.confirm_password,
                "field 'mEmailConfirmation'", EditText.class);
        target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", TextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'",
                ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.btnOk, "method 'onOkClick'");
        okButton = view;
        // The debouncing listener ignores further clicks until the current one has passed, so a
        // fast double tap reaches onOkClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOkClick();
            }
        });
    }

    @Override
    public void unbind() {
        ConvertCredentialsFragment target = this.target;
        // A cleared target marks a second unbind, which throws instead of clearing the fields
        // again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mEmail = null;
        target.mEmailConfirmation = null;
        target.mErrorView = null;
        target.mProgressBar = null;

        // The listener holds the fragment, so it is removed before the button reference is
        // dropped.
        okButton.setOnClickListener(null);
        okButton = null;
    }
}
