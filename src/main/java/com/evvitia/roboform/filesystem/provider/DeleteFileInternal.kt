/*
 * Deletes one item through RFlib and reports the outcome as a Resource instead of throwing, then
 * reloads only the data lists that the deleted item's type can affect.
 */
package com.evvitia.roboform.filesystem.provider

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.filesystem.fileitem.FileType
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.sync.RFlibSync
import com.evvitia.lib_util.model.Resource

internal suspend fun FileSystemProvider.deleteFileInternal(fileItem: FileItem): Resource<Boolean> {
    val errorInfo = SibErrorInfo()
    val filePath = fileItem.path
    // The sync check runs only if removal succeeded; either failure returns an error Resource
    // holding false and skips every reload.
    if (!RFlib.removeFile(filePath, errorInfo) || !RFlibSync.checkResult(errorInfo)) {
        return Resource.error(false, errorInfo)
    } else {
        // The type is derived again from the path rather than read from fileItem, so a PASSCARD
        // path, for example, yields ALL, PINNED, RECENTLY_USED, POPULAR, TOTP and PASSWORD_AUDIT.
        val reloadList = when (FileItem.newFileItemFromPath(fileItem.path).fileType) {
            FileType.IDENTITY,
            FileType.CONTACT -> listOf(
                ReloadData.ALL,
                ReloadData.PINNED,
                ReloadData.RECENTLY_USED,
                ReloadData.POPULAR,
                ReloadData.IDENTITY
            )
            FileType.PASSCARD -> listOf(
                ReloadData.ALL,
                ReloadData.PINNED,
                ReloadData.RECENTLY_USED,
                ReloadData.POPULAR,
                ReloadData.TOTP,
                ReloadData.PASSWORD_AUDIT
            )
            // Folders, up-folders and unknown types reload the union of every list that the other
            // branches use.
            FileType.FOLDER,
            FileType.UPFOLDER,
            FileType.UNKNOWN -> listOf(
                ReloadData.ALL,
                ReloadData.PINNED,
                ReloadData.RECENTLY_USED,
                ReloadData.POPULAR,
                ReloadData.IDENTITY,
                ReloadData.TOTP,
                ReloadData.PASSWORD_AUDIT
            )
            else -> listOf(
                ReloadData.ALL,
                ReloadData.PINNED,
                ReloadData.RECENTLY_USED,
                ReloadData.POPULAR
            )
        }
        dataSet.reloadDataList(reloadList)
        return Resource.success(true)
    }
}
