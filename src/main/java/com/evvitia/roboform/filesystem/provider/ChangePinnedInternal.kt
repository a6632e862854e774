/*
 * Marks or unmarks one item as a favorite through RFlib, then reloads the pinned and all data
 * lists; any failure is raised as the SibErrorInfo itself.
 */
package com.evvitia.roboform.filesystem.provider

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filesystem.favorites.UsageInfoListType
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.sync.RFlibSync

internal suspend fun FileSystemProvider.changePinnedInternal(fileItem: FileItem, value: Boolean) {
    val errorInfo = SibErrorInfo()
    // The sync check runs only when SetUsageInfo succeeds, because || short-circuits.
    if (!RFlib.SetUsageInfo(
            fileItem.path,
            UsageInfoListType.FAVORITES,
            value,
            errorInfo
        ) || !RFlibSync.checkResult(errorInfo)
    ) {
        throw errorInfo
    } else {
        dataSet.reloadDataList(listOf(ReloadData.PINNED, ReloadData.ALL))
    }
}
