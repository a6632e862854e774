/*
 * Applies a transform to a row only while it is active, saving only when the result differs.
 */
package com.evvitia.roboform.web.download

import unnamed.DownloadTextUtils

internal suspend fun AppManagedDownloadManager.updateActiveRecord(
    downloadId: Long,
    transform: (AppDownloadEntity) -> AppDownloadEntity
): Boolean {
    val database = getDao()
    val entity = database.findById(downloadId) ?: return false
    if (!DownloadTextUtils.isActiveDownload(entity)) return false
    val updated = transform(entity)
    if (updated != entity) database.save(updated)
    // Returns true even when the transform changed nothing, unlike updateRecord.
    return true
}
