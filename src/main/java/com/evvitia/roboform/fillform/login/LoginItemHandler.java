/*
 * Handles a login item path for the login tab. It launches the fragment's item coroutine on the
 * main dispatcher, then, if an activity is attached, shows the license dialog when the license has
 * expired or otherwise picks a dialog from the password audit. A compromised item opens
 * CompromisedPasswordDialog, and any other item opens CompromisedEmailDialog.
 */
package com.evvitia.roboform.fillform.login;

import android.os.Bundle;

import androidx.lifecycle.LifecycleKt;

import com.evvitia.roboform.dialog.securityCenter.CompromisedEmailDialog;
import com.evvitia.roboform.dialog.securityCenter.CompromisedPasswordDialog;
import com.evvitia.roboform.passwordaudit.api.PasswordAuditImpl;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import unnamed.CoroutineLauncher;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleCoroutineScope;
import unnamed.ProtectedBaseDialog;
import kotlin.Unit;

public final class LoginItemHandler implements Function2 {

    public final LoginTabFragment fragment;

    public LoginItemHandler(LoginTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object path, Object int3) {
        String itemPath = (String) path;
        int intValue = ((Integer) int3).intValue();

        LoginTabFragment fragment = this.fragment;
        LifecycleCoroutineScope lifecycleScope = LifecycleKt.getCoroutineScope(fragment.getLifecycle());

        // Launched before the activity check, so it runs even when no activity is attached or the
        // license has expired.
        CoroutineLauncher.launch(lifecycleScope, Dispatchers.getMain(), null, new LoginTabFragment$onViewCreated$1$2$1$1(fragment, itemPath, null), 2);

        ProtectedFragmentsActivity activity = (ProtectedFragmentsActivity) fragment.getActivity();

        if (activity != null) {
            // An expired license shows only the license dialog and skips the audit lookup.
            if (activity.getAccountLicenseInfoHelper().isLicenseExpired()) {
                activity.showLicenseDialog();
            } else {
                ProtectedBaseDialog fragmentById;

                PasswordAuditImpl passwordAudit = (PasswordAuditImpl) fragment.passwordAuditApi;
                // passwordAuditApi must be set by this point, or an uninitialized-property
                // exception is thrown.
                if (passwordAudit == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("passwordAudit");
                    throw null;
                }
                boolean compromised = passwordAudit.isCompromised(itemPath);

                if (compromised) {
                    fragmentById = new CompromisedPasswordDialog();
                    Bundle bundle = new Bundle();
                    // Both dialogs receive the item path under different keys; only the password
                    // dialog also gets two true flags.
                    bundle.putString("Compromised fileitem", itemPath);
                    bundle.putBoolean("Compromised Open security center", true);
                    bundle.putBoolean("Compromised Log In", true);
                    fragmentById.setArguments(bundle);
                } else {
                    fragmentById = new CompromisedEmailDialog();
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("FILE_ITEM_PATH", itemPath);
                    fragmentById.setArguments(bundle2);
                }

                activity.showDialogFragment(fragmentById);

            }
        }
        return Unit.INSTANCE;
    }
}
