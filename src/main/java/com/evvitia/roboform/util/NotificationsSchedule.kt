/*
 * Decides whether a reminder notification should be shown and publishes the answer through
 * notificationLiveData. A true answer needs notifications enabled in Preferences, noActiveApps()
 * to be false, and every Condition to pass for the stored last-use time and closing count. The
 * answer is recomputed at construction and on each updateNotification call, including one 250 ms
 * after updateLastUsingTime stores the current time.
 */
package com.evvitia.roboform.util

import android.content.Context
import androidx.lifecycle.LiveData
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.App
import com.evvitia.roboform.preferences.Preferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import state.StateTracker
import java.util.concurrent.TimeUnit

class NotificationsSchedule(private val context: Context) {

    /**
     * Only TimeCondition is checked here; any Condition added to this list must also pass.
     */
    private val conditions = Conditions(listOf(TimeCondition()))

    private val showEvent = SingleLiveEvent<Boolean>()

    val notificationLiveData: LiveData<Boolean> = showEvent

    /**
     * Gives observers a value as soon as the object exists.
     */
    init {
        updateNotification()
    }

    fun closingCount() = Preferences.notificationClosingCount()

    fun lastUsingTime() = Preferences.lastUsingTime()

    fun isScheduleEnabled(): Boolean {
        return Preferences.isNotificationsEnabled() && !noActiveApps()
    }

    /**
     * Returns true only when StateTracker is enabled and every account id is enabled in it. With
     * the tracker enabled and no account ids, it also returns true.
     */
    fun noActiveApps(): Boolean {
        if (StateTracker.isEnabled()) {
            for (it in App.accountIds()) {
                if (!StateTracker.isEnabledFor(it)) {
                    return false
                }
            }
            return true
        }
        return false
    }

    fun shouldShowNotification(): Boolean {
        RfLogger.log(TAG, "get $conditions")
        return if (isScheduleEnabled()) {
            conditions.allSatisfied(lastUsingTime(), closingCount())
        } else {
            false
        }
    }

    fun updateNotification() {
        // LiveData value assignment must happen on the main thread.
        showEvent.value = shouldShowNotification()
    }

    fun updateLastUsingTime() {
        App.applicationScope.launch(Dispatchers.Main) {
            Preferences.setLastUsingTime(System.currentTimeMillis())
            delay(250L)
            updateNotification()
        }
    }

    inner class Conditions(
        private val conditions: List<Condition>
    ) {

        /**
         * An empty list counts as satisfied, and the loop stops at the first failing condition.
         */
        fun allSatisfied(lastSignInTime: Long, closingCount: Int): Boolean {
            RfLogger.log(
                TAG,
                "needShowNotification last time = $lastSignInTime " +
                        "closing count = $closingCount"
            )
            return if (conditions.isNotEmpty()) {
                for (condition in conditions) {
                    if (!condition.isSatisfied(lastSignInTime, closingCount)) {
                        return false
                    }
                }
                true
            } else {
                true
            }
        }
    }

    // The more often the notification was closed, the longer it waits before showing again
    class TimeCondition : Condition {
        override fun isSatisfied(lastSignInTime: Long, closingCount: Int): Boolean {
            if (closingCount == 0) {
                return true
            }
            // toDays truncates. With closingCount 1, at least 4 whole days are needed (3 days 23 h
            // gives 3, so false). Any other nonzero count, including a negative one, needs at
            // least 15 whole days.
            val daysDiff = System.currentTimeMillis() - lastSignInTime
            val daysFromLastSignInDiff = TimeUnit.MILLISECONDS.toDays(daysDiff)

            if (closingCount == 1) {
                if (daysFromLastSignInDiff > 3) {
                    return true
                }
            } else {
                if (daysFromLastSignInDiff > 14) {
                    return true
                }
            }

            return false
        }
    }

    interface Condition {
        fun isSatisfied(lastTime: Long, closingCount: Int): Boolean
    }

    companion object {
        private const val TAG = "notification_schedule_tag"
    }
}
