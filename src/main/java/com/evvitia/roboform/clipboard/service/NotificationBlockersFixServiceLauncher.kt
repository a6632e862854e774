package com.evvitia.roboform.clipboard.service

import android.content.Context
import android.content.Intent
import android.util.SparseBooleanArray

import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager

import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.App
import dev.tornelor.common.contextprovider.AndroidContext

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import unnamed.NotificationUtil
import unnamed.PermissionsHelper

object NotificationBlockersFixServiceLauncher {

    private const val TAG = "NotificationBlockersFixServiceLauncher"
    private const val ACTION_TAG = "action_tag"

    /**
     * Written only by the WorkManager observer below, so it stays false until the first emission
     * arrives.
     */
    private var running: Boolean = false
    private val actionTags = SparseBooleanArray()

    val isRunning: Boolean
        get() = running

    init {
        // observeForever must be called on the main thread, hence Main.immediate; the observer is
        // never removed.
        App.appScope.launch(Dispatchers.Main.immediate) {
            val cxt = App.appContext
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

    fun getActionTags(): SparseBooleanArray {
        return actionTags
    }

    fun stopService() {
        // Cancels only when the observer has reported work, so a call before the first emission
        // does nothing.
        if (running) {
            RfLogger.logInfo(TAG, "service stopped")
            WorkManager.getInstance(App.appContext
                    ?: AndroidContext.applicationContext)
                    .cancelUniqueWork(TAG)
        }
    }

    fun startService(cxt: Context, intent: Intent) {
        RfLogger.logInfo(TAG, "startService")
        // An intent without the extra uses key -1, and SparseBooleanArray returns false for absent
        // keys, so such intents enqueue directly.
        if (actionTags[intent.getIntExtra(ACTION_TAG, -1)].not()) {
            enqueueWork(cxt, intent)
        } else {
            // A set tag cancels current work first, then waits off the caller's thread before
            // enqueueing again.
            stopService()
            dev.tornelor.common.misc.a.e(Runnable { awaitStopAndEnqueue(intent, cxt) })
        }
        RfLogger.logInfo(TAG, "service started")
    }

    private fun awaitStopAndEnqueue(intent: Intent, cxt: Context) {
        val liveDataCreateTime = System.currentTimeMillis()
        // Wait up to 5 seconds until the action tag is cleared, give up otherwise
        do {
            // The tag is polled without sleeping; after 5000 ms with the tag still set, this
            // intent is dropped.
            if (System.currentTimeMillis() - liveDataCreateTime >= TimeUnit.SECONDS.toMillis(5L)) return
        } while (actionTags.get(intent.getIntExtra(ACTION_TAG, -1)))
        dev.tornelor.common.misc.a.e(Runnable { enqueueWorkInBackground(cxt, intent) })
    }

    private fun enqueueWorkInBackground(cxt: Context, intent: Intent) {
        enqueueWork(cxt, intent)
    }

    fun enqueueWork(context: Context, intent: Intent) {
        try {
            // All three checks must pass; otherwise existing work is cancelled instead of
            // enqueued.
            val isEnabled = PermissionsHelper.hasPermissions(arrayOf("android.permission.FOREGROUND_SERVICE")) &&
                    NotificationUtil.areNotificationsEnabled() &&
                    NotificationUtil.isChannelEnabled("CLIPBOARD_NOTIFICATION_CHANNEL_ID")
            if (isEnabled) {
                val buildWork = OneTimeWorkRequest.Builder(NotificationBlockersFixService::class.java)
                        .setInputData(Data.Builder()
                                .putInt(ACTION_TAG, intent.getIntExtra(ACTION_TAG, -1))
                                .putString("copiedText", intent.getStringExtra("copiedText"))
                                .build())
                        .build()
                // KEEP ignores this request while work under TAG is pending or running, so its
                // copied text would be lost.
                WorkManager.getInstance(context)
                        .enqueueUniqueWork(TAG, ExistingWorkPolicy.KEEP, buildWork)
            } else {
                stopService()
            }
        } catch (e: Throwable) {
            RfLogger.logThrowable(TAG, e)
            stopService()
        }
    }
}
