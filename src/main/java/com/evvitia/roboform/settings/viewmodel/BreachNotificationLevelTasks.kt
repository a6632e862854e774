package com.evvitia.roboform.settings.viewmodel

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.model.Resource
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.breachmonitoring.api.models.enums.BreachNotificationLevel
import com.evvitia.roboform.secure.LoginHolder
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.MutableLiveData

/**
 * The coroutine bodies BreachNotificationLevelViewModel launches: read and store the breach
 * monitoring notification level through the native library, posting to the model's level data.
 */
object BreachNotificationLevelTasks {
    private const val TAG = "com.evvitia.roboform.settings.category_fragment_tag"

    /**
     * Posts the stored level (loading first). When not logged in nothing is posted; a failed read
     * posts DISABLED.
     */
    @JvmStatic
    fun fetchLevel(
        liveData: MutableLiveData<Any?>,
        onLevelRead: (BreachNotificationLevel) -> Unit
    ): suspend CoroutineScope.() -> Unit = {
        try {
            if (LoginHolder.getInstance().isLoggedIn()) {
                liveData.postValue(Resource.loading(null))
                val errorInfo = SibErrorInfo()
                val levelEnum = try {
                    // The level's own number picks the constant (BreachNotificationLevel's fromInt);
                    // an unknown number throws.
                    val level = RFlib.GetBreachMonNotificationLevel(errorInfo)
                    BreachNotificationLevel.values().first { it.level == level }
                } catch (t: Throwable) {
                    RfLogger.logError(TAG, t)
                    null
                }
                if (levelEnum == null) {
                    liveData.postValue(Resource.success(BreachNotificationLevel.DISABLED))
                } else {
                    onLevelRead(levelEnum)
                    liveData.postValue(Resource.success(levelEnum))
                }
            }
        } catch (t: Throwable) {
            RfLogger.logError(TAG, t)
            liveData.postValue(Resource.success(BreachNotificationLevel.DISABLED))
        }
    }

    /** Stores the level (loading first); the result or the native error is posted. */
    @JvmStatic
    fun storeLevel(
        liveData: MutableLiveData<Any?>,
        level: BreachNotificationLevel
    ): suspend CoroutineScope.() -> Unit = {
        liveData.postValue(Resource.loading(null))
        val errorInfo = SibErrorInfo()
        val saved = try {
            RFlib.SetBreachMonNotificationLevel(level.level, errorInfo)
        } catch (t: Throwable) {
            RfLogger.logError(TAG, t)
            false
        }
        if (saved) {
            liveData.postValue(Resource.success(level))
        } else {
            RfLogger.logErrorInfo(TAG, errorInfo)
            liveData.postValue(Resource.error(level, errorInfo))
        }
    }
}
