/*
 * Inserts a FAILED app-managed row for a download refused on security grounds, with the log label
 * as its failure code, and returns the new row id.
 */
package com.evvitia.roboform.web.download

import unnamed.DownloadFilesKt

internal suspend fun AppManagedDownloadManager.recordSecurityBlockedLocalDownload(
    url: String,
    fileName: String,
    savePath: String,
    contentLength: Long,
    logLabel: String,
    createdAt: Long
): Long {
    val failedAt = createdAt
    val database = getDao()
    // The name is sanitized before it is stored and no file path is kept. A negative content
    // length such as -1 is stored as 0 in both byte counts.
    return database.insert(
        AppDownloadEntity(
            url = url,
            fileName = DownloadFilesKt.sanitizeFileName(fileName),
            description = "",
            savePath = savePath,
            downloadManager = "APP_MANAGED",
            state = "FAILED",
            bytesDownloaded = contentLength.coerceAtLeast(0),
            totalBytes = contentLength.coerceAtLeast(0),
            filePath = null,
            failureCode = logLabel,
            createdAt = failedAt,
            updatedAt = failedAt,
            requestReferer = null,
            requestBodyFormStrings = null,
            requestContentType = null,
            userAgent = null,
            requestCookieHeader = null,
            contentLength = -1L,
            lastModified = 0L,
            networkConsentPending = false
        )
    )
}
