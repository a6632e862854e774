package com.evvitia.roboform.filefragments.identity.fragments;

import android.view.View;

import com.evvitia.roboform.AccountLicenseInfoHelper;
import com.evvitia.roboform.tools.host.ui.ToolsActivity;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.web.TabControl;

/**
 * The compromised-identity banner of IdentityInstanceFragment: opens breach monitoring for the
 * matched email, or the read-only dialog for a read-only client.
 */
public final class BreachedEmailClickListener implements View.OnClickListener {
    public final IdentityInstanceFragment target;
    public final String payload;

    public BreachedEmailClickListener(IdentityInstanceFragment target, String payload) {
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        // Same read-only gate as the breach-monitoring branch of the identity screen, but the tab id
        // comes from the view model's tab control. A null helper or tab control throws.
        IdentityInstanceFragment identityInstanceFragment = this.target;
        String str4 = this.payload;
        // The licence helper lives on the hosting ProtectedFragmentsActivity.
        AccountLicenseInfoHelper accountLicenseInfoHelper =
                ((ProtectedFragmentsActivity) identityInstanceFragment.requireActivity()).accountLicenseInfoHelper;
        if (accountLicenseInfoHelper == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("accountLicenseInfoHelper");
            throw null;
        }
        if (accountLicenseInfoHelper.isClientReadonly()) {
            ProtectedFragmentsActivity protectedFragmentsActivity2 =
                    (ProtectedFragmentsActivity) identityInstanceFragment.getActivity();
            if (protectedFragmentsActivity2 != null) {
                protectedFragmentsActivity2.showReadOnlyDialog();
                return;
            }
            return;
        }
        ToolsActivity.ToolFragment toolFragment = ToolsActivity.ToolFragment.BREACH_MONITORING;
        TabControl tabControl = identityInstanceFragment.getViewModel().tabControl;
        if (tabControl == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tabControl");
            throw null;
        }
        identityInstanceFragment.startToolFragment(toolFragment, tabControl.getCurrentTabId(),
                androidx.core.os.BundleKt.bundleOf(new kotlin.Pair("BUNDLE_EMAIL", str4)));
    }
}
