package com.evvitia.roboform.web.download

import java.util.Date
import unnamed.Callback4

/** Row transforms that AppManagedDownloadManager hands to updateRecord (the changed copy is saved). */
object AppDownloadEntityUpdates {
    /** The download finished into [path]: COMPLETED, no pause or failure, all bytes counted. */
    @JvmStatic
    fun completed(path: String?): Callback4 = object : Callback4 {
        override fun invoke(p1: Any?): Any? {
            val entity = p1 as AppDownloadEntity
            return entity.copy(
                state = AppDownloadState.COMPLETED.name,
                pauseCause = AppDownloadPauseCause.NONE.name,
                localUri = path ?: entity.localUri,
                bytesDownloaded = if (entity.totalBytes > 0) entity.totalBytes else entity.bytesDownloaded,
                failureReason = null,
                updatedAt = System.currentTimeMillis()
            )
        }
    }

    /**
     * Whether the download runs in segments and, when it fell back to one stream, why
     * (AppManagedDownloadManager.updateFileName); the row's time is renewed.
     */
    @JvmStatic
    fun segmentState(segmentedMode: Boolean, fallbackReason: String?): Callback4 = object : Callback4 {
        override fun invoke(p1: Any?): Any? {
            val entity = p1 as AppDownloadEntity
            return entity.copy(
                updatedAt = Date().time,
                segmentedMode = segmentedMode,
                segmentFallbackReason = fallbackReason,
            )
        }
    }

    /** The download waits to start again (resumed or retried): QUEUED, no pause or failure. */
    @JvmStatic
    fun queued(): Callback4 = object : Callback4 {
        override fun invoke(p1: Any?): Any? = (p1 as AppDownloadEntity).copy(
            state = AppDownloadState.QUEUED.name,
            pauseCause = AppDownloadPauseCause.NONE.name,
            failureReason = null,
            updatedAt = System.currentTimeMillis()
        )
    }

    /** The download paused for [reason] at the given byte counts, with [message] as its reason text. */
    @JvmStatic
    fun paused(reason: AppDownloadPauseCause, totalBytes: Long, transferredBytes: Long, message: String?): Callback4 =
        object : Callback4 {
            override fun invoke(p1: Any?): Any? {
                val entity = p1 as AppDownloadEntity
                return entity.copy(
                    state = AppDownloadState.PAUSED.name,
                    pauseCause = reason.name,
                    totalBytes = if (totalBytes > 0) totalBytes else entity.totalBytes,
                    bytesDownloaded = maxOf(transferredBytes, 0L),
                    failureReason = message,
                    updatedAt = System.currentTimeMillis()
                )
            }
        }
}
