/*
 * Receives system broadcasts and forwards download-manager completion to a WebDownloader. Every
 * call is logged, but only an intent with ACTION_DOWNLOAD_COMPLETE reaches the downloader; other
 * actions or a null intent do nothing further.
 */
package com.evvitia.roboform.web.broadcastreceiver

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.evvitia.lib_util.Tracer
import com.evvitia.roboform.web.download.WebDownloader

class DownloadCompleteReceiver(private val downloader: WebDownloader) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        Tracer.logEnter()
        Tracer.logDebug(TAG, "download complete")

        if (intent?.action == DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            downloader.onDownloadComplete()
    }

    companion object {
        val TAG = "DownloadCompleteReceiver"
    }
}
