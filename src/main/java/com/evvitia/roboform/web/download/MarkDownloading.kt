/*
 * Moves a download into DOWNLOADING and reports whether it did, optionally choosing a non-clashing
 * output name. It refuses a missing row, an unknown state, or a pause caused by the user or by
 * consent. Caller progress is merged with the stored values.
 */
package com.evvitia.roboform.web.download

import android.os.Environment
import unnamed.DateTimeUtils
import unnamed.DownloadTextUtils
import unnamed.DownloadFilesKt

internal suspend fun AppManagedDownloadManager.markDownloading(
    downloadId: Long,
    totalBytes: Long,
    bytesDownloaded: Long,
    assignOutputFileName: Boolean
): Boolean {
    val database = getDao()
    val entity = database.queryById(downloadId) ?: return false
    // valueOf throws on unrecognised names; runCatching turns that into null and a false result.
    val state = runCatching { AppDownloadState.valueOf(entity.state) }.getOrNull() ?: return false
    val pauseCause = DownloadTextUtils.parsePauseCause(entity)
    if (state != AppDownloadState.QUEUED && state != AppDownloadState.DOWNLOADING &&
        (state != AppDownloadState.PAUSED ||
            pauseCause == AppDownloadPauseCause.USER || pauseCause == AppDownloadPauseCause.CONSENT)
    ) {
        return false
    }
    val fileName = if (assignOutputFileName) {
        // list() returns null when the directory cannot be read, and that case is treated as no
        // existing files.
        val existingFileNames = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            .list()?.toSet() ?: emptySet()
        val activeFileNames = database.queryByStates(listOf("QUEUED", "DOWNLOADING", "PAUSED"))
            .asSequence()
            .filterNot { it.id == downloadId }
            .mapTo(mutableSetOf()) { DownloadFilesKt.sanitizeFileName(it.fileName) }
        val sanitizedFileName = DownloadFilesKt.sanitizeFileName(entity.fileName)
        if (sanitizedFileName in existingFileNames || sanitizedFileName in activeFileNames) {
            DownloadFilesKt.uniqueFileName(sanitizedFileName) { fileName ->
                fileName in existingFileNames || fileName in activeFileNames
            }
        } else {
            sanitizedFileName
        }
    } else {
        // Without assignment, the stored name is kept as is, unsanitized.
        entity.fileName
    }
    // A positive stored total wins; otherwise the caller's total is floored at zero, so -1 becomes
    // 0.
    val resolvedTotalBytes = entity.totalBytes.takeIf { it > 0 } ?: totalBytes.coerceAtLeast(0)
    // For example, stored 200 bytes with 1500 reported and a total of 1000 gives 1500, which is
    // then capped to 1000; with a total of 0 no cap applies.
    val resolvedBytesDownloaded = maxOf(entity.bytesDownloaded, bytesDownloaded.coerceAtLeast(0))
    database.save(
        entity.copy(
            state = "DOWNLOADING",
            pauseCause = "NONE",
            fileName = fileName,
            totalBytes = resolvedTotalBytes,
            // Never report more downloaded bytes than the known total
            bytesDownloaded = if (resolvedTotalBytes > 0 && resolvedBytesDownloaded > resolvedTotalBytes) {
                resolvedTotalBytes
            } else {
                resolvedBytesDownloaded
            },
            failureCode = null,
            updatedAt = DateTimeUtils.now()
        )
    )
    return true
}
