/*
 * Loads rows one id chunk at a time, keeping chunk order, then converts them all to records.
 */
package com.evvitia.roboform.web.download

internal suspend fun AppManagedDownloadManager.getRecords(idChunks: List<List<Long>>): List<DownloadRecord> {
    val records = ArrayList<AppDownloadEntity>()
    for (chunk in idChunks) {
        val dao = getDao()
        records.addAll(dao.queryByIds(chunk.map { it.toLong() }))
    }
    return records.toRecords()
}
