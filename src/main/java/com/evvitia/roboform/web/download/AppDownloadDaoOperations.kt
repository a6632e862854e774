/*
 * Stores and changes the rows of downloads and their segments in Room. Plain queries read a
 * download by id, by state or by pending network consent, and each single-statement update returns
 * how many rows it changed. The @Transaction methods pair a state update with a segment delete or
 * insert, so both are committed together, and they return true only when the update changed
 * exactly one row. Segment rows are keyed by download id, so every segment operation here takes
 * that id.
 */
package com.evvitia.roboform.web.download

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface AppDownloadDaoOperations {
    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM app_downloads WHERE id = :downloadId")
    suspend fun findById(downloadId: Long): AppDownloadEntity?

    @Query("SELECT * FROM app_downloads WHERE state IN (:states) ORDER BY id ASC")
    suspend fun queryByStates(states: List<String>): List<AppDownloadEntity>

    /** Ids of the rows that still have work scheduled for them (not finished, failed or canceled). */
    @Query("SELECT id FROM app_downloads WHERE state IN ('QUEUED', 'DOWNLOADING', 'PAUSED')")
    suspend fun scheduledIds(): List<Long>

    /**
     * Only a row already in one of the three scheduled states is changed, so the result is 1 for
     * such a row and 0 for a missing or finished row; a row that is already QUEUED also counts as
     * 1.
     */
    @Query("UPDATE app_downloads SET state = 'QUEUED' WHERE id = :downloadId AND state IN " +
        "('PAUSED', 'QUEUED', 'DOWNLOADING')")
    suspend fun markDownloadQueued(downloadId: Long): Int

    /**
     * bytesDownloaded is set to totalBytes and failureReason is cleared, so a completed row shows
     * full progress with no earlier error; for example totalBytes 5000 leaves bytesDownloaded at
     * 5000.
     */
    @Query(
        "UPDATE app_downloads SET state = 'COMPLETED', fileName = :fileName, mimeType = :contentType, " +
            "totalBytes = :totalBytes, bytesDownloaded = :totalBytes, failureReason = NULL, updatedAt = :updatedAt " +
            "WHERE id = :downloadId"
    )
    suspend fun markCompleted(downloadId: Long, fileName: String, contentType: String,
        totalBytes: Long, updatedAt: Long): Int

    /**
     * There is no state condition, so a row with this id becomes FAILED whatever its current
     * state.
     */
    @Query("UPDATE app_downloads SET state = 'FAILED', failureReason = :reason, updatedAt = " +
        ":updatedAt WHERE id = :downloadId")
    suspend fun markFailedSecurityBlocked(downloadId: Long, reason: String, updatedAt: Long): Int

    @Query("UPDATE app_downloads SET state = 'FAILED', failureReason = :reason, updatedAt = " +
        ":updatedAt WHERE id = :downloadId")
    suspend fun markFailed(downloadId: Long, reason: String, updatedAt: Long): Int

    /** Adds a download row; returns its new id. */
    @Insert
    suspend fun insert(download: AppDownloadEntity): Long

    /**
     * Uses Room's default ABORT conflict rule, so a segment whose key already exists throws
     * instead of replacing the stored row.
     */
    @Insert
    suspend fun insertSegments(segments: List<AppDownloadSegmentEntity>)

    @Query("DELETE FROM app_download_segments WHERE downloadId = :downloadId")
    suspend fun deleteSegments(downloadId: Long): Int

    @Query("DELETE FROM app_downloads WHERE id = :downloadId")
    suspend fun deleteDownload(downloadId: Long): Int

    /** Writes a changed download row back (by id); returns the rows updated. */
    @Update
    suspend fun save(download: AppDownloadEntity): Int

    @Query("SELECT * FROM app_download_segments WHERE downloadId = :downloadId")
    suspend fun querySegments(downloadId: Long): List<AppDownloadSegmentEntity>

    /**
     * Only rows whose state equals the given state are removed; other rows with a listed file name
     * stay.
     */
    @Query("DELETE FROM app_downloads WHERE fileName IN (:fileNames) AND state = :state")
    suspend fun deleteByFileNames(fileNames: List<String>, state: String): Int

    /**
     * The user answered the network-consent question of a download that waits for it: it may use
     * any network (allow) or Wi-Fi only; a download paused for consent is queued again.
     */
    @Query(
        "UPDATE app_downloads SET consentState = 'ACCEPTED', " +
            "networkPreference = CASE WHEN :allow THEN 'MULTI_NETWORK_ALLOWED' ELSE 'WIFI_ONLY' END, " +
            "state = CASE WHEN state = 'PAUSED' AND pauseCause = 'CONSENT' THEN 'QUEUED' ELSE state END, " +
            "pauseCause = CASE WHEN state = 'PAUSED' AND pauseCause = 'CONSENT' THEN 'NONE' ELSE pauseCause END, " +
            "updatedAt = :updatedAt WHERE id = :id AND consentState = 'PENDING'"
    )
    /**
     * SQLite evaluates every SET expression against the row's old values, so the pauseCause CASE
     * still sees state = 'PAUSED' even though the same statement queues the row. The consentState
     * = 'PENDING' condition makes a second answer for the same download change nothing and return
     * 0.
     */
    suspend fun resolveNetworkConsent(updatedAt: Long, id: Long, allow: Boolean): Int

    /** The oldest download waiting for the user's network consent, re-emitted on every table change. */
    @Query("SELECT * FROM app_downloads WHERE consentState = 'PENDING' ORDER BY id ASC LIMIT 1")
    fun observePendingConsent(): Flow<AppDownloadEntity?>

    @Transaction
    suspend fun replaceSegments(
        downloadId: Long,
        segments: List<AppDownloadSegmentEntity>
    ): Boolean {
        // Runs before any read or write, so an exception from it leaves both tables unchanged.
        AppDownloadSupport.validateSegments(downloadId, segments)
        // A missing row gives a null state, which fails the check below and returns false.
        val state = findById(downloadId)?.state
        if (state != "PAUSED" &&
            state != "QUEUED" &&
            state != "DOWNLOADING"
        ) return false
        // Repeats the state check inside the update and moves the row to QUEUED, whatever its
        // state was, before its segments are rebuilt.
        if (markDownloadQueued(downloadId) != 1) return false
        // Old segments go first because the new list may reuse the same download id, index and
        // generation keys, which would otherwise conflict on insert.
        deleteSegments(downloadId)
        // An empty list leaves the download with no segments at all.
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
        // When no row has this id, nothing is changed and false is returned.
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
        // As with completion, the segments are deleted only after the row is marked failed.
        if (markFailedSecurityBlocked(downloadId, reason, updatedAt) != 1) return false
        deleteSegments(downloadId)
        return true
    }

    @Transaction
    /** Deletes the download's segments, then its row; returns the number of rows deleted (0 or 1). */
    suspend fun deleteDownloadAndSegments(downloadId: Long): Int {
        deleteSegments(downloadId)
        // When the download row is missing, the segment delete has still run and 0 is returned.
        return deleteDownload(downloadId)
    }
}
