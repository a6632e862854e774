/*
 * Collects the names of items listed in the dialog's parent folder into existingFolderNames, which
 * validateName uses to spot duplicates. Names of every listed item are added, with no filter by
 * type. Only a SUCCESS resource adds names, and other statuses just log the current list. A
 * success with null data returns before logging. Names are appended, so loadExistingFolders must
 * reset the list first. Errors are shown on the name layout.
 */
package com.evvitia.roboform.dialog.savefile;

import com.evvitia.lib_util.AppLog;
import com.evvitia.lib_util.model.Resource;
import com.evvitia.lib_util.model.Status;
import com.evvitia.roboform.filesystem.fileitem.FileItem;

import java.util.List;

class ExistingFoldersObserver extends rx.Subscriber<Resource<List<FileItem>>> {
    final CreateNewFolderDialog dialog;

    ExistingFoldersObserver(CreateNewFolderDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onNext(Resource<List<FileItem>> resource) {
        if (resource.getStatus() == Status.SUCCESS) {
            if (resource.getData() == null) {
                return;
            }

            for (FileItem fileItem : resource.getData()) {
                dialog.existingFolderNames.add(fileItem.getFileName());
            }
        }

        AppLog.log(CreateNewFolderDialog.LOG_TAG, "Exist folders: " + dialog.existingFolderNames.toString());
    }

    @Override
    public void onError(Throwable e) {
        dialog.binding.folderNameLayout.setError(e.getMessage());
    }

    @Override
    public void onCompleted() {

    }
}
