/*
 * Maps the app_downloads and app_download_segments tables to entity objects through hand-written
 * SQL. Reads go through read, which hands the open cursor to a mapping block and closes it in a
 * finally. Single-statement changes go through write, which binds values by position through bind
 * and returns the changed-row count. insert and save both build their SQL from DOWNLOAD_COLUMNS
 * and fill it with bindDownload, so that column list and the bind order must stay in step, while
 * downloadOf maps rows back by column name.
 */
package unnamed

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import com.evvitia.roboform.web.download.AppDownloadDaoOperations
import com.evvitia.roboform.web.download.AppDownloadEntity
import com.evvitia.roboform.web.download.AppDownloadSegmentEntity
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * The downloads DAO on the served Room (2.6.1): each query of AppDownloadDaoOperations runs on
 * Room's query executor with its values bound as parameters; the @Transaction members run their
 * steps in one transaction.
 */
class AppDownloadDaoImpl(
    val database: RoomDatabase
) : AppDownloadDaoOperations {

    /**
     * Only the first row is mapped; with no matching row the result is null.
     */
    override suspend fun findById(downloadId: Long): AppDownloadEntity? =
        read("SELECT * FROM app_downloads WHERE id = ?", arrayOf(downloadId)) { c ->
            if (c.moveToFirst()) downloadOf(c) else null
        }

    /**
     * One placeholder is built per state and the strings are bound in list order, e.g. ["QUEUED",
     * "PAUSED"] gives "IN (?, ?)" with QUEUED bound to 1 and PAUSED to 2; rows come back sorted by
     * ascending id.
     */
    override suspend fun queryByStates(states: List<String>): List<AppDownloadEntity> {
        val sql = "SELECT * FROM app_downloads WHERE state IN (" +
            states.joinToString(", ") { "?" } + ") ORDER BY id ASC"
        return read(sql, states.toTypedArray()) { c -> downloadsOf(c) }
    }

    /**
     * There is no ORDER BY, so the ids come in whatever order SQLite returns them.
     */
    override suspend fun scheduledIds(): List<Long> =
        read("SELECT id FROM app_downloads WHERE state IN ('QUEUED', 'DOWNLOADING', 'PAUSED')", arrayOf()) { c ->
            val ids = ArrayList<Long>()
            // Index 0 is the only selected column, id.
            while (c.moveToNext()) ids.add(c.getLong(0))
            ids
        }

    /**
     * Only a row that is already paused, queued or downloading changes; any other state, or an
     * unknown id, leaves the table as it was and returns 0, so the caller can tell whether the
     * move happened.
     */
    override suspend fun markDownloadQueued(downloadId: Long): Int =
        write("UPDATE app_downloads SET state = 'QUEUED' WHERE id = ? AND state IN ('PAUSED', " +
            "'QUEUED', 'DOWNLOADING')", downloadId)

    /**
     * totalBytes is bound twice, once for totalBytes and once for bytesDownloaded, so a completed
     * row reads as fully downloaded; contentType lands in the mimeType column and any earlier
     * failureReason is cleared.
     */
    override suspend fun markCompleted(downloadId: Long, fileName: String, contentType: String,
        totalBytes: Long, updatedAt: Long): Int =
        write(
            "UPDATE app_downloads SET state = 'COMPLETED', fileName = ?, mimeType = ?, " +
                "totalBytes = ?, bytesDownloaded = ?, failureReason = NULL, updatedAt = ? WHERE id = ?",
            fileName, contentType, totalBytes, totalBytes, updatedAt, downloadId
        )

    /**
     * There is no guard on the current state, so the row becomes FAILED from any state; the result
     * is 0 only when the id is unknown.
     */
    override suspend fun markFailedSecurityBlocked(downloadId: Long, reason: String, updatedAt: Long): Int =
        write("UPDATE app_downloads SET state = 'FAILED', failureReason = ?, updatedAt = ? WHERE id " +
            "= ?", reason, updatedAt, downloadId)

    /**
     * Moves the row to FAILED from any state and records the reason and time; the bind order is
     * reason, updatedAt, id.
     */
    override suspend fun markFailed(downloadId: Long, reason: String, updatedAt: Long): Int =
        write("UPDATE app_downloads SET state = 'FAILED', failureReason = ?, updatedAt = ? WHERE id " +
            "= ?", reason, updatedAt, downloadId)

    /** An id of 0 lets the table number the row; returns the row's id. */
    override suspend fun insert(download: AppDownloadEntity): Long =
        CoroutinesRoom.execute(database, true, Callable {
            // One placeholder for id plus 25 more gives the 26 columns of DOWNLOAD_COLUMNS, so
            // changing the column list means changing this count; OR ABORT makes a constraint
            // conflict, such as an existing id, fail the statement with an exception instead of
            // replacing the row.
            database.compileStatement(
                "INSERT OR ABORT INTO app_downloads ($DOWNLOAD_COLUMNS) VALUES (nullif(?, 0)" + ", ?".repeat(25) + ")"
            ).use { st ->
                bindDownload(st, download)
                st.executeInsert()
            }
        })

    /**
     * A single compiled statement is reused for every segment; an empty list compiles it and
     * inserts nothing.
     */
    override suspend fun insertSegments(segments: List<AppDownloadSegmentEntity>) {
        CoroutinesRoom.execute(database, true, Callable {
            database.compileStatement(
                "INSERT OR ABORT INTO app_download_segments (downloadId, segmentIndex, generation, startOffset, " +
                    "endInclusive, downloadedBytes, state, preferredTransport, retryCount, updatedAt) " +
                    "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"
            ).use { st ->
                for (s in segments) {
                    // The Int fields are widened to Long because bind stores only Long and Boolean
                    // as integers and turns anything else into text with toString; the ten values
                    // follow the column list above.
                    bind(st, s.downloadId, s.segmentIndex.toLong(), s.generation, s.startOffset, s.endInclusive,
                        s.downloadedBytes, s.state, s.preferredTransport, s.retryCount.toLong(), s.updatedAt)
                    st.executeInsert()
                    // The previous segment's values are cleared before the next segment is bound.
                    st.clearBindings()
                }
            }
        })
    }

    /**
     * Returns how many segments were removed, 0 when the download had none.
     */
    override suspend fun deleteSegments(downloadId: Long): Int =
        write("DELETE FROM app_download_segments WHERE downloadId = ?", downloadId)

    /**
     * This statement touches only app_downloads; segment rows go through deleteSegments or
     * deleteDownloadAndSegments.
     */
    override suspend fun deleteDownload(downloadId: Long): Int =
        write("DELETE FROM app_downloads WHERE id = ?", downloadId)

    /** Writes every column of the row with the download's id; returns the rows updated. */
    override suspend fun save(download: AppDownloadEntity): Int =
        CoroutinesRoom.execute(database, true, Callable {
            // The SET list is built from DOWNLOAD_COLUMNS as "id = ?, sourceUrl = ?, …", which
            // gives 26 assignments, so the WHERE placeholder is number 27 and id is rewritten with
            // its own value.
            database.compileStatement(
                "UPDATE OR ABORT app_downloads SET " + DOWNLOAD_COLUMNS.split(", ").joinToString(", ") { "$it = ?" } +
                    " WHERE id = ?"
            ).use { st ->
                bindDownload(st, download)
                // 27 is the 26 column placeholders plus one.
                st.bindLong(27, download.id)
                // No row is inserted when the id is unknown; the result is then 0.
                st.executeUpdateDelete()
            }
        })

    /**
     * Rows are mapped by column name and come in no set order, since there is no ORDER BY.
     */
    override suspend fun querySegments(downloadId: Long): List<AppDownloadSegmentEntity> =
        read("SELECT * FROM app_download_segments WHERE downloadId = ?", arrayOf(downloadId)) { c ->
            val rows = ArrayList<AppDownloadSegmentEntity>()
            while (c.moveToNext()) {
                rows.add(
                    AppDownloadSegmentEntity(
                        downloadId = c.getLong(c.getColumnIndexOrThrow("downloadId")),
                        segmentIndex = c.getInt(c.getColumnIndexOrThrow("segmentIndex")),
                        generation = c.getString(c.getColumnIndexOrThrow("generation")),
                        startOffset = c.getLong(c.getColumnIndexOrThrow("startOffset")),
                        endInclusive = c.getLong(c.getColumnIndexOrThrow("endInclusive")),
                        downloadedBytes = c.getLong(c.getColumnIndexOrThrow("downloadedBytes")),
                        state = c.getString(c.getColumnIndexOrThrow("state")),
                        preferredTransport = c.getString(c.getColumnIndexOrThrow("preferredTransport")),
                        retryCount = c.getInt(c.getColumnIndexOrThrow("retryCount")),
                        updatedAt = c.getLong(c.getColumnIndexOrThrow("updatedAt")),
                    )
                )
            }
            // An empty cursor yields an empty list.
            rows
        }

    /**
     * The file names are bound first and the state last, matching the SQL; e.g. ["a.pdf", "b.zip"]
     * with "COMPLETED" gives "IN (?, ?) AND state = ?" bound as a.pdf, b.zip, COMPLETED.
     */
    override suspend fun deleteByFileNames(fileNames: List<String>, state: String): Int {
        val sql = "DELETE FROM app_downloads WHERE fileName IN (" +
            fileNames.joinToString(", ") { "?" } + ") AND state = ?"
        return write(sql, *fileNames.toTypedArray(), state)
    }

    /**
     * Only a row whose consent is still PENDING changes, and it becomes ACCEPTED whether allow is
     * true or false; allow only picks the network preference and is bound as 1 or 0 for "CASE WHEN
     * ?". SQLite evaluates every SET expression against the row's old values, so the pauseCause
     * CASE still sees state = 'PAUSED' even though state becomes QUEUED in the same statement.
     * Rows paused for another cause keep their state and pause cause.
     */
    override suspend fun resolveNetworkConsent(updatedAt: Long, id: Long, allow: Boolean): Int =
        write(
            "UPDATE app_downloads SET consentState = 'ACCEPTED', " +
                "networkPreference = CASE WHEN ? THEN 'MULTI_NETWORK_ALLOWED' ELSE 'WIFI_ONLY' END, " +
                "state = CASE WHEN state = 'PAUSED' AND pauseCause = 'CONSENT' THEN 'QUEUED' ELSE state END, " +
                "pauseCause = CASE WHEN state = 'PAUSED' AND pauseCause = 'CONSENT' THEN 'NONE' ELSE pauseCause END, " +
                "updatedAt = ? WHERE id = ? AND consentState = 'PENDING'",
            if (allow) 1L else 0L, updatedAt, id
        )

    /**
     * The query runs again whenever app_downloads is invalidated, emitting the lowest-id row with
     * pending consent, or null when there is none.
     */
    override fun observePendingConsent(): Flow<AppDownloadEntity?> =
        CoroutinesRoom.createFlow(database, false, arrayOf("app_downloads"), Callable {
            val c = database.query(
                "SELECT * FROM app_downloads WHERE consentState = 'PENDING' ORDER BY id ASC LIMIT 1", arrayOf()
            )
            try {
                if (c.moveToFirst()) downloadOf(c) else null
            } finally {
                c.close()
            }
        })

    /**
     * The interface's default body runs inside withTransaction, so its steps commit together or
     * roll back together if one throws; the three members below wrap their default bodies in the
     * same way.
     */
    override suspend fun replaceSegments(downloadId: Long, segments: List<AppDownloadSegmentEntity>): Boolean =
        database.withTransaction { super.replaceSegments(downloadId, segments) }

    override suspend fun completeDownloadAndDeleteSegments(
        downloadId: Long,
        fileName: String,
        contentType: String,
        totalBytes: Long,
        updatedAt: Long
    ): Boolean = database.withTransaction {
        super.completeDownloadAndDeleteSegments(downloadId, fileName, contentType, totalBytes, updatedAt)
    }

    override suspend fun failSecurityBlockedAndDeleteSegments(downloadId: Long, reason: String, updatedAt: Long): Boolean =
        database.withTransaction { super.failSecurityBlockedAndDeleteSegments(downloadId, reason, updatedAt) }

    override suspend fun deleteDownloadAndSegments(downloadId: Long): Int =
        database.withTransaction { super.deleteDownloadAndSegments(downloadId) }

    /**
     * The cursor is closed in finally even when block throws, so block must copy out everything it
     * needs and must not keep the cursor.
     */
    private suspend fun <T> read(sql: String, args: Array<out Any?>, block: (Cursor) -> T): T =
        CoroutinesRoom.execute(database, false, Callable {
            val c = database.query(sql, args)
            try {
                block(c)
            } finally {
                c.close()
            }
        })

    /** Runs an UPDATE or DELETE with the values bound in order; returns the rows changed. */
    private suspend fun write(sql: String, vararg values: Any?): Int =
        CoroutinesRoom.execute(database, true, Callable {
            // use closes the statement after it executes, and also when binding or execution
            // throws.
            database.compileStatement(sql).use { st ->
                bind(st, *values)
                st.executeUpdateDelete()
            }
        })

    /**
     * SQLite placeholders are 1-based, hence i + 1. For example ("a", 5L, null) binds text at 1,
     * an integer at 2 and NULL at 3; Booleans become 1 or 0, and any other type, such as Int, is
     * stored as its toString text.
     */
    private fun bind(st: SupportSQLiteStatement, vararg values: Any?) {
        values.forEachIndexed { i, v ->
            when (v) {
                null -> st.bindNull(i + 1)
                is Long -> st.bindLong(i + 1, v)
                is Boolean -> st.bindLong(i + 1, if (v) 1L else 0L)
                else -> st.bindString(i + 1, v.toString())
            }
        }
    }

    /** Binds the 26 columns of DOWNLOAD_COLUMNS, in that order. */
    private fun bindDownload(st: SupportSQLiteStatement, d: AppDownloadEntity) {
        // d.id comes first, so insert's nullif sees it and save binds the same id again as a
        // column value; the two Boolean fields are stored as 1 or 0.
        bind(
            st, d.id, d.sourceUrl, d.fileName, d.description, d.mimeType, d.route, d.state, d.pauseCause,
            d.bytesDownloaded, d.totalBytes, d.localUri, d.failureReason, d.createdAt, d.updatedAt, d.profileName,
            d.etag, d.lastModified, d.pageUrl, d.pageOrigin, d.tabId, d.recordedAtElapsedMs, d.requiresRuntimeContext,
            d.networkPreference, d.consentState, d.segmentedMode, d.segmentFallbackReason
        )
    }

    private fun downloadsOf(c: Cursor): List<AppDownloadEntity> {
        val rows = ArrayList<AppDownloadEntity>()
        // moveToNext starts before the first row, so every row is visited; an empty cursor gives
        // an empty list.
        while (c.moveToNext()) rows.add(downloadOf(c))
        return rows
    }

    /**
     * Reads the cursor's current row by column name, so the table's column order does not matter;
     * getColumnIndexOrThrow throws if a column is missing from the result set.
     */
    private fun downloadOf(c: Cursor): AppDownloadEntity {
        fun long(name: String) = c.getLong(c.getColumnIndexOrThrow(name))
        fun text(name: String) = c.getString(c.getColumnIndexOrThrow(name))
        // isNull is checked first so that an SQL NULL becomes a Kotlin null; text is used only for
        // the non-null fields.
        fun textOrNull(name: String): String? = c.getColumnIndexOrThrow(name).let {
            if (c.isNull(it)) null else c.getString(it) }
        return AppDownloadEntity(
            id = long("id"),
            sourceUrl = text("sourceUrl"),
            fileName = text("fileName"),
            description = text("description"),
            mimeType = text("mimeType"),
            route = text("route"),
            state = text("state"),
            pauseCause = text("pauseCause"),
            bytesDownloaded = long("bytesDownloaded"),
            totalBytes = long("totalBytes"),
            localUri = textOrNull("localUri"),
            failureReason = textOrNull("failureReason"),
            createdAt = long("createdAt"),
            updatedAt = long("updatedAt"),
            profileName = textOrNull("profileName"),
            etag = textOrNull("etag"),
            lastModified = textOrNull("lastModified"),
            pageUrl = textOrNull("pageUrl"),
            pageOrigin = textOrNull("pageOrigin"),
            tabId = long("tabId"),
            recordedAtElapsedMs = long("recordedAtElapsedMs"),
            requiresRuntimeContext = long("requiresRuntimeContext") != 0L,
            networkPreference = text("networkPreference"),
            consentState = text("consentState"),
            segmentedMode = long("segmentedMode") != 0L,
            segmentFallbackReason = textOrNull("segmentFallbackReason"),
        )
    }

    /**
     * DOWNLOAD_COLUMNS sets both the number of insert placeholders and the SET list in save, and
     * it must list the columns in the order bindDownload binds them.
     */
    companion object {
        const val DOWNLOAD_COLUMNS = "id, sourceUrl, fileName, description, mimeType, route, state, pauseCause, " +
            "bytesDownloaded, totalBytes, localUri, failureReason, createdAt, updatedAt, profileName, etag, " +
            "lastModified, pageUrl, pageOrigin, tabId, recordedAtElapsedMs, requiresRuntimeContext, " +
            "networkPreference, consentState, segmentedMode, segmentFallbackReason"
    }
}
