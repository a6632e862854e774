/*
 * Turns on development-time monitoring. It sets up a file observer that rescans the whole tree
 * under path on IO after any watched change and logs each file of 512 KiB or more. It also sets up
 * an ANR watchdog, StrictMode policies and a repeating background job. Construction picks the
 * mode: debug builds apply the saved dev-tools setting through setMonitoringEnabled, while other
 * builds start a watchdog whose ANR listener also records the event. setMonitoringEnabled is the
 * one switch that starts or stops all of these together with the two controllers, and
 * configureHttpClient adds interceptors to a caller's builder.
 */
package com.evvitia.roboform.util.statistics

import android.os.FileObserver
import android.os.StrictMode
import com.github.anrwatchdog.ANRWatchDog
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.App
import com.evvitia.roboform.preferences.DataStore
import devsettings.DevToolsSettings
import diagnostics.DiagnosticsController
import formatting.FileSizeFormatter
import icons.IconUtils
import interceptors.DebugInterceptor
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import monitoring.MonitoringController
import okhttp3.OkHttpClient
import okhttp3.brotli.BrotliInterceptor
import okhttp3.logging.HttpLoggingInterceptor

class AppMonitoringDevTools(val path: String) {
    private var fileObserver: FileObserver? = null
    private var anrWatchdog: ANRWatchDog? = null

    /**
     * Captured at construction so that disabling monitoring restores the policies that were in
     * effect then.
     */
    private val originalThreadPolicy = StrictMode.getThreadPolicy()
    private val originalVmPolicy = StrictMode.getVmPolicy()

    /**
     * Read by the background loop on each pass, so setting it false ends that loop at its next
     * check.
     */
    private var monitoringEnabled = false

    private var leakCheckJob: Job? = null

    init {
        try {
            // If the FileObserver constructor throws, fileObserver stays null and the later
            // startWatching and stopWatching calls do nothing.
            fileObserver = object : FileObserver(path, WATCHED_EVENTS) {
                override fun onEvent(event: Int, eventPath: String?) {
                    App.appScope().launch(Dispatchers.IO) {
                        // Each event starts a full rescan from the root; the event type and the
                        // changed path are not used.
                        findLargeFiles(path, File(path))
                    }
                }
            }
        } catch (t: Throwable) {
            RfLogger.logError(TAG, t.message, t)
        }

        when (App.isDebugBuild()) {
            true -> setMonitoringEnabled(DevToolsSettings.isMonitoringEnabled())
            else -> {
                if (anrWatchdog == null) {
                    anrWatchdog = ANRWatchDog()
                        .f(true)
                        .d(true)
                        .g()
                        .setInterruptionListener { exception ->
                            RfLogger.logThrowable("ANRWatchDog.onInterrupted", exception)
                        }
                        .setANRListener { error ->
                            App.appScope().launch {
                                // Without an application context the ANR is only logged, not
                                // recorded.
                                DataStore.recordAnrDetected(App.appContext() ?: return@launch)
                            }
                            RfLogger.logThrowable("ANRWatchDog.onAppNotResponding", error)
                        }
                }

                anrWatchdog?.start()
            }
        }
    }

    /**
     * Cancels any earlier loop first, so repeated calls leave at most one running.
     */
    private fun scheduleLeakCheck(scope: CoroutineScope) {
        leakCheckJob?.cancel()

        if (!monitoringEnabled) return

        leakCheckJob = scope.launch(Dispatchers.IO) {
            // Keeps calling loadIcon until monitoring is disabled or no application context is
            // available.
            while (monitoringEnabled) {
                val context = App.appContext() ?: return@launch
                IconUtils.loadIcon(context, "")
            }
        }
    }

