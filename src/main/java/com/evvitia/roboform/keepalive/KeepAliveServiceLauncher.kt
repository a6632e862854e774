package com.evvitia.roboform.keepalive

import android.content.Context

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager

import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.ActivityContextProvider
import com.evvitia.roboform.App
import com.evvitia.roboform.biometric.common.contextprovider.AndroidContext
import com.evvitia.roboform.preferences.Preferences

import heartbeat.HeartbeatTracker

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import notifications.NotificationHelper

object KeepAliveServiceLauncher {

    private const val TAG = "KeepAliveServiceLauncher"

    private var running: Boolean = false
    /**
     * One tracker for the whole process, shared with callers through getHeartbeat.
     */
    private val heartbeat = HeartbeatTracker()

    val isRunning: Boolean
        get() = running

    init {
        App.applicationScope.launch(Dispatchers.Main.immediate) {
            val cxt = App.context
                    ?: AndroidContext.applicationContext
            val liveData = WorkManager.getInstance(cxt)
                    .getWorkInfosForUniqueWorkLiveData(TAG)
            liveData.observeForever { workInfo ->
                running = workInfo!!.any {
                    it.state == WorkInfo.State.RUNNING ||
                            it.state == WorkInfo.State.ENQUEUED
                }
                RfLogger.logInfo(TAG, "service isRunning: $running; for $workInfo")
            }
        }
    }

    fun getHeartbeat(): HeartbeatTracker {
        return heartbeat
    }

    fun stopService() {
        // Before the first LiveData emission running is false, so nothing is cancelled yet.
        if (running) {
            RfLogger.logInfo(TAG, "service stopped")
            WorkManager.getInstance(App.context
                    ?: AndroidContext.applicationContext)
                    .cancelUniqueWork(TAG)
        }
    }

    /**
     * Work is kept only while keep-alive is on, no activity context is active, and permission,
     * notifications and channel are enabled; every other path cancels it.
     */
    fun ensureRunning(context: Context) {
        if (Preferences.isKeepAliveEnabled) {
            val isActive = ActivityContextProvider.getInstance()
                    .activeContext != null
            if (isActive.not()) {
                val isEnabled = NotificationHelper.isPermissionGranted("android.permission.FOREGROUND_SERVICE") &&
                        NotificationHelper.areNotificationsEnabled() &&
                        NotificationHelper.isChannelEnabled("KEEP_ALIVE_NOTIFICATION_CHANNEL_ID")
                if (isEnabled) {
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
                        // Already running: post the current time to the heartbeat instead of
                        // enqueueing.
                        heartbeat.postValue(System.currentTimeMillis())
                    }
                } else {
                    RfLogger.logInfo(TAG, "service stopped")
                    stopService()
                }
            } else {
                stopService()
            }
        } else {
            stopService()
        }
    }
}
