/*
 * Removes each item through the native library, to trash or not as toTrash says, in list order,
 * then notifies the provider once, including after an exception.
 */
package com.evvitia.roboform.filesystem.provider

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filesystem.fileitem.FileItem

internal suspend fun removeFromFileSystem(
    items: List<FileItem>,
    toTrash: Boolean,
    provider: FileSystemProvider
) {
    val errorInfo = SibErrorInfo()
    try {
        for (item in items) {
            val path = item.path
            if (!RFlib.removeFile(path, errorInfo, toTrash)) {
                RfLogger.logError("FileSystemProvider", errorInfo)
                // The first failure stops the loop; earlier removals stay done, later items are
                // left untouched, and the notification still runs.
                break
            }
        }
        provider.notifyDataSetChanged()
    } catch (ex: Exception) {
        RfLogger.logError("FileSystemProvider", ex)
        provider.notifyDataSetChanged()
    }
}
