package com.evvitia.roboform.web.download

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import com.evvitia.lib_util.util.logs.RfLogger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * The foreground service that runs app-managed downloads. Its companion gates the download
 * operations (WebDownloader, the downloads screen and the service's own commands begin and end each
 * one) so that a shutdown can wait for the running ones to finish and refuse new ones.
 */
class AppDownloadForegroundService : Service() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    override fun onDestroy() {
        if (instance === this) instance = null
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        /** Ids whose cancel was asked for (read by running jobs) and striped locks per download id. */
        object JobLock {
            @JvmField
            val cancelledIds: ConcurrentHashMap.KeySetView<Long, Boolean> = ConcurrentHashMap.newKeySet()

            @JvmField
            val locks: Array<Any> = Array(16) { Any() }
        }

        @JvmField
        val jobLock = JobLock

        /** The running service, or null when it is not running. */
        @JvmStatic
        @Volatile
        var instance: AppDownloadForegroundService? = null

        /** Milliseconds before giving up waiting for in-flight download operations. */
        private const val DRAIN_TIMEOUT_MS = 5_000L

        private val operationsLock = ReentrantLock()
        private val operationsIdle = operationsLock.newCondition()
        /** Operations begun by tryBeginOperation and not yet ended. */
        private var activeOperations = 0
        /** Set by awaitDownloadsIdle; from then on no new operation may begin. */
        private var shuttingDown = false

        /**
         * Starts the foreground download service for the given download; true when the start call
         * returned normally. A refused start is logged, not rethrown.
         */
        @JvmStatic
        fun startDownloadService(context: Context, downloadId: Long): Boolean {
            val intent = Intent(context, AppDownloadForegroundService::class.java)
            intent.action = "com.evvitia.roboform.web.download.action.START_APP_DOWNLOAD"
            intent.putExtra("extra_download_id", downloadId)
            return try {
                ContextCompat.startForegroundService(context, intent)
                true
            } catch (failure: Throwable) {
                RfLogger.logError("AppDownloadFgService", "Failed to start app-managed download service", failure)
                false
            }
        }

        /** Asks the service to pause the download; true when the request was delivered. */
        @JvmStatic
        fun pauseDownload(context: Context, downloadId: Long): Boolean =
            sendAction(context, "com.evvitia.roboform.web.download.action.PAUSE_APP_DOWNLOAD", downloadId)

        /** Asks the service to resume a paused download; true when the request was delivered. */
        @JvmStatic
        fun resumeDownload(context: Context, downloadId: Long): Boolean =
            sendAction(context, "com.evvitia.roboform.web.download.action.RESUME_APP_DOWNLOAD", downloadId)

        /** Asks the service to retry a failed download; true when the request was delivered. */
        @JvmStatic
        fun retryDownload(context: Context, downloadId: Long): Boolean =
            sendAction(context, "com.evvitia.roboform.web.download.action.RETRY_APP_DOWNLOAD", downloadId)

        /** Asks the service to cancel the download; true when the request was delivered. */
        @JvmStatic
        fun cancelDownload(context: Context, downloadId: Long): Boolean =
            sendAction(context, "com.evvitia.roboform.web.download.action.CANCEL_APP_DOWNLOAD", downloadId)

        private fun sendAction(context: Context, action: String, downloadId: Long): Boolean {
            val intent = Intent(context, AppDownloadForegroundService::class.java)
            intent.action = action
            intent.putExtra("extra_download_id", downloadId)
            return try {
                context.startService(intent)
                true
            } catch (failure: Throwable) {
                RfLogger.logError("AppDownloadFgService", "Failed to send $action to app-managed download service", failure)
                false
            }
        }

        /** Takes the service out of the foreground and stops it; false when that failed. */
        @JvmStatic
        fun stop(service: AppDownloadForegroundService): Boolean = try {
            ServiceCompat.stopForeground(service, ServiceCompat.STOP_FOREGROUND_REMOVE)
            service.stopSelf()
            true
        } catch (failure: Exception) {
            RfLogger.warning("AppDownloadFgService", "Failed to stop app-managed download service", failure)
            false
        }

        /**
         * Called before starting a download operation. Returns false once shutdown has begun;
         * every true return must be matched by one endOperation call.
         */
        @JvmStatic
        fun tryBeginOperation(): Boolean = operationsLock.withLock {
            if (shuttingDown) return false
            activeOperations++
            true
        }

        /** Called after a download operation completes; wakes waiters once none are left. */
        @JvmStatic
        fun endOperation() {
            operationsLock.withLock {
                check(activeOperations > 0) { "No active download operation to finish" }
                activeOperations--
                if (activeOperations == 0) operationsIdle.signalAll()
            }
        }

        /** Returns true if shutdown has been signalled. */
        @JvmStatic
        fun isShuttingDown(): Boolean = operationsLock.withLock { shuttingDown }

        /**
         * Rejects new operations from now on and waits up to 5 s for the running ones to end.
         * False when the wait timed out or the thread was interrupted.
         */
        @JvmStatic
        fun awaitDownloadsIdle(): Boolean = operationsLock.withLock {
            shuttingDown = true
            var nanos = TimeUnit.MILLISECONDS.toNanos(DRAIN_TIMEOUT_MS)
            while (activeOperations > 0) {
                if (nanos <= 0L) return false
                try {
                    nanos = operationsIdle.awaitNanos(nanos)
                } catch (interrupted: InterruptedException) {
                    Thread.currentThread().interrupt()
                    return false
                }
            }
            true
        }
    }
}
