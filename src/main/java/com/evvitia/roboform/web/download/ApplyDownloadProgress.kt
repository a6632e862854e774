/*
 * Renders one progress state onto a download row: it switches the row between the progress
 * indicator and the file icon, binds the pause or resume action, and writes the byte status text.
 * It returns early when the row is detached or when the indicator's recorded entry in
 * adapter.progressJobs no longer carries this download id, so a late emission cannot paint a row
 * now showing another download. A completed state triggers the activity's full refreshUi instead
 * of a row update, and any other state is only logged.
 */
package com.evvitia.roboform.web.download

import android.view.View

import com.google.android.material.progressindicator.CircularProgressIndicator

import unnamed.ActiveProgress
import unnamed.CompletedProgress
import unnamed.DownloadItem
import unnamed.DownloadProgressState
import unnamed.DownloadViewHolder
import unnamed.LocalLog
import unnamed.PausedProgress
import unnamed.PreparingProgress
import unnamed.ProgressMath
import unnamed.SizeFormatter
import unnamed.Strings

internal fun applyDownloadProgress(
    viewHolder: DownloadViewHolder,
    adapter: ListAdapter,
    progress: CircularProgressIndicator,
    downloadId: Long,
    state: DownloadProgressState,
    item: DownloadItem,
    activity: DownloadsActivity,
) {
    // Updates for a row that is no longer attached to the window are dropped.
    if (!viewHolder.iconView.isAttachedToWindow) return
    // The indicator may have been rebound to another download in the meantime
    val currentViewHolderId = adapter.progressJobs.get(progress)?.second as? Long
    // When no entry is recorded for the indicator the id is null, which also fails this check, so
    // nothing is drawn.
    if (currentViewHolderId != downloadId) return

    when (state) {
        is ActiveProgress -> {
            adapter.bindActionButton(viewHolder, item, AppDownloadAction.PAUSE)
            viewHolder.progressView.visibility = View.VISIBLE
            viewHolder.iconView.visibility = View.GONE

            val total = state.totalBytes
            // A positive total gives a determinate 0 to 100 bar filled from the state's own
            // percent; a zero or negative total means the size is unknown, so the indicator spins.
            if (total > 0) {
                viewHolder.progressView.isIndeterminate = false
                viewHolder.progressView.max = 100
                viewHolder.progressView.progress = state.percent
            } else {
                viewHolder.progressView.isIndeterminate = true
            }
            viewHolder.statusView.text = SizeFormatter.formatProgress(state.downloadedBytes, total)
        }

        is PausedProgress -> {
            adapter.bindActionButton(viewHolder, item, AppDownloadAction.RESUME)
            viewHolder.progressView.visibility = View.GONE
            viewHolder.iconView.visibility = View.VISIBLE
            activity.bindFileIcon(viewHolder.iconView, item.fileName)
            // With neither downloaded bytes nor total known, a generic message replaces the size
            // text.
            viewHolder.statusView.text = if (state.downloadedBytes <= 0 && state.totalBytes <= 0) {
                activity.getString(Strings.a_downloads_progress_mesage)
            } else {
                SizeFormatter.formatProgress(state.downloadedBytes, state.totalBytes)
            }
        }

        is PreparingProgress -> {
            adapter.bindActionButton(viewHolder, item, AppDownloadAction.PAUSE)
            viewHolder.progressView.visibility = View.VISIBLE
            viewHolder.iconView.visibility = View.GONE

            // Unlike the active case, the percent here is computed from the downloaded and total
            // bytes with ProgressMath; an unknown total leaves the max and progress untouched and
            // only spins.
            viewHolder.progressView.isIndeterminate = state.totalBytes <= 0
            if (state.totalBytes > 0) {
                viewHolder.progressView.max = 100
                viewHolder.progressView.progress = ProgressMath.percentOf(state.downloadedBytes, state.totalBytes)
            }

            viewHolder.statusView.text = if (state.downloadedBytes <= 0 && state.totalBytes <= 0) {
                activity.getString(Strings.a_downloads_progress_mesage)
            } else {
                SizeFormatter.formatProgress(state.downloadedBytes, state.totalBytes)
            }
        }

        is CompletedProgress -> activity.refreshUi()

        else -> LocalLog.write("DownloadsActivity", "observeDownloadProgress skipped")
    }
}
