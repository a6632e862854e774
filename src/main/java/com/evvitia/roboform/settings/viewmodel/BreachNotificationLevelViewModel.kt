/*
 * Reads and writes the breach-monitoring notification level through RFlib on the IO dispatcher,
 * reporting each step as a Resource in one shared LiveData. A read records in the enabled field
 * whether the level is ENABLED, and toggleBreachMonitoring consults that field later. So a read
 * before a toggle decides whether switching monitoring on restores full or only critical
 * notifications. Every write first emits loading, then success or error carrying the requested
 * level.
 */
package com.evvitia.roboform.settings.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.breachmonitoring.api.models.enums.BreachNotificationLevel
import com.evvitia.roboform.secure.LoginHolder
import data.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BreachNotificationLevelViewModel(app: Application) : AndroidViewModel(app) {
    /**
     * True only after a read returned ENABLED or setBreachMonitoringEnabled was given true;
     * setBreachMonitoringNotificationLevel itself never changes it.
     */
    private var enabled = false
    private val application: Application = app
    private val breachNotificationLevelData = MutableLiveData<Any?>()

    /**
     * Each call launches a fresh read and returns the same LiveData, so observers see loading and
     * then the level. When nobody is logged in nothing is emitted and the previous value stays.
     */
    fun getBreachMonitoringNotificationLevel(): LiveData<Any?> {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                if (!LoginHolder.getInstance().isLoggedIn()) return@launch
                breachNotificationLevelData.o(Resource.loading(null))
                val errorInfo = SibErrorInfo()
                val level: Int
                try {
                    level = RFlib.GetBreachMonNotificationLevel(errorInfo)
                } catch (t: Throwable) {
                    RfLogger.logError("com.evvitia.roboform.settings.category_fragment_tag", t)
                    // A failing library call is reported as a DISABLED success rather than an
                    // error, so monitoring shows as off.
                    breachNotificationLevelData.o(Resource.success(BreachNotificationLevel.DISABLED))
                    return@launch
                }
                val levelEnum = BreachNotificationLevel.fromInt(level)
                enabled = levelEnum == BreachNotificationLevel.ENABLED
                breachNotificationLevelData.o(Resource.success(levelEnum))
            } catch (t: Throwable) {
                // Any other failure, such as in fromInt, takes the same DISABLED fallback.
                RfLogger.logError("com.evvitia.roboform.settings.category_fragment_tag", t)
                breachNotificationLevelData.o(Resource.success(BreachNotificationLevel.DISABLED))
            }
        }
        return breachNotificationLevelData
    }

    fun setBreachMonitoringNotificationLevel(breachNotificationLevel: BreachNotificationLevel) {
        viewModelScope.launch(Dispatchers.IO) {
            breachNotificationLevelData.o(Resource.loading(null))
            val errorInfo = SibErrorInfo()
            // An exception counts as not saved, and the error Resource then carries whatever
            // errorInfo holds along with the requested level.
            val saved = try {
                RFlib.SetBreachMonNotificationLevel(
                    breachNotificationLevel.level,
                    errorInfo
                )
            } catch (t: Throwable) {
                RfLogger.logError("com.evvitia.roboform.settings.category_fragment_tag", t)
                false
            }
            if (saved) {
                breachNotificationLevelData.o(Resource.success(breachNotificationLevel))
            } else {
                RfLogger.logErrorInfo("com.evvitia.roboform.settings.category_fragment_tag", errorInfo)
                breachNotificationLevelData.o(Resource.error(breachNotificationLevel, errorInfo))
            }
        }
    }

    /**
     * Example: enable true with enabled false writes ONLY_CRITICAL; enable true after a read of
     * ENABLED writes ENABLED; enable false always writes DISABLED.
     */
    fun toggleBreachMonitoring(enable: Boolean) {
        setBreachMonitoringNotificationLevel(
            when {
                enable && enabled -> BreachNotificationLevel.ENABLED
                enable -> BreachNotificationLevel.ONLY_CRITICAL
                else -> BreachNotificationLevel.DISABLED
            }
        )
    }

    /**
     * The flag is updated before the write, so a later toggleBreachMonitoring(true) picks ENABLED
     * after this was called with true.
     */
    fun setBreachMonitoringEnabled(enabled: Boolean) {
        this.enabled = enabled
        setBreachMonitoringNotificationLevel(
            if (enabled) BreachNotificationLevel.ENABLED else BreachNotificationLevel.ONLY_CRITICAL
        )
    }
}
