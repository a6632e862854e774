/*
 * Runnable for a TotpMatchAllLoginsDialog, with mode choosing one of two UI steps. Mode 0 shows or
 * hides the search overlay to match searchView.Y0, then clears focus and hides the keyboard on the
 * host activity; any other mode shows the empty state, reloads the autofill view model and, when a
 * query is pending, reopens the search view and posts a task carrying that query.
 */
package unnamed;

import android.view.View;
import android.view.Window;

import com.evvitia.roboform.tools.otpmanager.ui.dialog.TotpMatchAllLoginsDialog;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

public final class TotpDialogRunnable implements Runnable {
    public final int mode;

    public TotpDialogRunnable(TotpMatchAllLoginsDialog totpMatchAllLoginsDialog, int i) {
        this.mode = i;
        this.dialog = totpMatchAllLoginsDialog;
    }

    public final TotpMatchAllLoginsDialog dialog;

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        TotpMatchAllLoginsDialog totpMatchAllLoginsDialog = this.dialog;
        switch (i) {
            case 0:
                // 0 and 8 are View.VISIBLE and View.GONE.
                totpMatchAllLoginsDialog.getBinding().searchOverlay.setVisibility(totpMatchAllLoginsDialog.getBinding().searchView.Y0 ? 0 : 8);
                // A detached dialog has a null activity and skips the rest; a host that is not a
                // ProtectedFragmentsActivity makes this cast throw.
                ProtectedFragmentsActivity protectedFragmentsActivity = (ProtectedFragmentsActivity) totpMatchAllLoginsDialog.getActivity();
                if (protectedFragmentsActivity != null) {
                    View view = null;
                    Window window = protectedFragmentsActivity.getWindow();
                    if (window != null) {
                        view = window.getDecorView();
                    }
                    if (view != null) {
                        view.clearFocus();
                    }
                    com.evvitia.roboform.util.KeyboardExtensionsKt.hideKeyboardFromActivity(protectedFragmentsActivity);
                    return;
                }
                return;
            default:
                totpMatchAllLoginsDialog.showEmptyState();
                totpMatchAllLoginsDialog.getAutofillViewModel().reload();
                String str = totpMatchAllLoginsDialog.getAutofillViewModel().pendingQuery;
                // Restore a pending query into the search view.
                if (str != null) {
                    // Expanded only when Y0 is false, so an already open search view is not
                    // expanded again.
                    if (!totpMatchAllLoginsDialog.getBinding().searchView.Y0) {
                        totpMatchAllLoginsDialog.getBinding().searchView.onActionViewExpanded();
                    }
                    totpMatchAllLoginsDialog.getBinding().searchView.requestFocus();
                    // View.post queues the task on the UI thread, so it runs after this runnable
                    // has returned.
                    totpMatchAllLoginsDialog.getBinding().searchView.post(new RunnableTask2(10, totpMatchAllLoginsDialog, str));
                    return;
                }
                return;
        }
    }
}
