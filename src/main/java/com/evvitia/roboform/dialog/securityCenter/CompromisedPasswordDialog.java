/*
 * Shows a compromised-password notice whose buttons depend on two boolean arguments: an optional
 * log-in button, an optional security-center button, and a negative button that always appears.
 * The log-in flag is also passed to a coroutine started on the main dispatcher within the
 * lifecycle scope. Each of the three button clicks in the activity view model is routed to
 * CompromisedPasswordCallback, with 0 for negative, 1 for positive and 2 for neutral.
 */
package com.evvitia.roboform.dialog.securityCenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleKt;

import com.evvitia.roboform.R;

import unnamed.CompromisedPasswordCallback;
import unnamed.LambdaObserver;
import unnamed.ProtectedBaseDialog;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.BuildersKt;

public final class CompromisedPasswordDialog extends ProtectedBaseDialog {
    public final String dialogTag;

    public CompromisedPasswordDialog() {
        dialogTag = "CompromisedPasswordDialog";
    }

    @Override
    public final String getDialogName() {
        return dialogTag;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        View view = super.onCreateView(inflater, container, savedInstanceState);
        Bundle args = getArguments();
        // With no arguments bundle, log-in defaults to true and security center to false. With a
        // bundle that lacks a key, getBoolean gives false for that key.
        boolean logIn = args != null ? args.getBoolean("Compromised Log In") : true;
        Bundle args2 = getArguments();
        boolean openSecurityCenter = args2 != null ? args2.getBoolean("Compromised Open security center") : false;

        CoroutineScope scope = LifecycleKt.getCoroutineScope(getLifecycle());
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        BuildersKt.launch(scope, Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                new CompromisedPasswordDialog$onCreateView$1(this, logIn, null));

        // The positive and neutral buttons are only added when their flags are set, so their click
        // observers can stay registered without a visible button.
        if (logIn) {
            setPositiveButton(R.string.action_log_in);
        }
        if (openSecurityCenter) {
            setNeutralButton(R.string.security_center, true);
        }
        // Example: with logIn and openSecurityCenter both false, a lone OK button is shown; if
        // either is true, the negative button reads Close.
        setNegativeButton((!logIn && !openSecurityCenter) ? R.string.ok : R.string.close);
        setCancelable(true);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        super.onViewCreated(view, savedInstanceState);
        getActivityViewModel().negativeButtonClick.observe(getViewLifecycleOwner(),
                new LambdaObserver(20, new CompromisedPasswordCallback(this, 0)));
        getActivityViewModel().positiveButtonClick.observe(getViewLifecycleOwner(),
                new LambdaObserver(20, new CompromisedPasswordCallback(this, 1)));
        getActivityViewModel().neutralButtonClick.observe(getViewLifecycleOwner(),
                new LambdaObserver(20, new CompromisedPasswordCallback(this, 2)));
    }
}
