package com.evvitia.roboform.web.download

import androidx.room.Dao
import androidx.room.Transaction

@Dao
interface AppDownloadDaoOperations {
    @Transaction
    suspend fun replaceSegments(
        downloadId: Long,
        segments: List<AppDownloadSegmentEntity>
    ): Boolean {
        validateSegments(downloadId, segments)
        val state = findById(downloadId)?.state
        // Only paused, queued or downloading rows may be resegmented. A missing row gives a null
        // state and returns false.
        if (state != "PAUSED" &&
            state != "QUEUED" &&
            state != "DOWNLOADING"
        ) return false
        // Returning false here leaves the existing segments untouched.
        if (markDownloadQueued(downloadId) != 1) return false
        // Clearing first keeps re-inserted keys from colliding with old rows.
        deleteSegments(downloadId)
        if (segments.isNotEmpty()) insertSegments(segments)
        return true
    }

    @Transaction
    suspend fun completeDownloadAndDeleteSegments(
        downloadId: Long,
        fileName: String,
        contentType: String,
        totalBytes: Long,
        updatedAt: Long
    ): Boolean {
        // Segments are kept unless exactly one row was updated.
        if (markCompleted(downloadId, fileName, contentType, totalBytes, updatedAt) != 1) return false
        deleteSegments(downloadId)
        return true
    }

    @Transaction
    suspend fun failSecurityBlockedAndDeleteSegments(
        downloadId: Long,
        reason: String,
        updatedAt: Long
    ): Boolean {
        if (markFailedSecurityBlocked(downloadId, reason, updatedAt) != 1) return false
        deleteSegments(downloadId)
        return true
    }

    @Transaction
    suspend fun deleteDownloadAndSegments(downloadId: Long) {
        deleteSegments(downloadId)
        deleteDownload(downloadId)
    }
}
