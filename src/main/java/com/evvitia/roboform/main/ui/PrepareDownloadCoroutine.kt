package com.evvitia.roboform.main.ui

import com.evvitia.roboform.web.FileCheckUtils
import com.evvitia.roboform.web.HarmfulFileCheck
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.DownloadInfo
import unnamed.TabPageHandle

class PrepareDownloadCoroutine(private val url: String, private val fileName: String, private val activity: MainActivity, private val folderPath: String, private val fileTitle: String, private val listener: TabPageHandle, private val replaceExisting: Boolean) {
    suspend fun run() {
        val downloadInfo = DownloadInfo(activity, fileName, url, folderPath, fileTitle, listener, replaceExisting)
        // The cached result wins; checkFile runs only on a cache miss.
        val checkResult: HarmfulFileCheck.CheckResult? = FileCheckUtils.getCachedResult(url, fileName)
            ?: FileCheckUtils.checkFile(url, fileName)
        withContext(Dispatchers.Main) {
            // downloadInfo is passed as the fallback action, and replaceExisting also serves as
            // the showWarning flag.
            DownloadCheckCoroutine(activity, checkResult!!, fileName, downloadInfo, replaceExisting).run()
        }
    }
}
