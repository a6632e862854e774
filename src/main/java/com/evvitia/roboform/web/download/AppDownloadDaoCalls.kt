package com.evvitia.roboform.web.download

import kotlinx.coroutines.runBlocking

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

    /** Ids of the downloads still queued, running or paused. */
    @JvmStatic
    fun scheduledIds(dao: AppDownloadDaoOperations): List<Long> = runBlocking { dao.scheduledIds() }

    /** Deletes the row and its segments: (the row's file name, true), or (null, false) when there was none. */
    @JvmStatic
    fun removePersisted(dao: AppDownloadDaoOperations, downloadId: Long): Pair<String?, Boolean> = runBlocking {
        val entity = dao.findById(downloadId)
        if (entity == null) {
            null to false
        } else {
            dao.deleteDownloadAndSegments(downloadId)
            entity.fileName to true
        }
    }
}
