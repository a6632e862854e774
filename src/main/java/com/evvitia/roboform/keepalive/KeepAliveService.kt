package com.evvitia.roboform.keepalive

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat
import androidx.lifecycle.Observer
import androidx.work.WorkerParameters

import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.ActivityLifecycleTracker
import com.evvitia.roboform.App
import com.evvitia.roboform.R
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.preferences.SecurePreferences
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.secure.LockTimer
import com.evvitia.roboform.secure.LoginHolder
import com.evvitia.roboform.util.WorkerBasedService
import com.evvitia.roboform.util.telemetry.LongRunningTelemetryTracker

import android.os.Build
import androidx.work.Data

import unnamed.NotificationUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class KeepAliveService(
    val context: Context,
    params: WorkerParameters
) : WorkerBasedService(context, params) {

    private val scope= CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val telemetryTracker: LongRunningTelemetryTracker by lazy {
        createTelemetryTracker()
    }

    private fun createTelemetryTracker(): LongRunningTelemetryTracker {
        return LongRunningTelemetryTracker(
            tag = "KeepAliveService",
            kind = "notification",
            appContext = applicationContext,
            scope = scope
        )
    }

    private fun createNotification(ctx: Context, timeout: Long): Notification {
        return buildNotification(ctx, timeout)
    }

    /** Таймер ожидания */
    private val timeoutUpdater = Runnable { updateByTimeout() }
    private var lastTimeout: Long = -1L

    private fun updateByTimeout() {
        RfLogger.info("KeepAliveService", "updateByTimeout")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            NotificationUtil.isChannelEnabled("KEEP_ALIVE_NOTIFICATION_CHANNEL_ID")
        ) KeepAliveServiceLauncher.stopService() else KeepAliveServiceLauncher.stopService()
    }

    private fun updateNotification(lastTimeOut: Long) {
        if (lastTimeout == lastTimeOut) return
        lastTimeout = lastTimeOut

        RfLogger.info("KeepAliveService", "updateNotification for $lastTimeOut")

        if (Preferences.isKeepAliveEnabled && ActivityLifecycleTracker.getCurrentActivity() == null) {
            App.appScope.launch(Dispatchers.IO) {
                val timeUnit = SecurePreferences.getLockTime(context)
                val timeoutMax = SecurePreferences.getLockTimeMillis(context, timeUnit).toLong()
                withContext(Dispatchers.Main.immediate) {
                    if (!LoginHolder.getInstance().isLoggedIn) {
                        timeoutUpdater.run()
                    } else if (
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                        NotificationUtil.isChannelEnabled("KEEP_ALIVE_NOTIFICATION_CHANNEL_ID")
                    ) {
                        val notification: Notification = createNotification(context, timeoutMax)
                        setNotification(9990, notification)
                        dev.tornelor.common.misc.a.d(timeoutUpdater)

                        // Через timeoutMax+1сек считаем, что время вышло
                        dev.tornelor.common.misc.a.c(timeoutMax + delayMillis, timeoutUpdater)

                        // Старт LockTimer
                        LockTimer.start()
                    } else {
                        KeepAliveServiceLauncher.stopService()
                    }
                }
            }
        } else {
            KeepAliveServiceLauncher.stopService()
        }
    }

    private fun buildNotification(context: Context, timeout: Long): Notification {
        val intent = Intent().apply {
            action = Intent.ACTION_MAIN
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        val flags = if (dev.tornelor.common.misc.b.b())
            PendingIntent.FLAG_IMMUTABLE
        else PendingIntent.FLAG_CANCEL_CURRENT

        // Track creating special notification for keep alive
        telemetryTracker.setNotificationId(System.currentTimeMillis().toInt())

        return if (timeout > 0) {
            val countdownBase = Date().time + timeout + delayMillis // +1s
            NotificationCompat.Builder(context, "KEEP_ALIVE_NOTIFICATION_CHANNEL_ID")
                .setOnlyAlertOnce(true)
                .setChronometerCountDown(true)
                .setUsesChronometer(true)
                .setShowWhen(true)
                .setWhen(countdownBase)
                .setAutoCancel(false)
                .setOngoing(true)
                .setContentTitle(context.resources.getString(R.string.app_name))
                .setContentText(context.resources.getString(R.string.pref_lock_app_timeout_title))
                .setStyle(
                    NotificationCompat.BigTextStyle()
                        .bigText(context.resources.getString(R.string.pref_lock_app_timeout_title))
                )
                .setContentIntent(PendingIntent.getBroadcast(context, 1, intent, flags))
                .setDeleteIntent(PendingIntent.getBroadcast(context, 1, intent, flags))
                .setSmallIcon(R.drawable.notification_icon)
                .build()
        } else {
            NotificationCompat.Builder(context, "KEEP_ALIVE_NOTIFICATION_CHANNEL_ID")
                .setOnlyAlertOnce(true)
                .setShowWhen(true)
                .setAutoCancel(false)
                .setOngoing(true)
                .setContentTitle(context.resources.getString(R.string.app_name))
                .setContentText(context.resources.getString(R.string.pref_keep_alive))
                .setStyle(
                    NotificationCompat.BigTextStyle()
                        .bigText(context.resources.getString(R.string.pref_keep_alive_description))
                )
                .setContentIntent(PendingIntent.getBroadcast(context, 1, intent, flags))
                .setDeleteIntent(PendingIntent.getBroadcast(context, 1, intent, flags))
                .setSmallIcon(R.drawable.notification_icon)
                .build()
        }
    }

    @Inject
    lateinit var restrictionManager: RestrictionManager

    private val timeObserver = Observer<Long> { t ->
        updateNotification(t)
    }

    override fun handleStartCommand(startId: Data) {
        RfLogger.info("KeepAliveService", "onCreate")
        super.handleStartCommand(startId)
        try {
            restrictionManager = unnamed.AppComponents2.getComponent().restrictionManagerProvider.get()
            timeObserver.onChanged(System.currentTimeMillis())
            KeepAliveServiceLauncher.getHeartbeat().observeForever(timeObserver)
            telemetryTracker.start()

        } catch (e: Exception) {
            RfLogger.error("KeepAliveService", "onCreate", e)
            KeepAliveServiceLauncher.stopService()
        }
    }

    override fun cancelNotificationOnDestroy() {
        RfLogger.info("KeepAliveService", "onDestroy")
        cancelTimeoutUpdate()
        KeepAliveServiceLauncher.getHeartbeat().removeObserver(timeObserver)
        telemetryTracker.stop()
        super.cancelNotificationOnDestroy()
    }

    private fun cancelTimeoutUpdate() {
        dev.tornelor.common.misc.a.d(timeoutUpdater)
    }

    companion object {
        private val delayMillis = TimeUnit.SECONDS.toMillis(1)
    }
}
