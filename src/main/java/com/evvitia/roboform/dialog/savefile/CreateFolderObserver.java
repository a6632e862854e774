package com.evvitia.roboform.dialog.savefile;

import com.evvitia.lib_util.BaseFragment;
import com.evvitia.roboform.App;

class CreateFolderObserver extends BaseFragment.FragmentSubscriber<Integer> {
    final CreateNewFolderDialog dialog;

    CreateFolderObserver(CreateNewFolderDialog dialog) {
        dialog.super();
        this.dialog = dialog;
    }

    @Override
    public void onNext(Integer status) {
        // Status 0 hides the keyboard and calls e7. Any other status goes to showExistsError,
        // which acts only on -2.
        if (status.intValue() == 0) {
            App.hideKeyboard(dialog.binding.folderNameEdit);
            dialog.e7();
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
