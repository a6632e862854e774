/*
 * Deletes a download row and its segments by id, or falls back to deleting COMPLETED rows by file
 * name.
 */
package com.evvitia.roboform.web.download

internal suspend fun AppManagedDownloadManager.forgetCompletedDownload(
    downloadId: Long,
    localNamesToForget: List<String>
) {
    val deleted = if (downloadId > 0) {
        val dao = getDao()
        dao.deleteDownloadAndSegments(downloadId)
    } else {
        0
    }
    // Both a non-positive id and an id that matched nothing take this fallback.
    if (deleted == 0 && localNamesToForget.isNotEmpty()) {
        val dao = getDao()
        dao.deleteByFileNames(localNamesToForget, "COMPLETED")
    }
}
