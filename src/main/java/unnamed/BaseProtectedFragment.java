package unnamed;

import android.os.Bundle;

import com.evvitia.roboform.AppCompanion;
import com.evvitia.roboform.license.purchase.dialog.PurchaseDialogFragment;
import com.evvitia.roboform.uielements.BaseFragment;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

public abstract class BaseProtectedFragment extends BaseFragment {
    /** The options menu's icon colour the toolbar setup resolved from the theme; -1 when unset. */
    protected int optionsMenuId = -1;

    /** Sets up the fragment's toolbar; subclasses call it whenever their view is shown again. */
    public void onCreate() {
    }

    public ProtectedFragmentsActivity getProtectedActivity() {
        return (ProtectedFragmentsActivity) getActivity();
    }

    @Override
    public void setActivityFlag(boolean flag) {
        ProtectedFragmentsActivity activity = (ProtectedFragmentsActivity) getActivity();
        if (activity != null) {
            activity.secureLockLiveData.setValue(flag);
        }
    }

    /**
     * The resource id reaches the dialog under the argument key "resource_bundle".
     */
    public final void showResourceFragment(int resId) {
        PurchaseDialogFragment fragment = new PurchaseDialogFragment();

        Bundle args = new Bundle();
        args.putInt("resource_bundle", resId);
        fragment.setArguments(args);

        showDialog(fragment);
    }

    public final void showNotImplemented() {
        // Shown only in test builds with an attached context; otherwise this does nothing.
        if (AppCompanion.isTestBuild() && getContext() != null) {
            ToastHelper.showMessage(getContext(), 0xFFFFFF00, "NOT IMPLEMENTED");
        }
    }
}