    fun setMonitoringEnabled(enabled: Boolean) {
        monitoringEnabled = enabled
        MonitoringController.setEnabled(enabled)
        DiagnosticsController.setEnabled(enabled)

        // Any existing watchdog is interrupted and replaced. The new one's ANR listener only logs,
        // unlike the one built for non-debug builds.
        if (enabled) {
            try {
                anrWatchdog?.interrupt()
                anrWatchdog = null
            } catch (exception: InterruptedException) {
                // Ignored
            }

            if (anrWatchdog == null) {
                anrWatchdog = ANRWatchDog()
                    .f(true)
                    .d(true)
                    .g()
                    .setInterruptionListener { exception ->
                        RfLogger.logThrowable("ANRWatchDog.onInterrupted", exception)
                    }
                    .setANRListener { error ->
                        RfLogger.logThrowable("ANRWatchDog.onAppNotResponding", error)
                    }
            }

            anrWatchdog?.start()

            fileObserver?.startWatching()
        } else {
            try {
                anrWatchdog?.interrupt()
                anrWatchdog = null
            } catch (exception: InterruptedException) {
                // Ignored
            }

            fileObserver?.stopWatching()
        }

        // This thread policy detects everything except disk reads and writes, and violations are
        // only logged.
        if (enabled) {
            StrictMode.setThreadPolicy(
                StrictMode.ThreadPolicy.Builder()
                    .detectAll()
                    .permitDiskWrites()
                    .permitDiskReads()
                    .penaltyLog()
                    .build()
            )

            StrictMode.setVmPolicy(
                StrictMode.VmPolicy.Builder()
                    .detectAll()
                    .penaltyLog()
                    .build()
            )
        } else {
            // Restores the policies captured at construction.
            StrictMode.setVmPolicy(originalVmPolicy)
            StrictMode.setThreadPolicy(originalThreadPolicy)
        }

        // Runs on both branches; when disabled it cancels the current loop and returns without
        // starting another.
        scheduleLeakCheck(App.appScope())
    }

    /**
     * Depth-first walk in which each call has its own try, so a failure ends only that subtree
     * while the parent loop continues. path is used only to shorten logged names.
     */
    private fun findLargeFiles(path: String, fileOrDirectory: File?) {
        val maxFileSize = MAX_FILE_SIZE

        try {
            if (fileOrDirectory?.isDirectory == true) {
                // listFiles can return null, for example on an unreadable directory, which is
                // treated as empty.
                val files = fileOrDirectory.listFiles().orEmpty()
                if (files.isEmpty()) return

                for (file in files) {
                    findLargeFiles(path, file)
                }
            } else if (fileOrDirectory != null && fileOrDirectory.length() >= maxFileSize) {
                val filePath = fileOrDirectory.absolutePath.let {
                    // For example, root "/data/x" and file "/data/x/a/b.db" log as "/a/b.db";
                    // files outside the root keep their full path.
                    if (it.startsWith(path)) {
                        it.substring(path.length, it.length)
                    } else {
                        it
                    }
                }

                RfLogger.logMessage(TAG, "Found large file $filePath with size ${FileSizeFormatter.formatSize(fileOrDirectory.length())}")

                return
            }
        } catch (error: Throwable) {
            RfLogger.logThrowable(TAG, error)
        }
    }

    fun configureHttpClient(httpClientBuilder: OkHttpClient.Builder) {
        // Only debug builds get the debug interceptor and full body logging. These are added
        // before Brotli, and Brotli is added in every build.
        if (App.isDebugBuild()) {
            App.appContext()?.let {
                httpClientBuilder.addInterceptor(DebugInterceptor(it))
            }

            val loggingInterceptor = HttpLoggingInterceptor()
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY

            httpClientBuilder.addInterceptor(loggingInterceptor)
        }

        httpClientBuilder.addInterceptor(BrotliInterceptor)
    }

    companion object {
        private const val TAG = "AppMonitoringDevTools"

        /**
         * 512 * 1024 = 524288 bytes.
         */
        private const val MAX_FILE_SIZE: Long = 512L * 1024 // bytes

        // All events except ACCESS, OPEN and CLOSE_NOWRITE
        private const val WATCHED_EVENTS = FileObserver.MODIFY or FileObserver.ATTRIB or
            FileObserver.CLOSE_WRITE or FileObserver.MOVED_FROM or FileObserver.MOVED_TO or
            FileObserver.CREATE or FileObserver.DELETE or FileObserver.DELETE_SELF or
            FileObserver.MOVE_SELF
    }
}
