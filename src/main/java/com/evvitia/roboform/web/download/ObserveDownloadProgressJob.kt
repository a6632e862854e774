/*
 * Collects the downloader's progress flow for one download id and hands each state to a
 * DownloadProgressCollector built from the row's views; it suspends until the flow ends or its
 * coroutine is cancelled.
 */
package com.evvitia.roboform.web.download

import com.google.android.material.progressindicator.CircularProgressIndicator

import unnamed.DownloadItem
import unnamed.DownloadViewHolder

internal suspend fun observeDownloadProgressJob(
    activity: DownloadsActivity,
    downloadId: Long,
    item: DownloadItem,
    viewHolder: DownloadViewHolder,
    adapter: ListAdapter,
    progress: CircularProgressIndicator,
) {
    val webDownloader = activity.mWebDownloader
    webDownloader.observeDownloadProgress(downloadId).collect(
        DownloadProgressCollector(
            item,
            viewHolder,
            adapter,
            progress,
            downloadId,
            activity,
        ),
    )
}
