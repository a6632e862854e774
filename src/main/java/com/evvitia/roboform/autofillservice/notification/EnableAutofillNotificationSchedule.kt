/*
 * Works out whether the enable-autofill notification should show and publishes the answer through
 * showData. The answer is computed at construction and again after updateLastUsingTime stores a
 * new timestamp. Each check reads the last using time and the closing count from preferences and
 * passes them through NotificationConditions, where every condition must agree. Any emission from
 * the updater's feature state posts true directly, without checking the conditions.
 */
package com.evvitia.roboform.autofillservice.notification

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.App
import com.evvitia.roboform.AutofillAndCredentialsHelper
import com.evvitia.roboform.features.FeatureItem
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.update.AppUpdater
import compat.AutofillSupport
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import livedata.EventLiveData

class EnableAutofillNotificationSchedule(val context: Context) {

    val conditionList = NotificationConditions(
            listOf(DaysSinceUseCondition()))

    val showState = EventLiveData<Boolean>()
    val showData: LiveData<Boolean> = showState
    val appUpdater = AppUpdater(context)

    /**
     * Any emission posts true, even a null item.
     */
    private val updateObserver = Observer<FeatureItem?> { showState.postValue(true) }

    init {
        // The observer has no lifecycle owner, so it stays active regardless of any UI lifecycle.
        appUpdater.featureStateData.observeForever(updateObserver)
        updateShowState()
    }


    fun updateLastUsingTime() {
        App.appScope.launch(Dispatchers.IO) {
            Preferences.setAutofillNotificationLastUsingTime(System.currentTimeMillis())
            delay(250)
            updateShowState()
        }
    }

    private fun updateShowState() {
        // postValue is used because updateLastUsingTime calls this from an IO coroutine, off the
        // main thread.
        showState.postValue(isAutofillNotificationDue() || isUpdateNotificationDue())
    }

    private fun isAutofillNotificationDue(): Boolean {
        RfLogger.log(TAG, "get $conditionList")
        return isAutofillSetupNeeded() && conditionList.allConditionsMet(lastUsingTime, closingCount)
    }

    private fun isAutofillSetupNeeded(): Boolean {
        return Preferences.isAutofillNotificationEnabled() && !AutofillAndCredentialsHelper.isRoboformServiceTurnOn(context)
    }

    private fun isUpdateNotificationDue(): Boolean {
        RfLogger.log(TAG, "get $conditionList")
        // This uses the same schedule as the autofill check. Only the platform-support test
        // differs.
        return isAutofillSupported() && conditionList.allConditionsMet(lastUsingTime, closingCount)
    }

    private fun isAutofillSupported(): Boolean = with(AutofillSupport) {
        supportPREmarsh(context) && !supportAutoFillApi(context)
    }

    private val lastUsingTime: Long
        get() {
            return Preferences.getAutofillNotificationLastUsingTime()
        }

    private val closingCount: Int
        get() {
            return Preferences.getAutofillNotificationClosingCount()
        }

    inner class NotificationConditions(val conditions: List<ScheduleCondition>) {
        /**
         * With an empty condition list, all returns true, so the notification would always be due.
         */
        fun allConditionsMet(lastUsingTime: Long, closingCount: Int): Boolean {
            RfLogger.log(TAG, "needShowNotification last time = $lastUsingTime closing count = $closingCount")
            return conditions.all { it.shouldShow(lastUsingTime, closingCount) }
        }
    }

    interface ScheduleCondition {
        fun shouldShow(lastUsingTime: Long, closingCount: Int): Boolean
    }

    // Due at once if never closed, after 3 days if closed once, otherwise after 14 days.
    class DaysSinceUseCondition : ScheduleCondition {

        override fun shouldShow(lastUsingTime: Long, closingCount: Int): Boolean {
            // If the notification was never closed, it is due regardless of elapsed time.
            if (closingCount == 0) {
                return true
            }

            // toDays truncates. For example, 3 days and 23 hours gives 3, so a count of 1 needs at
            // least 4 whole days.
            val days = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - lastUsingTime)

            if (closingCount == 1) {
                if (days > 3) {
                    return true
                }
            } else {
                // This branch covers every count other than 0 and 1, including negative counts. It
                // needs 15 or more whole days.
                if (days > 14) {
                    return true
                }
            }
            return false
        }
    }

    companion object {
        private const val TAG = "autofill_notification_schedule_tag"
    }
}
