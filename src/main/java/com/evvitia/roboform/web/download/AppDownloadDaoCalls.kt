package com.evvitia.roboform.web.download

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
// The manager's Java method of the same name calls pendingDownloadIds below; the alias keeps the
// Kotlin body (a member would win over the extension).
import com.evvitia.roboform.web.download.getPendingDownloadIds as queryPendingDownloadIds
import com.evvitia.roboform.web.download.updateRecord as applyRecordUpdate
import com.evvitia.roboform.web.download.updateActiveRecord as applyActiveRecordUpdate
import com.evvitia.roboform.web.download.getSegments as querySegmentsOf
import com.evvitia.roboform.web.download.forgetCompletedDownload as forgetStoredDownload
import unnamed.Callback4
import unnamed.PendingConsentRequest

/**
 * The download manager's blocking reads and removals over the downloads database: each runs its
 * DAO steps in one runBlocking, so the Java manager gets the result back on its own thread.
 */
object AppDownloadDaoCalls {
    @JvmStatic
    fun findById(dao: AppDownloadDaoOperations, downloadId: Long): AppDownloadEntity? =
        runBlocking { dao.findById(downloadId) }

    /** The stored rows of the given ids, in the ids' order; ids with no row are left out. */
    @JvmStatic
    fun findByIds(dao: AppDownloadDaoOperations, downloadIds: List<Long>): List<AppDownloadEntity> =
        runBlocking { downloadIds.mapNotNull { dao.findById(it) } }

    /** Ids of the downloads still queued, running or paused (getPendingDownloadIds). */
    @JvmStatic
    fun pendingDownloadIds(manager: AppManagedDownloadManager): List<Long> =
        runBlocking { manager.queryPendingDownloadIds() }

    /**
     * The download waiting for network consent as the consent dialog needs it (null when none);
     * a failing query is logged and read as none.
     */
    @JvmStatic
    fun observePendingConsent(manager: AppManagedDownloadManager): Flow<PendingConsentRequest?> =
        manager.dao.observePendingConsent()
            .map { entity -> entity?.let { PendingConsentRequest(it.id, it.fileName, it.totalBytes) } }
            .distinctUntilChanged()
            .catch { observePendingConsentCatch(it) }

    /** Deletes the row and its segments (removePersisted): the row's file name and whether a row went. */
    @JvmStatic
    fun removePersisted(manager: AppManagedDownloadManager, downloadId: Long): Pair<String?, Boolean> =
        runBlocking { manager.removePersisted(downloadId) }

    /** updateRecord's body: the transform's copy is saved when it differs; true when saved. */
    @JvmStatic
    fun updateRecord(manager: AppManagedDownloadManager, downloadId: Long, transform: Callback4): Boolean =
        runBlocking { manager.applyRecordUpdate(downloadId) { transform.invoke(it) as AppDownloadEntity } }

    /** updateActiveRecord's body: only a queued/running/paused row is transformed. */
    @JvmStatic
    fun updateActiveRecord(manager: AppManagedDownloadManager, downloadId: Long, transform: Callback4): Boolean =
        runBlocking { manager.applyActiveRecordUpdate(downloadId) { transform.invoke(it) as AppDownloadEntity } }

    /**
     * markDownloading's body (as MarkDownloading.kt): a queued, running or paused row (not one
     * paused by the user or for consent) becomes DOWNLOADING at [now]; a stored positive total
     * wins over [totalBytes] (negative counts as 0), downloaded bytes never pass the total, and
     * the row stays segmented only when the server takes ranges. False when no row changed.
     */
    @JvmStatic
    fun markDownloading(
        manager: AppManagedDownloadManager,
        downloadId: Long,
        partialContentSupported: Boolean,
        totalBytes: Long,
        now: Long,
    ): Boolean = runBlocking {
        val dao = manager.getDao()
        val entity = dao.findById(downloadId) ?: return@runBlocking false
        val state = runCatching { AppDownloadState.valueOf(entity.state) }.getOrNull() ?: return@runBlocking false
        val pauseCause = runCatching { AppDownloadPauseCause.valueOf(entity.pauseCause) }.getOrNull()
        if (state != AppDownloadState.QUEUED && state != AppDownloadState.DOWNLOADING &&
            (state != AppDownloadState.PAUSED ||
                pauseCause == AppDownloadPauseCause.USER || pauseCause == AppDownloadPauseCause.CONSENT)
        ) {
            return@runBlocking false
        }
        val resolvedTotalBytes = entity.totalBytes.takeIf { it > 0 } ?: totalBytes.coerceAtLeast(0)
        dao.save(
            entity.copy(
                state = AppDownloadState.DOWNLOADING.name,
                pauseCause = AppDownloadPauseCause.NONE.name,
                totalBytes = resolvedTotalBytes,
                bytesDownloaded = if (resolvedTotalBytes > 0 && entity.bytesDownloaded > resolvedTotalBytes) {
                    resolvedTotalBytes
                } else {
                    entity.bytesDownloaded
                },
                failureReason = null,
                segmentedMode = entity.segmentedMode && partialContentSupported,
                updatedAt = now,
            )
        ) > 0
    }

    @JvmStatic
    fun segments(manager: AppManagedDownloadManager, downloadId: Long): List<AppDownloadSegmentEntity> =
        runBlocking { manager.querySegmentsOf(downloadId) }

    @JvmStatic
    fun forgetCompletedDownload(manager: AppManagedDownloadManager, downloadId: Long, localNames: List<String>?) {
        runBlocking { manager.forgetStoredDownload(downloadId, localNames ?: emptyList()) }
    }

    /** resolveNetworkConsentUpdate's body: true when the waiting row took the answer. */
    @JvmStatic
    fun resolveNetworkConsent(manager: AppManagedDownloadManager, downloadId: Long, allow: Boolean): Boolean =
        runBlocking { manager.resolveNetworkConsentUpdate(downloadId, allow) }
}
