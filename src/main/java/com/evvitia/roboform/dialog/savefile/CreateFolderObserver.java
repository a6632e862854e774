package com.evvitia.roboform.dialog.savefile;

import com.evvitia.roboform.App;

class CreateFolderObserver extends rx.Subscriber<Integer> {
    final CreateNewFolderDialog dialog;
    final String folderPath;

    CreateFolderObserver(CreateNewFolderDialog dialog, String folderPath) {
        this.dialog = dialog;
        this.folderPath = folderPath;
    }

    @Override
    public void onNext(Integer status) {
        // Status 0 hides the keyboard and closes the dialog. Any other status goes to showExistsError,
        // which acts only on -2.
        if (status.intValue() == 0) {
            App.hideKeyboard(dialog.binding.folderNameEdit);
            // A host that lists folders (the folder picker) lists them again with the new one.
            if (dialog.getActivity() instanceof CreateNewFolderDialog.NewFolderCreateListener) {
                ((CreateNewFolderDialog.NewFolderCreateListener) dialog.getActivity()).onNewFolderCreated(folderPath);
            }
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
