/*
 * Holds one row per segment of a download, keyed by download id, segment index and generation, so
 * one index can be stored once for each generation. The foreign key cascades deletes from the
 * download table, and an index on download id and state serves lookups of a download's segments by
 * state.
 */
package com.evvitia.roboform.web.download

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

@Entity(
    tableName = "app_download_segments",
    primaryKeys = ["downloadId", "segmentIndex", "generation"],
    foreignKeys = [
        ForeignKey(
            entity = AppDownloadEntity::class,
            parentColumns = ["downloadId"],
            childColumns = ["downloadId"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index(value = ["downloadId", "state"], name = "index_app_download_segments_state")]
)
data class AppDownloadSegmentEntity(
    val downloadId: Long,
    val segmentIndex: Int,
    @ColumnInfo(defaultValue = "") val generation: String = "",
    val startOffset: Long,
    val endInclusive: Long,
    val downloadedBytes: Long,
    val state: String,
    val preferredTransport: String,
    val retryCount: Int,
    val updatedAt: Long
)
