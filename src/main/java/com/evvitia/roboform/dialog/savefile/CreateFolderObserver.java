package com.evvitia.roboform.dialog.savefile;

import com.evvitia.roboform.App;

class CreateFolderObserver extends rx.Subscriber<Integer> {
    final CreateNewFolderDialog dialog;

    CreateFolderObserver(CreateNewFolderDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onNext(Integer status) {
        // Status 0 hides the keyboard and closes the dialog. Any other status goes to showExistsError,
        // which acts only on -2.
        if (status.intValue() == 0) {
            App.hideKeyboard(dialog.binding.folderNameEdit);
            dialog.dismiss();
        } else {
            dialog.showExistsError(status);
        }
    }

    @Override
    public void onError(Throwable e) {
        dialog.binding.folderNameLayout.setError(e.getMessage());
    }

    @Override
    public void onCompleted() {

    }
}
