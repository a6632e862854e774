/*
 * Base dialog that logs each listed lifecycle callback under the subclass's dialog name before
 * passing it to the superclass. It gives typed access to a hosting ProtectedFragmentsActivity and
 * can show or hide a shared progress dialog. The show and hide calls are linked only through a
 * fixed fragment tag, not a stored field, so hiding finds whichever dialog the fragment manager
 * holds under that tag.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.dialog.ProgressDialog;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.util.BaseDialog;

public abstract class ProtectedBaseDialog extends BaseDialog {
    @Override
    public void onCreate(Bundle bundle) {
        // Logging happens before the superclass call, so the entry is written even if the
        // superclass throws.
        logLifecycle("onCreate");
        super.onCreate(bundle);
    }

    @Override
    public void onPause() {
        logLifecycle("onPause");
        super.onPause();
    }

    @Override
    public void onResume() {
        logLifecycle("onResume");
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        logLifecycle("onSaveInstanceState");
        super.onSaveInstanceState(bundle);
    }

    /**
     * Returns null when the dialog is not attached or when the host activity is of any other type.
     */
    public final ProtectedFragmentsActivity getProtectedActivity() {
        androidx.fragment.app.FragmentActivity activity = getActivity();
        if (activity instanceof ProtectedFragmentsActivity) {
            return (ProtectedFragmentsActivity) activity;
        }
        return null;
    }

    public final void logLifecycle(String str) {
        // Verbose log entry whose tag is the name returned by getDialogName() and whose message is
        // the lifecycle step.
        RfLogger.logVerbose(getDialogName(), str);
    }

    /**
     * Shows a non-cancelable progress dialog under a fixed tag, or looks it up by that tag and
     * dismisses it. Does nothing without a fragment manager.
     */
    public final void showProgressDialog(boolean isShow) {
        if (isShow) {
            // The message is the localized please_wait string.
            String message = getString(StringResourceIds2.please_wait);
            ProgressDialog baseProgressDialog = ProgressDialog.Companion.newInstance(message, false);
            FragmentManager manager = getFragmentManager();
            if (manager != null) {
                // Each show call adds a dialog under this tag, and a hide call dismisses only the
                // one that findFragmentByTag returns.
                baseProgressDialog.show(manager, "com.evvitia.roboform.dialog.base_progress_dialog_tag");
                return;
            }
            return;
        }
        FragmentManager manager2 = getFragmentManager();
        if (manager2 != null) {
            try {
                // Pending transactions are run first, so a dialog shown just before this call is
                // registered and can be found by tag.
                manager2.executePendingTransactions();
            } catch (IllegalStateException unused) {
                // Even if flushing fails, a dialog already registered under the tag is still dismissed,
                // and the method then returns.
                androidx.fragment.app.DialogFragment baseDialog2 = (androidx.fragment.app.DialogFragment) manager2.findFragmentByTag("com.evvitia.roboform.dialog.base_progress_dialog_tag");
                if (baseDialog2 != null) {
                    baseDialog2.dismissAllowingStateLoss();
                }
                return;
            } catch (Throwable th) {
                // Any other throwable also dismisses the tagged dialog, then propagates.
                BaseDialog baseDialog3 = (BaseDialog) manager2.findFragmentByTag("com.evvitia.roboform.dialog.base_progress_dialog_tag");
                if (baseDialog3 != null) {
                    baseDialog3.dismissAllowingStateLoss();
                }
                throw th;
            }
            // Normal hide path: dismissAllowingStateLoss avoids a failure when the host has
            // already saved its state.
            androidx.fragment.app.DialogFragment baseDialog = (androidx.fragment.app.DialogFragment) manager2.findFragmentByTag("com.evvitia.roboform.dialog.base_progress_dialog_tag");
            if (baseDialog != null) {
                baseDialog.dismissAllowingStateLoss();
            }
        }
    }
}
