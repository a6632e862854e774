/*
 * Deletes the app's on-disk WebView state on an IO coroutine in the app-wide scope: two databases,
 * the service worker, session and local storage folders, and the WebView folders under the
 * internal and external caches. The object keeps one stored job, and each call cancels the
 * previous job before launching a new one. Database and folder deletions sit in separate try
 * blocks, so a failure in the first still lets the second run, and errors are only logged.
 */
package com.evvitia.roboform.util

import androidx.core.content.ContextCompat
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.App
import com.evvitia.roboform.rffs.HomeDir
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object WebViewCacheCleaner {

    /**
     * Most recently launched cleanup, kept so the next call can cancel it.
     */
    private var cleanupJob: Job? = null

    // Cancels a running cleanup, then removes WebView databases, storages and caches in the background
    @JvmStatic
    fun dropWebViewCache(): Job {
        cleanupJob?.cancel()

        return App.appScope.launch(Dispatchers.IO) {
            // With no application context the job completes without deleting anything.
            App.appContext?.apply {
                try {
                    deleteDatabase("webview.db")
                    deleteDatabase("webviewCache.db")
                } catch (ex: Throwable) {
                    RfLogger.logError("WebViewCacheCleaner", ex)
                }

                try {
                    // Uses applicationInfo.dataDir when getDataDir yields null.
                    val dataDir = ContextCompat.getDataDir(this)?.absolutePath
                        ?: applicationInfo.dataDir
                    var path = File(dataDir + "/app_webview/Service Worker/").absolutePath
                    HomeDir.deleteRecursive(path, true)

                    path =
                        File(dataDir + "/app_webview/Default/Session Storage/").absolutePath
                    HomeDir.deleteRecursive(path, true)

                    path =
                        File(dataDir + "/app_webview/Default/Local Storage/").absolutePath
                    HomeDir.deleteRecursive(path, true)

                    path =
                        File(cacheDir.absolutePath + "/WebView/").absolutePath
                    HomeDir.deleteRecursive(path, true)

                    val extr = externalCacheDir?.absolutePath
                    // externalCacheDir is null when external storage is unavailable, so that
                    // folder is skipped.
                    if (extr != null) {
                        path = File("$extr/WebView/").absolutePath
                        HomeDir.deleteRecursive(path, true)
                    }
                } catch (ex: Throwable) {
                    RfLogger.logError("WebViewCacheCleaner", ex)
                }
            }
        }.also { cleanupJob = it }
    }
}
