/*
 * Renames a shared folder through RFlib, refreshes data through updateAfterChange and then runs
 * the sync check; a failed rename throws the SibErrorInfo.
 */
package com.evvitia.roboform.filesystem.provider

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.sync.RFlibSync

internal suspend fun FileSystemProvider.renameSharedFolderInternal(oldName: String, newName: String): Boolean {
    val errorInfo = SibErrorInfo()
    return if (!RFlib.RenameSharedFolder(oldName, newName, errorInfo)) {
        throw errorInfo
    } else {
        updateAfterChange()
        RFlibSync.checkResult(errorInfo)
        true
    }
}
