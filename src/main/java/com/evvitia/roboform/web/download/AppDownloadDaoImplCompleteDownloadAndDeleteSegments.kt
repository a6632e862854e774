/*
 * Adds a suspending extension on AppDownloadDaoImpl that passes its arguments unchanged to
 * AppDownloadDaoOperations, with the receiver given as dao.
 */
package com.evvitia.roboform.web.download

import unnamed.AppDownloadDaoImpl

suspend fun AppDownloadDaoImpl.completeDownloadAndDeleteSegments(
    downloadId: Long,
    localPath: String,
    checksum: String?,
    downloadedBytes: Long,
    totalBytes: Long,
): Boolean {
    // The Boolean returned here is whatever the shared operation returns.
    return AppDownloadDaoOperations.completeDownloadAndDeleteSegments(
        dao = this,
        downloadId = downloadId,
        localPath = localPath,
        checksum = checksum,
        downloadedBytes = downloadedBytes,
        totalBytes = totalBytes,
    )
}
