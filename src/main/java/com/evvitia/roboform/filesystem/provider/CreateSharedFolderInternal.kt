/*
 * Creates a shared folder, refreshes data through updateAfterChange and runs the sync check; a
 * failed create throws the SibErrorInfo.
 */
package com.evvitia.roboform.filesystem.provider

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.sync.RFlibSync

internal suspend fun FileSystemProvider.createSharedFolderInternal(
    name: String,
    access: Boolean,
    shared: Boolean
): Boolean {
    val errorInfo = SibErrorInfo()
    return if (!RFlib.createSharedFolder(name, access, shared, errorInfo)) {
        throw errorInfo
    } else {
        updateAfterChange()
        RFlibSync.checkResult(errorInfo)
        // The sync check result is ignored, so true is returned whenever the create succeeds.
        true
    }
}
