/*
 * Removes each given file through RFlib, logging failures instead of throwing, and refreshes data
 * once after the whole list is processed.
 */
package com.evvitia.roboform.filesystem.provider

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filesystem.fileitem.FileItem

internal suspend fun FileSystemProvider.deleteDuplicateFilesInternal(files: List<FileItem>) {
    files.forEach { fileItem ->
        val errorInfo = SibErrorInfo()
        if (!RFlib.removeFile(fileItem.path, errorInfo, false)) {
            RfLogger.logError("FileSystemProvider", errorInfo)
        }
    }
    updateAfterChange()
}
