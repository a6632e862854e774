/*
 * Resolves duplicates by moving each old file to its path renamed with newName, then removing each
 * new file without trash, and returns the provider's change-notification LiveData.
 */
package com.evvitia.roboform.filesystem.provider

import androidx.lifecycle.LiveData
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filesystem.fileitem.FileItem

suspend fun renameDuplicateFiles(
    oldFiles: List<FileItem>,
    newFiles: List<FileItem>,
    provider: FileSystemProvider,
    newName: String
): LiveData<*> {
    for (oldFileItem in oldFiles) {
        val errorInfo = SibErrorInfo()
        val path = oldFileItem.path
        // Any result other than 1 counts as a failed move; it is logged and the loop goes on with
        // the next file.
        if (provider.getNativeStorage().moveFile(
                false,
                path,
                oldFileItem.rename(newName).path,
                errorInfo
            ) != 1
        ) {
            RfLogger.logError("FileSystemProvider", errorInfo)
        }
    }
    for (newFileItem in newFiles) {
        val errorInfo = SibErrorInfo()
        // False means the file does not go to trash; failures are logged without stopping the
        // loop.
        if (!RFlib.removeFile(newFileItem.path, errorInfo, false)) {
            RfLogger.logError("FileSystemProvider", errorInfo)
        }
    }
    return provider.notifyDataSetChanged()
}
