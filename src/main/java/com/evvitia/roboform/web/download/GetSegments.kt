/*
 * Returns the stored segment rows of one download from the DAO.
 */
package com.evvitia.roboform.web.download

internal suspend fun AppManagedDownloadManager.getSegments(downloadId: Long): List<AppDownloadSegmentEntity> {
    val dao = getDao()
    return dao.querySegments(downloadId)
}
