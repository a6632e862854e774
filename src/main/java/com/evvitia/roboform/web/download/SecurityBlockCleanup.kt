/*
 * Checks whether a running download's source URL parses as a security block and, if its record is
 * marked blocked, tears the download down. Teardown cancels its work, announces removal, drops
 * cached and runtime context, sets blockedFlag, deletes the file, cancels its notification and
 * finishes it in the service.
 */
package com.evvitia.roboform.web.download

import androidx.core.app.NotificationManagerCompat
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import unnamed.AppDownloadCtxStore
import unnamed.DownloadEvents
import unnamed.DownloadNotificationRegistry
import unnamed.FileDeleteUtil

class SecurityBlockCleanup(
    val service: AppDownloadForegroundService,
    val downloadId: Long,
    val manager: AppManagedDownloadManager,
    val url: String,
    val blockedFlag: Ref.BooleanRef,
    val file: File,
) : () -> Unit {
    override fun invoke() {
        // Stopped downloads, non-positive ids, missing records and unparseable URLs all end the
        // call without changes.
        if (AppDownloadForegroundService.isDownloadStopped(downloadId)) return
        val context = manager.context
        if (downloadId <= 0L) return

        val record = manager.getRecord(downloadId) ?: return
        parseSecurityBlock(url, record.sourceUrl) ?: return
        // Blocks the calling thread until the IO update finishes; teardown happens only when it
        // reports success.
        val updated = runBlocking(Dispatchers.IO) { markSecurityBlockedUpdated(manager, downloadId, url) }
        if (!updated) return

        AppDownloadWork.cancelDownloadWork(context, downloadId)
        DownloadEvents.notifyDownloadRemoved(context, downloadId)
        AppManagedDownloadManager.requestCache.remove(downloadId)
        AppDownloadCtxStore.removeRuntimeContext(context, downloadId)
        blockedFlag.element = true
        FileDeleteUtil.deleteFile(file)
        NotificationManagerCompat.from(service)
            .cancel(DownloadNotificationRegistry.notificationId(downloadId))
        service.finishDownload(downloadId)
    }
}
