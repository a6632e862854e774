package com.evvitia.roboform.passkeyservice.activity;

import android.content.Intent;

import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import dev.tornelor.common.misc.b;

import unnamed.CallbackAdapter;
import unnamed.IntentResultContract;
import unnamed.RegistryLauncher;

/**
 * Runs the protection step first. Afterwards it either finishes, when auth_extra is set, or
 * relaunches its own intent aimed at PasskeyActivity.
 */
public final class PasskeyAuthActivity extends ProtectedFragmentsActivity {
    /**
     * Launch flags depend on b.b().
     */
    public static final int LAUNCH_FLAGS = b.b() ? 33554432 : 268435456;
    public final RegistryLauncher authLauncher;

    public PasskeyAuthActivity() {
        IntentResultContract resultContract = new IntentResultContract(2);
        CallbackAdapter callbackAdapter = new CallbackAdapter(2, this);
        this.authLauncher = (RegistryLauncher) n(callbackAdapter, resultContract);
    }

    @Override
    public final String getLogTag() {
        return "PasskeyAuthActivity";
    }

    @Override
    public final void handleSecureProtectionDone() {
        super.handleSecureProtectionDone();
        // With auth_extra true, the activity finishes without opening PasskeyActivity.
        if (getIntent().getBooleanExtra("auth_extra", false)) {
            finish();
            return;
        }
        getIntent().setClass(this, PasskeyActivity.class);
        // Clear FLAG_ACTIVITY_FORWARD_RESULT before relaunching
        getIntent().setFlags(getIntent().getFlags() & 0xfdffffff);
        Intent intent = getIntent();
        intent.getClass();
        // The same intent, now targeting PasskeyActivity, is launched through authLauncher.
        this.authLauncher.launch(intent);
    }

    @Override
    public final void finish() {
        // Unregisters the launcher before finishing so it does not outlive the activity.
        this.authLauncher.unregister();
        super.finish();
    }
}
