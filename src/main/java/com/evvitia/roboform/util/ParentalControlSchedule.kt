/*
 * Decides whether the parental control warning should be shown and publishes the answer through
 * parentalControlRequired. The answer needs three things: the warning preference, the detected
 * flag that ParentalControlHelper stores, and a schedule check on how often and how recently the
 * warning was closed. It is computed at construction and again after each updateLastUsingTime
 * call.
 */
package com.evvitia.roboform.util

import android.content.Context
import androidx.lifecycle.LiveData
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.App
import com.evvitia.roboform.preferences.Preferences
import h10.s0_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.SingleLiveEvent
import java.util.concurrent.TimeUnit

class ParentalControlSchedule(private val context: Context) {
    companion object

    /**
     * Every listed condition must pass; only DefaultCondition is used.
     */
    private val scope: ConditionChecker =
        ConditionChecker(
            listOf(
                DefaultCondition()
            )
        )

    private val notifier = SingleLiveEvent<Boolean>()
    val parentalControlRequired: LiveData<Boolean> = notifier

    /**
     * Read from Preferences on each access, so the schedule sees the latest stored values.
     */
    private val closingCount: Int
        get() = Preferences.getParentalControlClosingCount()

    private val lastUsingTime: Long
        get() = Preferences.getParentalControlLastUsingTime()

    private fun isParentalControlRequired(): Boolean {
        RfLogger.log("parental_control_schedule_tag", "get $scope")
        // Short-circuits: the schedule is evaluated only when the warning is enabled and parental
        // control has been detected.
        return Preferences.isParentalControlWarningEnabled()
                && Preferences.isParentalControlDetected()
                && scope.needShowParentalControl(lastUsingTime, closingCount)
    }

    private fun notifyUpdateRequired() {
        val parentalControlFlag = isParentalControlRequired()
        RfLogger.log(
            "parental_control_schedule_tag",
            "notifyUpdateParentalControlRequired isParentalControlRequired = $parentalControlFlag "
        )
        notifier.value = parentalControlFlag
    }

    init {
        notifyUpdateRequired()
    }

    /**
     * Stamps the current time, waits 250 ms, then recomputes on the main dispatcher. With a
     * closing count of 1 or more, the fresh stamp makes the day difference 0, so the event carries
     * false.
     */
    fun updateLastUsingTime() {
        App.applicationScope().launch(s0_2.b()) {
            Preferences.setParentalControlLastUsingTime(System.currentTimeMillis())
            delay(250)
            withContext(Dispatchers.Main) {
                notifyUpdateRequired()
            }
        }
    }

    interface Condition {
        fun isConditionMet(lastTime: Long, closingCount: Int): Boolean
    }

    inner class ConditionChecker(private val conditions: List<Condition>) {
        fun needShowParentalControl(lastTime: Long, closingCount: Int): Boolean {
            RfLogger.log(
                "parental_control_schedule_tag",
                "needShowParentalControl last time = $lastTime closing count = $closingCount"
            )
            // An empty list places no restriction, so the warning is allowed.
            if (conditions.isEmpty()) return true
            for (condition in conditions) {
                if (!condition.isConditionMet(lastTime, closingCount)) {
                    return false
                }
            }
            return true
        }
    }

    // Never closed: show now; closed once: after 3 days; closed more often: after 14 days.
    class DefaultCondition : Condition {
        override fun isConditionMet(lastTime: Long, closingCount: Int): Boolean {
            if (closingCount == 0) {
                return true
            } else {
                // toDays truncates. With closingCount 1, a gap of 3 days 23 hours gives 3, which
                // is not above 3, so at least 4 whole days are needed. A lastTime in the future
                // gives a negative difference and false.
                val diff = System.currentTimeMillis() - lastTime
                val daysDiff = TimeUnit.MILLISECONDS.toDays(diff)
                return if (closingCount == 1) {
                    daysDiff > 3L
                } else daysDiff > 14L
            }
        }
    }
}
