/*
 * Checks a file for harm before downloading it. A cached check result is used when one exists;
 * otherwise a fresh check runs in the calling context. The result then goes to
 * DownloadCheckCoroutine on the main thread, with enqueueing the download as its fallback.
 */
package com.evvitia.roboform.main.ui

import com.evvitia.roboform.web.FileCheckUtils
import com.evvitia.roboform.web.HarmfulFileCheck
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.DownloadInfo
import unnamed.TabPageHandle

class PrepareDownloadCoroutine(private val url: String, private val fileName: String, private val activity: MainActivity, private val folderPath: String, private val fileTitle: String, private val listener: TabPageHandle?, private val replaceExisting: Boolean) {
    suspend fun run() {
        val downloadInfo = DownloadInfo(url, fileName, folderPath, fileTitle, listener)
        // checkFile runs only when there is no cached result for this url and file name.
        val checkResult: HarmfulFileCheck.CheckResult? = FileCheckUtils.getCachedResult(url, fileName)
            ?: FileCheckUtils.checkFile(url, fileName)
        withContext(Dispatchers.Main) {
            // Starting downloadInfo's download is the fallback action, and replaceExisting also
            // serves as the showWarning flag.
            DownloadCheckCoroutine(activity, checkResult!!, fileName, {
                activity.webDownloader.enqueue(downloadInfo.url, downloadInfo.name, listener?.userAgent ?: "", downloadInfo.mimeType, listener, replaceExisting)
            }, replaceExisting).run()
        }
    }
}
