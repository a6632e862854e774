/*
 * Runs one download's retry under the service's shared download mutex and then, on success,
 * failure or cancellation, removes the download from the registry and from the service's job and
 * pending collections and settles its notification. A download still paused afterwards is paused
 * again with a byte count taken from its file and shown as paused.
 */
package com.evvitia.roboform.web.download

import androidx.core.app.NotificationManagerCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock
import unnamed.DownloadNotificationRegistry
import unnamed.DownloadStorage

internal class DownloadJob(
    private val service: AppDownloadForegroundService,
    private val downloadId: Long
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // Holding the service-wide mutex means jobs sharing this service never run
            // retryService at the same time.
            service.downloadMutex.withLock {
                service.retryService(downloadId)
            }
        } finally {
            // Cleanup sits in finally so it also runs when retryService throws or the coroutine is
            // cancelled.
            finishDownload()
        }
    }

    private fun finishDownload() {
        AppDownloadForegroundService.downloadRegistry.activeDownloadIds.remove(downloadId)
        service.downloadJobs.remove(downloadId)
        service.releaseDownload(downloadId)
        service.pendingDownloads.remove(downloadId)
        val manager = AppManagedDownloadManager(service.applicationContext)
        val refreshedRecord = manager.getRecord(downloadId)
        // The record is read again after the retry so the pause reflects its latest cause, reason
        // and size.
        if (refreshedRecord != null && refreshedRecord.state == AppDownloadState.PAUSED) {
            manager.pauseDownload(
                downloadId,
                refreshedRecord.pauseCause,
                refreshedRecord.failureReason,
                AppDownloadForegroundService.resolveDownloadedBytes(
                    manager,
                    refreshedRecord,
                    DownloadStorage.fileFor(
                        service,
                        downloadId
                    )
                ),
                refreshedRecord.totalBytes
            )
            // If the record cannot be read again, the paused notification falls back to the copy
            // read just before.
            service.showPausedNotification(manager.getRecord(downloadId) ?: refreshedRecord)
        } else {
            val state = refreshedRecord?.state
            // A missing record gives a null state, which also cancels the notification; completed
            // downloads keep theirs.
            if (state != AppDownloadState.PAUSED && state != AppDownloadState.COMPLETED) {
                NotificationManagerCompat.from(service).cancel(DownloadNotificationRegistry.notificationId(downloadId))
            }
        }
        service.onDownloadJobFinished(downloadId)
    }
}
