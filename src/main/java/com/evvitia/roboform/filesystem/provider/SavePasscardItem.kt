/*
 * Runs after a passcard save: looks up the stored item by the path with the type's extension
 * appended after a dot, marks it used, reloads the lists a new passcard can affect and requests a
 * sync.
 */
package com.evvitia.roboform.filesystem.provider

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.data.FileType
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.sync.RFlibSync

internal suspend fun savePasscardItem(
    path: String,
    fileType: FileType,
    errorInfo: SibErrorInfo,
    provider: FileSystemProvider
) {
    val fileItem = FileItem.getFileItem("$path.${fileType.ext()}", errorInfo)
    // If no item is found, the function returns before marking, reloading or syncing.
    val nativePath = fileItem?.path ?: return
    RFlib.NotifyUsed(nativePath, false, true, "Save new Item", errorInfo)
    provider.dataSet.reloadDataList(
        listOf(
            ReloadData.ALL,
            ReloadData.PINNED,
            ReloadData.RECENTLY_USED,
            ReloadData.POPULAR,
            ReloadData.TOTP,
            ReloadData.PASSWORD_AUDIT
        )
    )
    RFlibSync.requestSync(errorInfo)
}
