/*
 * Handles a click on the account-suspended screen by disabling the resend button, showing the
 * verify progress bar and marking the activity as loading. It then launches the activity's
 * coroutine on the main dispatcher inside the activity's lifecycle scope, so that work ends with
 * the activity's lifecycle. The activity's binding must be set before any click arrives.
 */
package com.evvitia.roboform.license.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.LifecycleKt;

import unnamed.NetworkPolicy;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.BuildersKt;

public final class AccountSuspendedClickListener implements View.OnClickListener {

    public final AccountSuspendedActivity activity;

    public AccountSuspendedClickListener(AccountSuspendedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        NetworkPolicy binding = this.activity.binding;
        // Reading binding before it is assigned throws the uninitialized-property exception
        // instead of letting a null reach the view code.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        View btnResend = binding.btnResend;
        btnResend.setEnabled(false);
        // The binding is read again for the progress bar, so the same check runs a second time.
        binding = this.activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }


        ProgressBar pbVerify = binding.pbVerify;
        // Throws NullPointerException if the progress bar is null, before setVisible is called.
        pbVerify.getClass();
        com.evvitia.roboform.util.ViewHelperKt.setVisible(pbVerify, true);


        this.activity.setLoading(true);
        CoroutineScope scope = LifecycleKt.getCoroutineScope(this.activity.getLifecycle());
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        BuildersKt.launch(scope, Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                new AccountSuspendedActivity$onCreate$1$1(this.activity, null));
    }
}
