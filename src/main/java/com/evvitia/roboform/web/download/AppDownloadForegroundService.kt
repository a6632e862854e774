package com.evvitia.roboform.web.download

import android.app.DownloadManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.R
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.runBlocking
import unnamed.Callback4
import unnamed.DownloadFilesKt
import unnamed.DownloadNotificationRegistry
import unnamed.DownloadRecord
import unnamed.DrawableResources
import unnamed.PauseInfo
import unnamed.WebComponent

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
        scope.cancel()
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    /** The download jobs running now, ids asked to start again while running, and why a job was stopped. */
    internal val activeJobs = ConcurrentHashMap<Long, Job>()
    internal val pendingIds: MutableSet<Long> = ConcurrentHashMap.newKeySet()
    internal val pausedReasons = ConcurrentHashMap<Long, PauseInfo>()
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /** The open connection of each running download, closed to stop its transfer at once. */
    private val transfers = ConcurrentHashMap<Long, HttpURLConnection>()

    /** Each command (start, pause, resume, retry, cancel) is handled in the order it came. */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        updateForegroundNotification()
        val downloadId = intent?.getLongExtra("extra_download_id", -1L) ?: -1L
        runBlocking { handleStartCommand(intent, downloadId) }
        return START_NOT_STICKY
    }

    /** Stops the service once no download runs or waits to start again. */
    internal fun stopSelfIfIdle() {
        if (activeJobs.isEmpty() && pendingIds.isEmpty()) stop(this)
    }

    /** The service's own notification, which keeps it in the foreground while downloads run. */
    internal fun updateForegroundNotification() {
        startForeground(
            DownloadNotificationRegistry.notificationId(0L),
            NotificationCompat.Builder(this, "DOWNLOADS_NOTIFICATION_CHANNEL_ID")
                .setContentTitle(getString(R.string.downloads_activity_title))
                .setContentText(getString(R.string.a_downloads_progress_mesage))
                .setSmallIcon(DrawableResources.notification_icon)
                .setContentIntent(downloadsScreen(0L))
                .setOnlyAlertOnce(true)
                .build()
        )
    }

    /** The download's own notification: its file name and why it waits or stopped. */
    internal fun showNotification(record: DownloadRecord) {
        try {
            NotificationManagerCompat.from(this).notify(
                DownloadNotificationRegistry.notificationId(record.downloadId),
                NotificationCompat.Builder(this, "DOWNLOADS_NOTIFICATION_CHANNEL_ID")
                    .setContentTitle(record.fileName)
                    .setContentText(record.failureReason ?: record.state.name)
                    .setSmallIcon(DrawableResources.notification_icon)
                    .setContentIntent(downloadsScreen(record.downloadId))
                    .setOnlyAlertOnce(true)
                    .build()
            )
        } catch (denied: SecurityException) {
            RfLogger.warning("AppDownloadFgService", "Download notification not allowed", denied)
        }
    }

    private fun downloadsScreen(downloadId: Long): PendingIntent = PendingIntent.getActivity(
        this,
        DownloadNotificationRegistry.notificationId(downloadId),
        Intent(this, DownloadsActivity::class.java).putExtra("extra_download_id", downloadId),
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    )

    /** The download waits (paused by the system, which a later start resumes) with [message] as its reason. */
    internal fun markWaiting(downloadId: Long, message: String) {
        val manager = AppManagedDownloadManager(applicationContext)
        val record = manager.getRecord(downloadId) ?: return
        manager.pauseDownload(downloadId, AppDownloadPauseCause.SYSTEM, message, record.totalBytes, record.bytesDownloaded)
        manager.getRecord(downloadId)?.let { showNotification(it) }
    }

    /** Closes the running transfer's connection, so a pause or cancel stops it without waiting for the next bytes. */
    internal fun cancelJob(downloadId: Long) {
        transfers.remove(downloadId)?.disconnect()
    }

    /**
     * Downloads the record's address with the page's request headers into the record's part file,
     * keeping the record's progress, then publishes the file to Downloads and marks it completed.
     * A refused answer or an error marks it failed with its message; a pause records the bytes so
     * far. WebDownloader hears the end through its completion broadcast.
     */
    internal suspend fun performDownload(downloadId: Long) {
        val manager = AppManagedDownloadManager(applicationContext)
        var total = 0L
        var written = 0L
        try {
            val record = manager.getRecord(downloadId) ?: return
            // Only a queued, running or system-paused record starts (not one completed, failed or paused by the user).
            if (!manager.markDownloading(downloadId, System.currentTimeMillis(), 0L, false)) return
            val connection = URL(record.sourceUrl).openConnection() as HttpURLConnection
            transfers[downloadId] = connection
            record.referer?.let { connection.setRequestProperty("Referer", it) }
            record.userAgent?.let { connection.setRequestProperty("User-Agent", it) }
            record.requestCookieHeader?.let { connection.setRequestProperty("Cookie", it) }
            record.forwardableRequestHeaders.forEach { (name, value) -> connection.setRequestProperty(name, value) }
            val status = connection.responseCode
            if (status !in 200..299) {
                manager.markFailed(downloadId, "HTTP $status ${connection.responseMessage.orEmpty()}".trim())
                return
            }
            total = connection.contentLengthLong.coerceAtLeast(0L)
            val part = DownloadFilesKt.findExistingPartFile(applicationContext, downloadId)
            part.parentFile?.mkdirs()
            var reportedAt = 0L
            connection.inputStream.use { input ->
                FileOutputStream(part).use { output ->
                    val buffer = ByteArray(64 * 1024)
                    while (true) {
                        currentCoroutineContext().ensureActive()
                        val count = input.read(buffer)
                        if (count < 0) break
                        output.write(buffer, 0, count)
                        written += count
                        // The progress is stored at most every 250 ms.
                        if (System.currentTimeMillis() - reportedAt >= 250L) {
                            reportedAt = System.currentTimeMillis()
                            manager.updateActiveRecord(downloadId, progress(total, written))
                        }
                    }
                }
            }
            currentCoroutineContext().ensureActive()
            manager.updateActiveRecord(downloadId, progress(total, written))
            val published = WebComponent.get(this).webDownloaderProvider.get().publishToDownloads(part, record.fileName)
                ?: run {
                    manager.markFailed(downloadId, "Could not save the file to Downloads")
                    return
                }
            manager.markCompleted(downloadId, Uri.fromFile(published).toString())
        } catch (failure: Exception) {
            // A cancelled download is deleted by the cancel command; a paused one keeps its bytes so far.
            val pause = pausedReasons.remove(downloadId)
            when {
                downloadId in jobLock.cancelledIds -> Unit
                pause != null -> manager.pauseDownload(downloadId, pause.cause, pause.message, total, written)
                else -> manager.markFailed(downloadId, failure.message ?: failure.toString())
            }
            if (failure is kotlinx.coroutines.CancellationException) throw failure
        } finally {
            transfers.remove(downloadId)?.disconnect()
            activeJobs.remove(downloadId)
            announceRecord(downloadId)
            val restarted = pendingIds.remove(downloadId) && startDownloadService(applicationContext, downloadId)
            if (activeJobs.isEmpty() && !restarted) stopSelfIfIdle() else updateForegroundNotification()
        }
    }

    /** Sends the record's id to WebDownloader's completion receiver, which brings the Downloads list to its state. */
    internal fun announceRecord(downloadId: Long) {
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(
            Intent("com.evvitia.roboform.web.download.action.APP_MANAGED_DOWNLOAD_COMPLETE")
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, downloadId)
        )
    }

    private fun progress(total: Long, written: Long) = object : Callback4 {
        override fun invoke(p1: Any?): Any? {
            val entity = p1 as AppDownloadEntity
            return entity.copy(totalBytes = if (total > 0) total else entity.totalBytes, bytesDownloaded = written)
        }
    }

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
