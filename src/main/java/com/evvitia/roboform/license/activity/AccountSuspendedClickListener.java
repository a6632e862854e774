package com.evvitia.roboform.license.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.c;

import unnamed.DisplayUtils;
import unnamed.NetworkPolicy;
import unnamed.e14;
import unnamed.fo3;
import unnamed.gw1;
import unnamed.iq1;
import unnamed.uc4;
import unnamed.yz9;

/**
 * Disables the resend button, shows the verify progress bar and marks the activity as loading
 * before launching the work, so the disabled button cannot trigger a second launch.
 */
public final class AccountSuspendedClickListener implements View.OnClickListener {

    public final AccountSuspendedActivity activity;

    public AccountSuspendedClickListener(AccountSuspendedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        NetworkPolicy binding = this.activity.binding;
        // A missing binding ends the click with a thrown exception before any view has been
        // changed.
        if (binding == null) {
            fo3.g("binding");
            throw null;
        }

        View btnResend = binding.btnResend;
        btnResend.setEnabled(false);
        binding = this.activity.binding;
        if (binding == null) {
            fo3.g("binding");
            throw null;
        }


        ProgressBar pbVerify = binding.pbVerify;
        pbVerify.getClass();
        DisplayUtils.setVisible(pbVerify, true);


        this.activity.setLoading(true);
        e14 scope = c.c(this.activity.getLifecycle());
        iq1 defaultDispatcher = gw1.a;
        yz9.e(scope, uc4.a_2, null, new AccountSuspendedActivity$onCreate$1$1(this.activity, null), 2);
    }
}
