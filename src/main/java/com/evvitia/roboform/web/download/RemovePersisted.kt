/*
 * Returns the row's file name, read before the delete (null if absent), and whether the delete
 * removed anything.
 */
package com.evvitia.roboform.web.download

internal suspend fun AppManagedDownloadManager.removePersisted(downloadId: Long): Pair<String?, Boolean> {
    val database = getDao()
    val fileName = database.findById(downloadId)?.fileName
    val removed = database.deleteDownloadAndSegments(downloadId) > 0
    return fileName to removed
}
