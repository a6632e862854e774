/*
 * Runs a WorkManager worker in the manner of a service. doWorkWithTelemetry launches a main-thread
 * coroutine that passes the input data to handleStartCommand. It returns a future that stays
 * pending until stopSelf or onStopped completes it with success. setNotification moves the work to
 * the foreground and remembers the notification id. A listener cancels that notification once the
 * future completes. Subclasses override handleStartCommand to do the work.
 */
package com.evvitia.roboform.util

import android.app.Notification
import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.evvitia.roboform.util.telemetry.TelemetryListenableWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.Executor
import unnamed.AppLogger
import unnamed.LogHelper
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.concurrent.futures.ResolvableFuture

open class WorkerBasedService(private val context: Context, private val workerParams: WorkerParameters) : TelemetryListenableWorker(context, workerParams) {

    /**
     * Only one coroutine is kept, and starting work again cancels the previous one.
     */
    private var workJob: Job? = null

    private val resultFuture: ResolvableFuture<ListenableWorker.Result>
    /**
     * Stays 0 until setNotification runs, so cancelNotificationOnDestroy otherwise cancels id 0.
     */
    private var notificationId: Int = 0

    init {
        resultFuture = ResolvableFuture.create<ListenableWorker.Result>()
        // Runs once the work result is set or cancelled
        resultFuture.addListener({
            cancelNotificationOnDestroy()
        }, dev.tornelor.common.misc.a.d.value)
    }


    /**
     * The default only logs. Overrides must end with stopSelf, since the returned future completes
     * only there or in onStopped.
     */
    open fun handleStartCommand(startId: Data) {
        AppLogger.logVerbose("WorkerBasedService", "onStartCommand-> $this")
    }

    /**
     * Called by the future's listener; a failure while cancelling is logged and not thrown.
     */
    open fun cancelNotificationOnDestroy() {
        AppLogger.logVerbose("WorkerBasedService", "onDestroy-> $this")
        try {
            NotificationManagerCompat.from(context).cancel(notificationId)
        } catch (e: Throwable) {
            LogHelper.logThrowable("WorkerBasedService", e)
        }
    }

    /**
     * Sets the future only if stopSelf has not already done so, and reports success even though
     * the work was stopped.
     */
    final override fun onStopped() {
        LogHelper.logWithFlags(12, "WorkerBasedService", "onStopped-> $this")
        workJob?.cancel()
        if (!resultFuture.isDone) {
            resultFuture.set(ListenableWorker.Result.success())
        }
    }

    final override fun doWorkWithTelemetry(): ResolvableFuture<ListenableWorker.Result> {
        LogHelper.logWithFlags(12, "WorkerBasedService", "startWork-> $this")
        workJob?.cancel()
        workJob = CoroutineScope(Dispatchers.Main.immediate).launch {
            val inputData = workerParams.inputData
            try {
                AppLogger.logVerbose("WorkerBasedService", "onCreate-> ${this@WorkerBasedService}")
            } finally {
                // In finally, so the start handler still runs if the log call throws.
                handleStartCommand(inputData)
            }
        }
        return resultFuture
    }

    fun setNotification(notificationId: Int, notification: Notification) {
        LogHelper.logWithFlags(12, "WorkerBasedService", "setNotification")
        this.notificationId = notificationId
        // From Android Q the foreground info names the data-sync service type; older versions pass
        // type 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            this.setForegroundAsync(ForegroundInfo(notificationId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC))
        } else {
            this.setForegroundAsync(ForegroundInfo(notificationId, notification, 0))
        }
    }

    /**
     * Completing the future triggers the listener, which cancels the foreground notification.
     */
    fun stopSelf() {
        AppLogger.logVerbose("WorkerBasedService", "stopSelf -> $this")
        workJob?.cancel()
        if (!resultFuture.isDone) {
            resultFuture.set(ListenableWorker.Result.success())
        }
    }
}
