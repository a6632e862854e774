package com.evvitia.roboform.web.download

import kotlinx.coroutines.runBlocking
// The manager's Java method of the same name calls pendingDownloadIds below; the alias keeps the
// Kotlin body (a member would win over the extension).
import com.evvitia.roboform.web.download.getPendingDownloadIds as queryPendingDownloadIds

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

    /** Deletes the row and its segments (removePersisted): the row's file name and whether a row went. */
    @JvmStatic
    fun removePersisted(manager: AppManagedDownloadManager, downloadId: Long): Pair<String?, Boolean> =
        runBlocking { manager.removePersisted(downloadId) }
}
