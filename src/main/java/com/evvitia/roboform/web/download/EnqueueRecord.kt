/*
 * Creates a QUEUED download row with zero progress and returns its new id paired with the file
 * name it was given. The name is chosen from the base name so that it clashes neither with the
 * caller's used names nor with the sanitized names of queued, downloading or paused rows.
 */
package com.evvitia.roboform.web.download

import unnamed.DownloadInfo
import unnamed.DownloadRuntimeContext
import unnamed.DownloadFilesKt
import android.net.Uri
import android.os.SystemClock

internal suspend fun AppManagedDownloadManager.enqueueRecord(
    baseFileName: String,
    usedFileNames: Set<String>,
    request: DownloadInfo,
    mimeType: String,
    createdAt: Long,
    runtimeContext: DownloadRuntimeContext?
): Pair<Long, String> {
    val database = getDao()
    val activeFileNames = database.queryByStates(listOf("QUEUED", "DOWNLOADING", "PAUSED"))
        .mapTo(mutableSetOf()) { DownloadFilesKt.sanitizeFileName(it.fileName) }
    // The predicate counts a candidate as taken when the caller already used it or another active
    // row holds it.
    val targetFileName = DownloadFilesKt.uniqueFileName(baseFileName) { fileName ->
        (fileName as String) in usedFileNames || fileName in activeFileNames
    }
    val pageUrl = request.requestContext?.pageUrl
    val recordId = database.insert(
        AppDownloadEntity(
            sourceUrl = request.url,
            fileName = targetFileName,
            // Control characters become spaces; the description is capped at 2048 chars
            description = request.description.replace(Regex("[\\r\\n\\t\\u0000-\\u001f]"), " ").take(2048),
            mimeType = mimeType,
            route = DownloadRoute.APP_MANAGED.name,
            state = "QUEUED",
            bytesDownloaded = 0L,
            totalBytes = 0L,
            localUri = null,
            failureReason = null,
            createdAt = createdAt,
            updatedAt = createdAt,
            profileName = request.requestContext?.profileName,
            etag = null,
            lastModified = null,
            pageUrl = pageUrl,
            pageOrigin = pageUrl?.let { Uri.parse(it) }?.takeIf { it.scheme != null && it.host != null }
                ?.let { "${it.scheme}://${it.host}" + if (it.port != -1) ":${it.port}" else "" },
            tabId = 0L,
            recordedAtElapsedMs = SystemClock.elapsedRealtime(),
            // A download whose request carried page headers needs them again to resume.
            requiresRuntimeContext = runtimeContext != null
        )
    )
    return recordId to targetFileName
}
