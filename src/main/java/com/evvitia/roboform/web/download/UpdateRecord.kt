/*
 * Applies a transform to a row of any state and saves it; returns false when the row is missing or
 * the transform returns an equal copy.
 */
package com.evvitia.roboform.web.download

internal suspend fun AppManagedDownloadManager.updateRecord(
    downloadId: Long,
    transform: (AppDownloadEntity) -> AppDownloadEntity
): Boolean {
    val database = getDao()
    val entity = database.findById(downloadId) ?: return false
    val updated = transform(entity)
    if (updated == entity) return false
    database.save(updated)
    return true
}
