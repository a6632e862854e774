/*
 * Records use of an item only when its path differs from the provider's current path: passcard and
 * identity paths are posted as search text, the path becomes current, and usage is reported to the
 * native library.
 */
package com.evvitia.roboform.filesystem.provider

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.data.FileType
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper

suspend fun postUpdateUsageAsync(
    path: String,
    provider: FileSystemProvider,
    currentlyUsed: Boolean,
    likeToItemWasClicked: Boolean,
    memo: String
) {
    // A repeat call with the same path returns without doing anything, so each change of current
    // path is reported once.
    if (path != provider.currentPath) {
        val fileType = FileItemInfoHelper.getFileType(path)
        when (fileType) {
            FileType.PASSCARD ->
                provider.postSearchText(path)

            FileType.IDENTITY ->
                provider.postSearchText(path)
        }

        provider.currentPath = path

        val errorInfo = SibErrorInfo()
        // An empty path still becomes current but skips the native call, and the lists reload only
        // when that call returns true.
        if (path.isNotEmpty() && RFlib.NotifyUsed(
                path,
                currentlyUsed,
                likeToItemWasClicked,
                memo,
                errorInfo
            )
        ) {
            provider.dataSet.reloadDataList(listOf(ReloadData.RECENTLY_USED, ReloadData.POPULAR))
        }
    }
}
