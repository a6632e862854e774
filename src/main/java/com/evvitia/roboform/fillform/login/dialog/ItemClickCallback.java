/*
 * Handles a tap on a row's breach button in the all-logins dialog, receiving the item path and
 * position. It first starts ShowAllLoginsDialog$onCreateView$1$2$1 on the IO dispatcher in the
 * dialog's lifecycle scope. It then either calls the activity's showLicenseDialog or opens a
 * compromised-item dialog chosen by the password audit.
 */
package com.evvitia.roboform.fillform.login.dialog;

import android.os.Bundle;

import com.evvitia.roboform.dialog.securityCenter.CompromisedEmailDialog;
import com.evvitia.roboform.dialog.securityCenter.CompromisedPasswordDialog;
import com.evvitia.roboform.passwordaudit.api.PasswordAuditImpl;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import unnamed.ProtectedBaseDialog;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;

public final class ItemClickCallback implements Function2 {
    public final ShowAllLoginsDialog $this_onCreateView;

    public final ProtectedFragmentsActivity $activity;

    public ItemClickCallback(ShowAllLoginsDialog dialog, ProtectedFragmentsActivity activity) {
        $this_onCreateView = dialog;
        $activity = activity;
    }

    @Override
    public Object invoke(Object value, Object position) {
        // Only the path argument is used; the position argument is ignored.
        String filename = (String) value;

        ShowAllLoginsDialog dialog = $this_onCreateView;

        CoroutineScope coroutineScope = androidx.lifecycle.LifecycleKt.getCoroutineScope(dialog.getLifecycle());
        BuildersKt.launch(coroutineScope, Dispatchers.getIO(),
                kotlinx.coroutines.CoroutineStart.DEFAULT,
                new ShowAllLoginsDialog$onCreateView$1$2$1(dialog, filename,
                null));
        ProtectedFragmentsActivity activity = $activity;
        // When isLicensed returns true, only showLicenseDialog runs, and no compromised-item
        // dialog is built.
        if (activity.getAccountLicenseInfoHelper().isLicensed()) {
            activity.showLicenseDialog();
        } else {
            PasswordAuditImpl passwordAudit = dialog.passwordAudit;
            ProtectedBaseDialog compromisedDialog;
            // The dialog's passwordAudit must already be set; otherwise this throws the Kotlin
            // uninitialized-property exception.
            if (passwordAudit == null) {
                Intrinsics.throwUninitializedPropertyAccessException("passwordAudit");
                throw null;
            } else {
                // A compromised password gets a dialog with the path and two true flags; any other
                // item gets CompromisedEmailDialog keyed by FILE_ITEM_PATH.
                if (passwordAudit.isCompromised(filename)) {
                    compromisedDialog = new CompromisedPasswordDialog();
                    Bundle args = new Bundle();
                    args.putString("Compromised fileitem", filename);
                    args.putBoolean("Compromised Open security center", true);
                    args.putBoolean("Compromised Log In", true);
                    compromisedDialog.setArguments(args);
                } else {
                    compromisedDialog = new CompromisedEmailDialog();
                    Bundle args = new Bundle();
                    args.putString("FILE_ITEM_PATH", filename);
                    compromisedDialog.setArguments(args);
                }

                activity.showDialogFragment(compromisedDialog);
            }
        }

        // Returns Unit to satisfy the Kotlin Function2 contract.
        return Unit.INSTANCE;
    }
}
