/*
 * Declares what a download listener offers: a progress notification, per-file progress updates and
 * an optional Context.
 */
package com.evvitia.roboform.web.broadcastreceiver

import android.content.Context

interface IDownloadCompleteReceiver {

    fun showNotification(id: String, progress: String, fileName: String, mimetype: String?)

    fun onDownloadProgress(fileName: String, progress: Int)

    fun getContext(): Context?
}
