/*
 * Shows one breach for one email as a LiveData of Resource, served from the breach monitoring
 * service's cached email breaches. A call first answers from that cache, and otherwise emits
 * loading, asks the service to refresh the email, and looks it up again. setResolved changes a
 * breach's resolved flag and then forces that refresh. Its progress goes out on a separate
 * one-shot loading flag.
 */
package com.evvitia.roboform.tools.breachmonitoring.vm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.breachmonitoring.RFBreachMonitoringService
import com.evvitia.roboform.breachmonitoring.api.models.BreachId
import com.evvitia.roboform.breachmonitoring.data.RFBreachWithOptions
import im.Resource
import on.EventBus
import sm.SingleLiveEvent
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

class BreachMonitoringByBreachViewModel(private val app: Application) : AndroidViewModel(app) {

    /**
     * Must be assigned before any method here runs; init requests it from the component, and
     * reading it unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var breachMonitoringService: RFBreachMonitoringService

    /**
     * A single instance is returned by every getBreachInfo call and is also written by setResolved
     * failures, so an observer of any returned reference sees all later results.
     */
    private val breachResult = MutableLiveData<Resource<RFBreachWithOptions>>()

    private val loadingFlag = SingleLiveEvent<Boolean>()
    val loadingState: LiveData<Boolean> = loadingFlag

    init {
        EventBus.getComponent().injectByBreachViewModel(this)
    }

    /**
     * With a cache hit and forceUpdate false, success is set at once and no network call is made.
     * Otherwise observers get loading(null), then success or error, where error carries whatever
     * the cache still holds, possibly null.
     */
    fun getBreachInfo(email: String, breachIdName: String, forceUpdate: Boolean = false): LiveData<Resource<RFBreachWithOptions>> {
        val breachWithOptions = findBreachOptions(email, breachIdName)
        // Cached data is served unless a refresh is forced
        return if (breachWithOptions != null && !forceUpdate)
            breachResult.apply {
                value = Resource.success(breachWithOptions)
            }
        else
            breachResult.apply {
                value = Resource.loading(null)
                viewModelScope.launch {
                    try {
                        breachMonitoringService.updateBreachesInfoForEmail(email)
                        value = Resource.success(findBreachOptions(email, breachIdName))
                    } catch (e: Exception) {
                        // Rethrowing lets viewModelScope cancellation end the coroutine instead of
                        // being logged and reported as a breach error.
                        if (e is CancellationException) throw e
                        RfLogger.error("BreachMonitoringByBreachViewModel", e)
                        value = Resource.error(findBreachOptions(email, breachIdName), e)
                    }
                }
            }
    }

    private fun findBreachOptions(email: String, breachIdName: String) : RFBreachWithOptions? {
        // The id source is not compared, so when two breaches share a name only the first is
        // found; null results if the email or the name has no match.
        return breachMonitoringService.getAllEmailBreaches().firstOrNull { emailBreachesInfo ->
            emailBreachesInfo.breachEmail.email == email
        }?.breaches?.firstOrNull { breachWithOptions ->
            breachWithOptions.breach.breachId.name == breachIdName
        }
    }

    fun setResolved(email: String, breachIdSource: String, breachIdName: String, resolved: Boolean) {
        val breachId = BreachId(breachIdSource, breachIdName)

        // Example: setResolved(e, "s", "n", true) builds BreachId("s", "n") and on success calls
        // getBreachInfo(e, "n", true), so breachResult moves to loading and then to fresh data.
        loadingFlag.value = true
        viewModelScope.launch {
            kotlin.runCatching {
                breachMonitoringService.setBreachResolved(email, breachId, resolved)
            }.onSuccess {
                loadingFlag.value = false
                getBreachInfo(email, breachId.name, true)
            }.onFailure {
                RfLogger.error("BreachMonitoringByBreachViewModel", it)
                loadingFlag.value = false
                breachResult.value = Resource.error(findBreachOptions(email, breachIdName), it)
            }
        }
    }

    companion object
}
