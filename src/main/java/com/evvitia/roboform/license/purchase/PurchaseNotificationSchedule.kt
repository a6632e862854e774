/*
 * Decides on each login whether to show a purchase reminder, based on how many days the license
 * has been expired. The login count and the last notification time are stored in Preferences and
 * re-read on every access. onLogin increments the count, picks the first schedule whose day range
 * holds the expired-day value, and checks all of that schedule's conditions. If they all hold, it
 * resets the count, stores the current time and invokes the callback.
 */
package com.evvitia.roboform.license.purchase

import android.content.Context
import com.evvitia.lib_util.Tracer
import com.evvitia.roboform.license.License
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.restriction.RestrictionManager
import java.util.Calendar

class PurchaseNotificationSchedule(
    private val context: Context, private val restrictionManager: RestrictionManager
) {
    /**
     * The license reference is taken once, when the object is constructed.
     */
    private val license: License = restrictionManager.license
    private val schedules: MutableList<Schedule> = mutableListOf()
    private val selfHostedServer: Boolean

    /**
     * Read from Preferences on every access, so it sees the value written by
     * setLastNotificationTime.
     */
    private val lastNotificationTime: Long
        get() = Preferences.getLastPurchaseNotificationTime(context)

    private val loginCount: Int
        get() = Preferences.getPurchaseNotificationLoginCount(context)


    /**
     * Order matters because findCurrentSchedule takes the first match. For expired days of 0 or
     * less nothing is shown. For 1 to 24, a reminder needs at least 5 logins since the last one
     * and a different day. For 25 to 31, it needs one login and a different day. From 32 on, it
     * needs every third login with no day limit.
     */
    init {
        schedules.add(Schedule(Int.MIN_VALUE, 1, listOf(ImpracticableCondition())))
        schedules.add(Schedule(1, 25, listOf(CountCondition(5), DayCondition())))
        schedules.add(Schedule(25, 32, listOf(CountCondition(1), DayCondition())))
        schedules.add(Schedule(32, Int.MAX_VALUE, listOf(CountCondition(3))))
        selfHostedServer = restrictionManager.isSelfHostedServer
    }

    private fun findCurrentSchedule(): Schedule {
        // The sign is flipped: a license value of -10 gives expiredDays 10, which selects the [1,
        // 25) schedule.
        val expiredDays: Int = -license.getLicenseExpiredInDays()
        Tracer.logDebug(TAG, "Expired days: $expiredDays")
        // The ranges are contiguous, so every value from Int.MIN_VALUE to Int.MAX_VALUE - 1
        // matches exactly one schedule. first throws NoSuchElementException when none does.
        return schedules.first { schedule: Schedule -> schedule.coversExpiredDays(expiredDays) }
    }

    private fun setLastNotificationTime(time: Long) {
        Preferences.setLastPurchaseNotificationTime(context, time)
    }

    private fun setLoginCount(count: Int) {
        Preferences.setPurchaseNotificationLoginCount(context, count)
    }

    suspend fun onLogin(notificationCallback: () -> Unit) {
        Tracer.logDebug(TAG, "onLogin")
        // Returns before counting, so logins made while purchasing is not allowed never add to the
        // count.
        if (!restrictionManager.isPurchaseLicenseAllowed()) {
            return
        }

        // The count is incremented before the check. Because the getter re-reads Preferences, the
        // new value is what gets passed to shouldShow.
        setLoginCount(loginCount + 1)
        val schedule = findCurrentSchedule()
        Tracer.logDebug(TAG, "get $schedule")
        if (schedule.shouldShow(lastNotificationTime, loginCount)) {
            // Resetting to 0 makes CountCondition count only the logins since the last reminder.
            setLoginCount(0)
            val currentDate = Calendar.getInstance()
            // DayCondition compares against this stored time on later logins.
            setLastNotificationTime(currentDate.timeInMillis)
            notificationCallback()
        }
    }

    private interface Condition {
        fun isSatisfied(lastNotificationTime: Long, loginCount: Int): Boolean
    }

    // Applies to expired days in the half-open range [start, end)
    private inner class Schedule(
        private val start: Int, private val end: Int, private val conditions: List<Condition>
    ) {
        /**
         * Returns true when every condition holds. An empty condition list always shows.
         */
        fun shouldShow(lastNotificationTime: Long, loginCount: Int): Boolean {
            Tracer.logDebug(
                TAG,
                "needShowNotification last time = $lastNotificationTime login count = $loginCount"
            )
            return conditions.isEmpty() || conditions.all { condition: Condition ->
                condition.isSatisfied(
                    lastNotificationTime, loginCount
                )
            }
        }

        override fun toString(): String {
            return "Schedule: start = $start end = $end"
        }

        /**
         * end - 1 >= expiredDays is the same as expiredDays < end. For example, (1, 25) covers 24
         * but not 25.
         */
        fun coversExpiredDays(expiredDays: Int): Boolean {
            return start <= expiredDays && end - 1 >= expiredDays
        }
    }

    private class CountCondition(private val threshold: Int) : Condition {
        override fun isSatisfied(lastNotificationTime: Long, loginCount: Int): Boolean {
            val result = threshold <= loginCount
            Tracer.logDebug(TAG, "Count condition $result")
            return result
        }
    }

    private class DayCondition : Condition {
        override fun isSatisfied(lastNotificationTime: Long, loginCount: Int): Boolean {
            // Only DAY_OF_YEAR is compared, so a stored time on the same day of a different year
            // counts as the same day.
            val currentDate = Calendar.getInstance()
            val lastShowingTimeCalendar = Calendar.getInstance()
            lastShowingTimeCalendar.timeInMillis = lastNotificationTime
            val result =
                currentDate[Calendar.DAY_OF_YEAR] != lastShowingTimeCalendar[Calendar.DAY_OF_YEAR]
            Tracer.logDebug(TAG, "Day condition $result")
            return result
        }
    }

    companion object {
        val TAG = "purchase_notification_schedule_tag"
    }

    // Never satisfied, so no notification is shown
    private class ImpracticableCondition : Condition {
        override fun isSatisfied(lastNotificationTime: Long, loginCount: Int): Boolean {
            return false
        }
    }
}
