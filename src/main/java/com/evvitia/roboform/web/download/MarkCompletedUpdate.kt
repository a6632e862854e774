/*
 * Marks a download completed in one DAO call that also deletes its segments and stamps now as end
 * time; the file path, not the name, is sanitized.
 */
package com.evvitia.roboform.web.download

import unnamed.DateTimeUtils
import unnamed.DownloadFilesKt

internal suspend fun AppManagedDownloadManager.markCompletedUpdate(
    downloadId: Long,
    fileName: String,
    filePath: String,
    size: Long
) = getDao().completeDownloadAndDeleteSegments(
    id = downloadId,
    fileName = fileName,
    filePath = DownloadFilesKt.sanitizeFileName(filePath),
    totalBytes = size,
    endTime = DateTimeUtils.now()
)
