/*
 * Runs the protection step handled by ProtectedFragmentsActivity before a passkey screen is shown.
 * When handleSecureProtectionDone fires and the intent carries auth_extra, the activity simply
 * closes. Otherwise it relaunches its own intent against PasskeyActivity and hands that activity's
 * result code and data back to its own caller. authLauncher is registered in the constructor,
 * before the activity starts, and is unregistered in finish.
 */
package com.evvitia.roboform.passkeyservice.activity;

import android.content.Intent;
import android.os.Build;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

public final class PasskeyAuthActivity extends ProtectedFragmentsActivity {
    /**
     * PendingIntent flags: FLAG_MUTABLE where the platform has it (Android 12), else
     * FLAG_CANCEL_CURRENT.
     */
    public static final int LAUNCH_FLAGS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? 33554432 : 268435456;
    /**
     * Registered in the constructor because a result launcher has to be registered before the
     * activity is started.
     */
    public final ActivityResultLauncher<Intent> authLauncher;

    public PasskeyAuthActivity() {
        // The result, with its data, is passed back to the caller, and this activity closes.
        this.authLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            setResult(result.getResultCode(), result.getData());
            finish();
        });
    }

    @Override
    public final String getLogTag() {
        return "PasskeyAuthActivity";
    }

    @Override
    public final void handleSecureProtectionDone() {
        super.handleSecureProtectionDone();
        // With auth_extra set, the activity closes after protection without launching
        // PasskeyActivity and without setting a result of its own.
        if (getIntent().getBooleanExtra("auth_extra", false)) {
            finish();
            return;
        }
        getIntent().setClass(this, PasskeyActivity.class);
        // Clear FLAG_ACTIVITY_FORWARD_RESULT before relaunching
        getIntent().setFlags(getIntent().getFlags() & 0xfdffffff);
        Intent intent = getIntent();
        intent.getClass();
        // The platform rejects a launch for a result while the forward-result flag is set, which
        // is why the flag is cleared above.
        this.authLauncher.launch(intent);
    }

    @Override
    public final void finish() {
        // Unregistering here also runs when the result callback calls finish, so the launcher
        // keeps no callback once the activity is closing.
        this.authLauncher.unregister();
        super.finish();
    }
}
