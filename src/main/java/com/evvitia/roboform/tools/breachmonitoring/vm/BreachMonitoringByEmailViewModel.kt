/*
 * Manages the breach list for one monitored email and the removal of that email.
 * getBreachInfoByEmail answers from the service's cache when a breach list is present. Otherwise
 * it emits loading, refreshes that email through the service and reads the cache again.
 * removeEmail calls the native library on the IO dispatcher and, on success, drops the email from
 * the service and fires a one-shot removed event.
 */
package com.evvitia.roboform.tools.breachmonitoring.vm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.breachmonitoring.RFBreachMonitoringService
import com.evvitia.roboform.breachmonitoring.data.RFEmailBreachesInfo
import im.Resource
import on.EventBus
import sm.SingleLiveEvent
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BreachMonitoringByEmailViewModel(private val app: Application) : AndroidViewModel(app) {

    /**
     * Assigned by the component injection in init; every method reads it.
     */
    lateinit var breachMonitoringService: RFBreachMonitoringService

    private val emailResult = MutableLiveData<Resource<RFEmailBreachesInfo>>()

    private val loadingFlag = SingleLiveEvent<Boolean>()
    val loadingState: LiveData<Boolean> = loadingFlag

    /**
     * Fires Unit once per successful removal, so the screen can react a single time.
     */
    private val removedFlag = SingleLiveEvent<Unit?>()
    val removedState: LiveData<Unit?> = removedFlag

    init {
        EventBus.getComponent().injectByEmailViewModel(this)
    }

    /**
     * Unlike the per-breach model, a cached entry with null breaches counts as a miss and triggers
     * a refresh. Example: a known email with breaches == null and forceUpdate false still emits
     * loading and updates.
     */
    fun getBreachInfoByEmail(email: String, forceUpdate: Boolean = false): LiveData<Resource<RFEmailBreachesInfo>> {
        val emailBreachesInfo = findEmailBreaches(email)
        // Cached data is served unless a refresh is forced
        return if (emailBreachesInfo?.breaches != null && !forceUpdate)
            emailResult.apply {
                value = Resource.success(emailBreachesInfo)
            }
        else
            emailResult.apply {
                value = Resource.loading(null)
                viewModelScope.launch {
                    try {
                        breachMonitoringService.updateBreachesInfoForEmail(email)
                        value = Resource.success(findEmailBreaches(email))
                    } catch (e: Exception) {
                        if (e is CancellationException) throw e
                        RfLogger.error("BreachMonitoringByEmailViewModel", e)
                        value = Resource.error(findEmailBreaches(email), e)
                    }
                }
            }
    }

    fun findEmailBreaches(email: String): RFEmailBreachesInfo? {
        return breachMonitoringService.getAllEmailBreaches().firstOrNull { emailBreachesInfo ->
            emailBreachesInfo.breachEmail.email == email
        }
    }

    fun removeEmail(email: String) {
        loadingFlag.value = true
        viewModelScope.launch {
            val error = SibErrorInfo()
            // The native call reports failure by returning false and filling error, not by
            // throwing; it runs off the main thread, and the LiveData writes after it are back on
            // viewModelScope's main dispatcher.
            if (withContext(Dispatchers.IO) { RFlib.RemoveBreachMonEmail(email, error) }) {
                loadingFlag.value = false
                // The service cache is cleared only after the native removal succeeds, so a
                // failure leaves the email visible with its old breaches.
                breachMonitoringService.removeEmail(email)
                removedFlag.value = Unit
            } else {
                RfLogger.error("BreachMonitoringByEmailViewModel", error)
                loadingFlag.value = false
                // The error goes into the shared emailResult stream with the still-cached entry,
                // so the same observers that show the breach list also see it.
                emailResult.value = Resource.error(findEmailBreaches(email), error)
            }
        }
    }

    companion object
}
