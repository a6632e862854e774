/*
 * A WorkManager coroutine worker that keeps a job alive while a library sync runs. doWork posts a
 * notification when auto-sync is on, then polls RFlibSync on the IO dispatcher until no sync is
 * running, with a five-minute limit. Both paths call WorkSyncUtils.cancelSyncWork; a normal finish
 * returns success, and any exception, the timeout included, returns retry. The notification
 * expires after the same five minutes.
 */
package com.evvitia.roboform.sync

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.evvitia.roboform.R
import com.evvitia.roboform.preferences.Preferences
import android.os.Build
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import unnamed.Logger
import unnamed.SyncScreens
import unnamed.WorkSyncUtils

class SyncService(private val context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {
    /**
     * 5 minutes is 300000 ms, used both as the coroutine limit and as the notification's
     * setTimeoutAfter.
     */
    val syncTimeout by lazy {
        TimeUnit.MINUTES.toMillis(5)
    }

    override suspend fun doWork(): Result {
        return try {
            showSyncNotification()
            // Passing the limit throws TimeoutCancellationException, which is an Exception, so it
            // reaches the catch and produces a retry.
            withTimeout(syncTimeout) {
                withContext(Dispatchers.IO) {
                    performSync()
                }
            }
            WorkSyncUtils.cancelSyncWork()
            Result.success()
        } catch (e: Exception) {
            Logger.log(
                12,
                "SyncService",
                "SyncService::doWork err:" + e
            )
            WorkSyncUtils.cancelSyncWork()
            Result.retry()
        }
    }

    private suspend fun performSync() {
        // Returns at once if no sync is running; otherwise it rechecks every 3000 ms, so a sync
        // that ends at 7 s is noticed at the 9 s check.
        while (RFlibSync.isSyncRunning()) {
            delay(3000)
        }
    }

    private fun showSyncNotification() {
        // With auto-sync off no notification is shown, but doWork still waits for the sync.
        if (!Preferences.getAutoSyncEnabled())
            return
        val NOTIFICATION_CHANNEL_ID = "SYNC_NOTIFICATION_CHANNEL_ID"
        val builder = NotificationCompat.Builder(
            context,
            NOTIFICATION_CHANNEL_ID
        )
        // From Android 12 (S) a PendingIntent must state its mutability; FLAG_UPDATE_CURRENT
        // replaces the extras of a matching existing intent.
        val PendingFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        else
            PendingIntent.FLAG_UPDATE_CURRENT
        val bundle = Bundle()
        val notificationIntent = SyncScreens.createSyncIntent(context)
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        notificationIntent.action = Intent.ACTION_SYNC
        notificationIntent.putExtras(bundle)
        notificationIntent.putExtra(
            "SyncDebug: SyncActivity.bundle_from_sync_notification",
            true
        )
        // Request code 0 plus the same intent means every run reuses and updates one
        // PendingIntent.
        val intent =
            PendingIntent.getActivity(context, 0, notificationIntent, PendingFlags)
        builder
            .setContentTitle(context.getString(R.string.app_name))
            .setOnlyAlertOnce(true)
            .setContentText(context.getString(R.string.sync))
            .setSmallIcon(
                R.drawable.notification_icon
            )
            .setContentIntent(intent)
            .setTimeoutAfter(syncTimeout)
        val notificationManager = NotificationManagerCompat.from(context)
        val notification = builder.build()
        // The fixed id 1001 makes each run replace the previous sync notification instead of
        // adding another.
        notificationManager.notify(1001, notification)
    }
}
