/*
 * Enables the create button whenever the name field holds any text, even spaces only;
 * submitFolderName then trims such text to empty and ignores it. Stream errors are only logged.
 */
package com.evvitia.roboform.dialog.savefile;

import android.text.TextUtils;

import com.evvitia.roboform.rffs.RffsLogger;

class NameInputObserver extends rx.Subscriber<CharSequence> {
    final CreateNewFolderDialog dialog;

    NameInputObserver(CreateNewFolderDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onNext(CharSequence charSequence) {
        dialog.setPositiveEnabled(!TextUtils.isEmpty(charSequence));
    }

    @Override
    public void onError(Throwable e) {
        RffsLogger.Companion.e(CreateNewFolderDialog.LOG_TAG, e);
    }

    @Override
    public void onCompleted() {
    }
}
