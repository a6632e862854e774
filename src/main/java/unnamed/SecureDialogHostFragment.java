/*
 * Base fragment that shows a BaseDialog through a fragment transaction, first handing any fragment
 * already under the dialog's name to that transaction, and refreshes LockTimer after each
 * successful show. showDialogWithArgs builds the dialog with createDialog and then calls
 * showDialog, and onResume applies the theme's primary color except in tablet layouts.
 */
package unnamed;

import android.os.Bundle;

import com.evvitia.roboform.secure.LockTimer;
import com.evvitia.roboform.util.BaseDialog;
import com.evvitia.roboform.util.WindowSizeUtils;

public abstract class SecureDialogHostFragment extends BaseProtectedFragment {
    @Override
    public final boolean showDialog(BaseDialog baseDialog) {
        baseDialog.P0(this, 777);
        String baseDialogName = baseDialog.getDialogName();

        try {
            // Pending transactions are flushed first so the tag lookup also finds a dialog whose
            // transaction is still queued; the lookup uses the parent manager, while the
            // transaction is built on the manager from Q().
            getParentFragmentManager().executePendingTransactions();
            androidx.fragment.app.FragmentManager supportFragmentManager = this.Q();
            BackStackRecord mFragmentTransaction = new BackStackRecord(supportFragmentManager);
            androidx.fragment.app.Fragment f = getParentFragmentManager().findFragmentByTag(baseDialogName);

            // An existing fragment with the same name goes to m before k is given the new dialog
            // and that name.
            if (f != null) {
                mFragmentTransaction.m(f);
            }

            mFragmentTransaction.k(0, baseDialog, baseDialogName, 1);
            mFragmentTransaction.g(true, true);

            LockTimer lockTimer = LockTimer.INSTANCE;
            LockTimer.updateLockTimer();

            return true;
        } catch (IllegalStateException e) {
            Logger6.logErrorDetail("TabHostChildFragment", e);
            return false;
        }
    }

    @Override
    public final boolean showDialogWithArgs(int code, Bundle args) {
        BaseDialog mDialog = createDialog(code, args);
        if (mDialog != null) {
            mDialog.setArguments(args);
            mDialog.P0(this, 777);
            return showDialog(mDialog);
        }

        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!WindowSizeUtils.isFragmentTablet(this)) {
            applyThemeColor(ToastHelper.getThemeColor(getContext(), AttrIds2.colorPrimary));
        }
    }
}
