/*
 * Stores a preferred ETag, Last-Modified value and byte limit on one download's record, and also
 * passes whether that download already has segments. It returns what updateRecord yields.
 */
package com.evvitia.roboform.web.download

import unnamed.DownloadEntityUpdater
import unnamed.DownloadRecord

internal class EtagUpdateAction(
    private val coordinator: AppManagedDownloadManager,
    private val downloadId: Long
) {
    suspend operator fun invoke(
        preferredEtag: String,
        preferredLastModified: String,
        bytesLimit: Long
    ): DownloadRecord? =
        coordinator.updateRecord(downloadId, DownloadEntityUpdater(
            bytesLimit,
            preferredEtag,
            preferredLastModified,
            !coordinator.getSegments(downloadId).isEmpty()
        ))
}
