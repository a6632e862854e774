package com.evvitia.roboform.web.download

internal suspend fun AppManagedDownloadManager.queryEntity(downloadId: Long): AppDownloadEntity? {
    val database = getDao()
    // Does the same lookup as getRecordEntity and is null when queryById finds nothing.
    return database.queryById(downloadId)
}
