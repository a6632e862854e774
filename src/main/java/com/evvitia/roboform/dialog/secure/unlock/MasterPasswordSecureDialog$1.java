/*
 * Subscriber for the unlock observable that onResume subscribes to. Each emitted value, whatever
 * its Boolean, calls proceedWithUnlock on the dialog; errors are only logged.
 */
package com.evvitia.roboform.dialog.secure.unlock;

import com.crashlytics.android.Crashlytics;
import com.evvitia.roboform.uielements.BaseFragment;

class MasterPasswordSecureDialog$1 extends BaseFragment.FragmentApiSubscriber<Boolean> {
    final MasterPasswordSecureDialog dialog;

    MasterPasswordSecureDialog$1(MasterPasswordSecureDialog dialog) {
        dialog.super();
        this.dialog = dialog;
    }

    @Override
    public void onNext(Boolean isAuth) {
        dialog.proceedWithUnlock();
    }

    @Override
    public void onError(Throwable e) {
        Crashlytics.logException(e);
    }
}
