/*
 * Subscriber for the unlock call started in onOkPressed. Its onNext does nothing; errors are
 * logged through Crashlytics.
 */
package com.evvitia.roboform.dialog.secure.unlock;

import com.crashlytics.android.Crashlytics;
import com.evvitia.roboform.uielements.BaseFragment;

class MasterPasswordSecureDialog$3 extends BaseFragment.FragmentApiSubscriber<Boolean> {
    final MasterPasswordSecureDialog dialog;

    MasterPasswordSecureDialog$3(MasterPasswordSecureDialog dialog) {
        dialog.super();
        this.dialog = dialog;
    }

    @Override
    public void onNext(Boolean isAuth) {
    }

    @Override
    public void onError(Throwable e) {
        Crashlytics.logException(e);
    }
}
