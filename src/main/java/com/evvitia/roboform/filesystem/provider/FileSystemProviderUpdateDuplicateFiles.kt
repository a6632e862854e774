/*
 * Copies each listed item into the chosen folder, then removes each selected item, logging
 * failures instead of stopping, and finally reloads provider data.
 */
package com.evvitia.roboform.filesystem.provider

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filesystem.fileitem.FileItem
import kotlinx.coroutines.runBlocking

internal fun FileSystemProvider.updateDuplicateFilesInternal(
    filePaths: List<FileItem>,
    selectionPaths: List<FileItem>,
    selectedFolder: String,
) {   //FIXME use not blocking variant with dispatcher
    // runBlocking holds the calling thread until all copies, removals and the reload finish.
    runBlocking {
        for (copyPath in filePaths) {
            // A fresh error object per item keeps one failure's details out of the next log entry.
            val info = SibErrorInfo()
            if (!RFlib.copy(
                    selectedFolder,
                    copyPath.path,
                    info
                )
            ) {
                RfLogger.error(
                    "FileSystemProvider",
                    info
                )
            }
        }
        for (removePath in selectionPaths) {
            val info = SibErrorInfo()
            if (!RFlib.removeFile(
                    removePath.path,
                    info,
                    false
                )
            ) {
                RfLogger.error(
                    "FileSystemProvider",
                    info
                )
            }
        }
        // The reload runs once, even when some copies or removals failed.
        reloadData()
    }
}
