/*
 * Inserts an already finished local file as a COMPLETED app-managed row and returns the new row
 * id.
 */
package com.evvitia.roboform.web.download

import android.net.Uri
import java.io.File

internal suspend fun AppManagedDownloadManager.recordCompletedLocalDownload(
    url: String,
    file: File,
    savePath: String,
    createdAt: Long
): Long {
    val completedAt = createdAt
    val database = getDao()
    return database.insert(
        AppDownloadEntity(
            url = url,
            fileName = file.name,
            description = "",
            savePath = savePath,
            downloadManager = "APP_MANAGED",
            state = "COMPLETED",
            bytesDownloaded = file.length(),
            totalBytes = file.length(),
            filePath = Uri.fromFile(file).toString(),
            failureCode = null,
            createdAt = completedAt,
            updatedAt = completedAt,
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
