package com.evvitia.roboform.web.download

internal suspend fun AppManagedDownloadManager.queryEntity(downloadId: Long): AppDownloadEntity? {
    val database = getDao()
    // Does the same lookup as getRecordEntity and is null when findById finds nothing.
    return database.findById(downloadId)
}
