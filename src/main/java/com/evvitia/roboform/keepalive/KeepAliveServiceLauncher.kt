/*
 * Keeps KeepAliveService scheduled as unique one-shot work, but only while the keep-alive
 * preference is on, no activity is current, and the foreground-service permission, notifications
 * and keep-alive channel are all enabled. In every other case ensureRunning cancels the work.
 * Running state comes from an observer on the work's WorkInfo list, set up in init. If the work is
 * already running, ensureRunning posts the current time to heartbeat rather than enqueueing again.
 */
package com.evvitia.roboform.keepalive

import android.content.Context

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager

import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.ActivityLifecycleTracker
import com.evvitia.roboform.App
import com.evvitia.roboform.preferences.Preferences

import androidx.lifecycle.MutableLiveData

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import unnamed.NotificationUtil

object KeepAliveServiceLauncher {

    private const val TAG = "KeepAliveServiceLauncher"

    private var running: Boolean = false
    /**
     * Holds the time in milliseconds of the last ensureRunning call that found the work already
     * running.
     */
    private val heartbeat = MutableLiveData<Long>()

    val isRunning: Boolean
        get() = running

    init {
        App.appScope.launch(Dispatchers.Main.immediate) {
            val cxt = App.appContext
                    ?: dev.tornelor.common.contextprovider.a.b()
            val liveData = WorkManager.getInstance(cxt)
                    .getWorkInfosForUniqueWorkLiveData(TAG)
            // Must be registered on the main thread; ENQUEUED counts as running, so the one-second
            // initial delay already reads as running.
            liveData.observeForever { workInfo ->
                running = workInfo!!.any {
                    it.state == WorkInfo.State.RUNNING ||
                            it.state == WorkInfo.State.ENQUEUED
                }
                RfLogger.logInfo(TAG, "service isRunning: $running; for $workInfo")
            }
        }
    }

    fun getHeartbeat(): MutableLiveData<Long> {
        return heartbeat
    }

    fun stopService() {
        if (running) {
            RfLogger.logInfo(TAG, "service stopped")
            WorkManager.getInstance(App.appContext
                    ?: dev.tornelor.common.contextprovider.a.b())
                    .cancelUniqueWork(TAG)
        }
    }

    fun ensureRunning(context: Context) {
        if (Preferences.isKeepAliveEnabled) {
            // A non-null current activity means the work is not wanted, and it is cancelled below.
            val isActive = ActivityLifecycleTracker.getCurrentActivity() != null
            if (isActive.not()) {
                val isEnabled = NotificationUtil.hasPermissions(arrayOf("android.permission.FOREGROUND_SERVICE")) &&
                        NotificationUtil.areNotificationsEnabled() &&
                        NotificationUtil.isChannelEnabled("KEEP_ALIVE_NOTIFICATION_CHANNEL_ID")
                if (isEnabled) {
                    // running reflects the last observed state and can lag behind a fresh enqueue;
                    // KEEP below still stops a duplicate from being queued.
                    if (!running) {
                        RfLogger.logInfo(TAG, "service not running")
                        try {
                            val buildWork = OneTimeWorkRequest.Builder(KeepAliveService::class.java)
                                    .setInitialDelay(1L, TimeUnit.SECONDS)
                                    .build()
                            WorkManager.getInstance(context)
                                    .enqueueUniqueWork(TAG, ExistingWorkPolicy.KEEP, buildWork)
                            RfLogger.logInfo(TAG, "service enqueue")
                        } catch (e: Throwable) {
                            RfLogger.logThrowable(TAG, e)
                            RfLogger.logInfo(TAG, "service stopped")
                            stopService()
                        }
                    } else {
                        RfLogger.logInfo(TAG, "service already running, update notification")
                        // postValue can be called from any thread; if several values are posted
                        // before delivery, only the latest reaches observers.
                        heartbeat.postValue(System.currentTimeMillis())
                    }
                } else {
                    RfLogger.logInfo(TAG, "service stopped")
                    stopService()
                }
            } else {
                // stopService only cancels when running is true, so these branches do nothing if
                // no work is queued.
                stopService()
            }
        } else {
            stopService()
        }
    }
}
