/*
 * Decides whether to show the in-app rating prompt from crash, hang and ticket history. rateInApp
 * runs on the IO dispatcher, first logging a health statistic if its stored time has come, then
 * showing the prompt only when isUserHealthOk passes. The next statistic time is kept in
 * DataStoreHelper, so throttling outlasts the process.
 */
package com.evvitia.roboform.dialog.rate.schedule

import com.evvitia.lib_util.util.logs.RfLogger
import kotlinx.coroutines.Job

import android.content.Context
import android.text.format.DateUtils
import androidx.lifecycle.LifecycleCoroutineScope
import com.evvitia.roboform.dialog.rate.getUserHealth
import com.evvitia.roboform.preferences.DataStoreHelper
import com.evvitia.roboform.restriction.RestrictionManager
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.DisplayModel
import unnamed.Logger

class RateDialogSchedule(
    private val context: Context,
    private val restrictionManager: RestrictionManager
) {
    private var rateJob: Job? = null

    companion object {
        /**
         * 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms, seven days; the ANR window below is three
         * days.
         */
        private var crashThresholdMs = 7L * 24L * 60L * 60L * 1000L
        private var anrThresholdMs = 3L * 24L * 60L * 60L * 1000L
        private var ticketThresholdMs = 7L * 24L * 60L * 60L * 1000L
    }

    /**
     * Every condition must hold; for example, an ANR two days ago fails the three-day check.
     */
    private suspend fun isUserHealthOk(): Boolean {
        val userHealth = getUserHealth(context)
        return userHealth.noCrashOnPreviousExecution &&
                userHealth.crashElapsedMs >= crashThresholdMs &&
                userHealth.anrElapsedMs >= anrThresholdMs &&
                userHealth.ticketElapsedMs >= crashThresholdMs
    }

    // Logs the current health reason at most once per scheduled interval
    private suspend fun sendStatistic() {
        val timeToSendStatistic = DataStoreHelper.getTimeToSendStatistic(context)
        // Null means nothing is scheduled yet, so the statistic is sent.
        if (timeToSendStatistic != null && timeToSendStatistic > Logger.currentTimeMs()) {
            return
        }

        val userHealth = getUserHealth(context)
        var logText: String
        // The first failing case names the reason and the delay before the next send; a crash on
        // the previous run outranks the elapsed-time checks.
        val thresholdMs = when {
            !userHealth.noCrashOnPreviousExecution -> {
                logText = "hadCrashBefore"
                crashThresholdMs
            }
            userHealth.crashElapsedMs < crashThresholdMs -> {
                logText = "timeFromLastCrash"
                crashThresholdMs
            }
            userHealth.anrElapsedMs < anrThresholdMs -> {
                logText = "timeFromLastAnr"
                anrThresholdMs
            }
            userHealth.ticketElapsedMs < crashThresholdMs -> {
                logText = "timeFromLastTicket"
                crashThresholdMs
            }
            else -> {
                logText = "healthOk"
                DateUtils.DAY_IN_MILLIS;
            }
        }

        val currentTimeMs = Date().time
        // E.g. a hang one day ago logs "timeFromLastAnr" and defers the next report three days
        // from now.
        val timeToScheduleSend = currentTimeMs + thresholdMs
        DataStoreHelper.setTimeToSendStatistic(context, timeToScheduleSend)
        RfLogger.logException(logText, Exception(logText))
    }

    /**
     * The work is cancelled with the given scope.
     */
    fun rateInApp(activity: LifecycleCoroutineScope, displayModel: DisplayModel) {
        activity.launch(Dispatchers.IO) {
            sendStatistic()
            if (isUserHealthOk()) {
                displayModel.show()
            }
        }
    }

}
