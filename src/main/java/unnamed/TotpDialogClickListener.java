/*
 * One click listener class serves more than one click target of the match-all-logins TOTP dialog,
 * selected by the action code given at construction. Action 0 calls the dialog's isLockRequired.
 * Any other code marks the dialog's TOTP parameters for creating a new entry in the view model,
 * removes the dialog fragment by tag and marks the purchase dialog as shown, in that order.
 */
package unnamed;

import android.view.View;

import com.evvitia.lib_util.totp.googleauthmigration.TotpParameters;
import com.evvitia.roboform.main.ui.MainActivity;
import com.evvitia.roboform.tools.otpmanager.TotpManagerViewModel;
import com.evvitia.roboform.tools.otpmanager.ui.dialog.TotpMatchAllLoginsDialog;

public final class TotpDialogClickListener implements View.OnClickListener {
    public final int action;
    public final TotpMatchAllLoginsDialog dialog;

    public TotpDialogClickListener(TotpMatchAllLoginsDialog totpMatchAllLoginsDialog, int i) {
        this.action = i;
        this.dialog = totpMatchAllLoginsDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        // 0 is the only special code; every other value takes the create-new path below.
        if (i == 0) {
            this.dialog.isLockRequired();
            return;
        }
        TotpManagerViewModel otpViewModel = this.dialog.getOtpViewModel();
        TotpParameters totpParameters = this.dialog.totpParameters;
        // totpParameters must be set before the click. If it is null,
        // kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException is called and
        // the
        // throw ends the click.
        if (totpParameters == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("totpParameters");
            throw null;
        }
        otpViewModel.markCreateNew(totpParameters);
        // Both activity lookups are cast to MainActivity, so the dialog must be attached to that
        // activity; a different host fails with ClassCastException and a detached dialog with
        // NullPointerException.
        androidx.fragment.app.FragmentActivity activity = this.dialog.getActivity();
        ((MainActivity) activity).removeFragmentByTag("TotpMatchAllLoginsDialog");
        androidx.fragment.app.FragmentActivity currentActivity = this.dialog.getActivity();
        ((MainActivity) currentActivity).q().markPurchaseDialogShown();
    }
}
