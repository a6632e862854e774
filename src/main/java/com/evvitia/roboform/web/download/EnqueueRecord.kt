package com.evvitia.roboform.web.download

import unnamed.DownloadInfo
import unnamed.DownloadRuntimeContext
import unnamed.DownloadUtil

internal suspend fun AppManagedDownloadManager.enqueueRecord(
    baseFileName: String,
    usedFileNames: Set<String>,
    request: DownloadInfo,
    savePath: String,
    createdAt: Long,
    networkInfo: DownloadRuntimeContext?
): Pair<Long, String> {
    val database = getDao()
    // Names held by queued, downloading or paused records are compared after sanitizing, so a new
    // record avoids a name a live download already holds.
    val activeFileNames = database.queryByStates(listOf("QUEUED", "DOWNLOADING", "PAUSED"))
        .mapTo(mutableSetOf()) { DownloadUtil.sanitizeFileName(it.fileName) }
    // A name found in usedFileNames or among active records sends uniqueFileName looking for
    // another; completed and failed records are not considered.
    val targetFileName = DownloadUtil.uniqueFileName(baseFileName) { fileName ->
        fileName in usedFileNames || fileName in activeFileNames
    }
    val recordId = database.insert(
        AppDownloadEntity(
            url = request.url,
            fileName = targetFileName,
            // Control characters become spaces; the description is capped at 2048 chars
            description = request.description.replace(Regex("[\\r\\n\\t\\u0000-\\u001f]"), " ").take(2048),
            savePath = savePath,
            downloadManager = "APP_MANAGED",
            state = "QUEUED",
            bytesDownloaded = 0L,
            totalBytes = 0L,
            filePath = null,
            failureCode = null,
            createdAt = createdAt,
            updatedAt = createdAt,
            requestReferer = request.requestContext?.referer,
            requestBodyFormStrings = null,
            requestContentType = null,
            userAgent = request.requestContext?.userAgent,
            requestCookieHeader = request.requestContext?.requestCookieHeader,
            contentLength = request.requestContext?.contentLength ?: -1L,
            lastModified = request.requestContext?.lastModified ?: 0L,
            networkConsentPending = networkInfo != null
        )
    )
    // Returns the new row id with the chosen file name.
    return recordId to targetFileName
}
