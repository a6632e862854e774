/*
 * Drops one download from the service's pending set, then marks its stored record canceled with
 * the current time as its update stamp. It returns what updateRecord yields.
 */
package com.evvitia.roboform.web.download

import unnamed.DownloadRecord

internal class PendingDownloadRemover(
    private val service: AppDownloadForegroundService,
    private val downloadId: Long,
    private val coordinator: AppManagedDownloadManager
) {
    suspend operator fun invoke(): DownloadRecord? {
        service.pendingDownloads.remove(downloadId)
        return coordinator.updateRecord(downloadId) {
            it.state = AppDownloadState.CANCELED
            it.updatedAt = AppDownloadSupport.currentTime()
        }
    }
}
