/*
 * Handles the service's start command by action: start, pause, resume, retry or cancel one
 * download by id. The actions share the running jobs in activeJobs, the queued ids in pendingIds,
 * pause reasons in pausedReasons and the cancelled ids in jobLock. After a pause or cancel, the
 * service either stops when idle or refreshes its foreground notification. Each handled command is
 * bracketed by tryBeginOperation and endOperation.
 */
package com.evvitia.roboform.web.download

import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import com.evvitia.roboform.web.download.AppDownloadForegroundService.Companion.jobLock
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import unnamed.AppDownloadSettings
import unnamed.DownloadEvents
import unnamed.DownloadNotificationRegistry
import unnamed.DownloadResumeScheduler
import unnamed.PauseInfo

internal suspend fun AppDownloadForegroundService.handleStartCommand(intent: Intent?, downloadId: Long) {
    // When no operation can begin, the command is dropped, and the finally block with endOperation
    // is never entered.
    if (!AppDownloadForegroundService.tryBeginOperation()) return
    try {
        when (intent?.action) {
            "com.evvitia.roboform.web.download.action.START_APP_DOWNLOAD" -> {
                val record = if (downloadId > 0) AppManagedDownloadManager(applicationContext).getRecord(downloadId) else null
                // The branch order matters: a user pause wins over the enabled setting, so a
                // user-paused download only gets its notification refreshed and is never marked
                // waiting.
                when {
                    downloadId <= 0 -> stopSelfIfIdle()
                    record?.state == AppDownloadState.PAUSED &&
                            record.pauseCause == AppDownloadPauseCause.USER -> {
                        showNotification(record)
                        stopSelfIfIdle()
                    }
                    !AppDownloadSettings.get().enabled -> {
                        markWaiting(downloadId, "Download paused until RoboForm is active")
                        stopSelfIfIdle()
                    }
                    // A download already running is only queued in pendingIds, so no second job
                    // starts for the same id.
                    activeJobs[downloadId] != null -> pendingIds.add(downloadId)
                    // At most three downloads run at once; a fourth is marked waiting and, with
                    // retry on, scheduled to resume after 10000 ms.
                    activeJobs.size >= 3 -> {
                        markWaiting(downloadId, "Waiting for download slot")
                        if (AppDownloadSettings.get().retry) DownloadResumeScheduler.scheduleResume(applicationContext, downloadId, 10000L)
                    }
                    else -> {
                        // The job is lazy so it cannot run before it is registered; if another
                        // caller registered this id first, putIfAbsent returns that job and the
                        // new one is cancelled without ever running.
                        val job = scope.launch(start = CoroutineStart.LAZY) {
                            performDownload(downloadId)
                        }
                        if (activeJobs.putIfAbsent(downloadId, job) == null) job.start() else job.cancel()
                    }
                }
            }
            "com.evvitia.roboform.web.download.action.PAUSE_APP_DOWNLOAD" -> {
                if (downloadId > 0) {
                    run {
                        val manager = AppManagedDownloadManager(applicationContext)
                        val record = manager.getRecord(downloadId)
                        // The paused update is written only when the record is not already
                        // user-paused, so repeating a pause skips straight to cancellation and the
                        // notification.
                        if (record == null || record.state != AppDownloadState.PAUSED ||
                            record.pauseCause != AppDownloadPauseCause.USER
                        ) {
                            val paused = manager.updateActiveRecord(
                                downloadId,
                                AppDownloadEntityUpdates.paused(AppDownloadPauseCause.USER, record?.totalBytes ?: 0L, record?.bytesDownloaded ?: 0L, null),
                            )
                            // A successful pause drops any scheduled resume, so the scheduler does
                            // not restart a download the user paused.
                            if (paused) DownloadResumeScheduler.cancelResume(applicationContext, downloadId)
                            // Skip cancellation and notification when the record could not be paused.
                            if (!paused) return@run
                        }
                        if (activeJobs.containsKey(downloadId)) {
                            // putIfAbsent keeps a pause reason recorded earlier for this id.
                            pausedReasons.putIfAbsent(
                                downloadId,
                                PauseInfo(AppDownloadPauseCause.USER, "Paused by user"),
                            )
                            activeJobs[downloadId]?.cancel()
                            cancelJob(downloadId)
                        }
                        manager.getRecord(downloadId)?.let { showNotification(it) }
                        announceRecord(downloadId)
                    }
                }
                if (activeJobs.isEmpty()) stopSelfIfIdle() else updateForegroundNotification()
            }
            "com.evvitia.roboform.web.download.action.RESUME_APP_DOWNLOAD" -> requeue(downloadId, AppDownloadState.PAUSED)
            "com.evvitia.roboform.web.download.action.RETRY_APP_DOWNLOAD" -> requeue(downloadId, AppDownloadState.FAILED)
            "com.evvitia.roboform.web.download.action.CANCEL_APP_DOWNLOAD" -> {
                if (downloadId > 0) {
                    pendingIds.remove(downloadId)
                    val wasActive = activeJobs.containsKey(downloadId)
                    // Only an active download is marked cancelled; for one that was not active,
                    // any leftover mark is cleared after deletion.
                    if (wasActive) jobLock.cancelledIds.add(downloadId)
                    activeJobs[downloadId]?.cancel()
                    cancelJob(downloadId)
                    // Striped lock chosen by the download id.
                    synchronized(jobLock.locks[Math.floorMod(downloadId.hashCode(), jobLock.locks.size)]) {
                        // The record is deleted and both of its notifications, the second at the
                        // id plus 100000, are cancelled under the same lock.
                        AppManagedDownloadManager(applicationContext).deleteDownload(downloadId)
                        NotificationManagerCompat.from(this)
                            .cancel(DownloadNotificationRegistry.notificationId(downloadId))
                        NotificationManagerCompat.from(this)
                            .cancel(DownloadNotificationRegistry.notificationId(downloadId) + 100000)
                    }
                    if (!wasActive) jobLock.cancelledIds.remove(downloadId)
                }
                if (activeJobs.isEmpty()) stopSelfIfIdle() else updateForegroundNotification()
            }
        }
    } finally {
        // Running endOperation in finally balances the begin even when a branch throws.
        AppDownloadForegroundService.endOperation()
    }
}


/**
 * A paused (resume) or failed (retry) download is queued again and handed to the service's start,
 * when the runtime context it needs is still there and a failure was no security block.
 */
private fun AppDownloadForegroundService.requeue(downloadId: Long, from: AppDownloadState) {
    val manager = AppManagedDownloadManager(applicationContext)
    val record = manager.getRecord(downloadId)
    // The checks short-circuit, so the record is set to queued only when every earlier condition
    // holds, and nothing else happens if that update fails.
    if (record != null && record.state == from &&
        (!record.requiresRuntimeContext || manager.hasCachedRecord(downloadId)) &&
        (from != AppDownloadState.FAILED ||
            AppDownloadSupport.parseSecurityBlock(record.failureReason, record.sourceUrl) == null) &&
        manager.updateRecord(downloadId, AppDownloadEntityUpdates.queued())
    ) {
        // Events are cleared before the record is announced and the service is started, so the
        // requeued download starts without its earlier events.
        DownloadEvents.clear(applicationContext, downloadId)
        announceRecord(downloadId)
        AppDownloadForegroundService.startDownloadService(applicationContext, downloadId)
    }
}
