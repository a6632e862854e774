/*
 * Stops sharing a folder through RFlib: failure throws the filled error, and success reloads data
 * and yields true, never false.
 */
package com.evvitia.roboform.filesystem.provider

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.RFlib
import kotlinx.coroutines.coroutineScope

internal suspend fun FileSystemProvider.stopSharedFolderInternal(folderPath: String): Boolean = coroutineScope {
    val error = SibErrorInfo()
    if (!RFlib.StopSharingFolder(folderPath, error)) {
        throw error
    } else reloadData()

    true
}
