package com.evvitia.roboform.tools.emergencyaccess.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.emergencydata.api.EmergencyRepository
import com.evvitia.roboform.emergencydata.data.EmergencyAccessStatus
import com.evvitia.roboform.emergencydata.data.EmergencyDataItem
import com.evvitia.roboform.emergencydata.data.EmergencyStatus
import di.ComponentHolder
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import livedata.LiveEventUtils
import livedata.SingleLiveEvent
import states.ContactInvitation
import states.GrantedData
import states.RequestedData

/**
 * Holds the screen state for one testator entry: the invitation is set from the passed item, and
 * the rest follows the repository's live item.
 */
class EmergencyTestatorViewModel(private val app: Application, private val emergencyDataItem: EmergencyDataItem) : AndroidViewModel(app) {

    private val invitationMutable = MutableLiveData<ContactInvitation>()
    val invitation: LiveData<ContactInvitation> = invitationMutable

    private val invitedEvent = SingleLiveEvent<String>()
    val invitedEventLive: LiveData<String> = invitedEvent

    private val acceptedMutable = MutableLiveData<String>()
    val accepted: LiveData<String> = acceptedMutable

    private val requestedMutable = MutableLiveData<RequestedData>()
    val requested: LiveData<RequestedData> = requestedMutable

    private val grantedMutable = MutableLiveData<GrantedData>()
    val granted: LiveData<GrantedData> = grantedMutable

    private val errorEvent = SingleLiveEvent<Unit>()
    val errorEventLive: LiveData<Unit> = errorEvent

    private val loadErrorEvent = SingleLiveEvent<Unit>()
    val loadErrorEventLive: LiveData<Unit> = loadErrorEvent

    private val messageEvent = SingleLiveEvent<String?>()
    val messageEventLive: LiveData<String?> = messageEvent

    @Inject
    lateinit var repository: EmergencyRepository
    private val statusEvent = SingleLiveEvent<String>()
    val statusEventLive: LiveData<String> = statusEvent

    private var acceptTestatorJob: Job? = null
    private var rejectTestatorJob: Job? = null
    private var requestAccessJob: Job? = null
    private var rejectAccessJob: Job? = null

    /**
     * Kept in a field so the same instance can be passed to removeObserver; a new lambda would not
     * match.
     */
    private val itemObserver = Observer<EmergencyDataItem?> { item -> handleLoadedItem(item) }

    init {
        // Injection must run first, because the lines below use repository.
        ComponentHolder.getAppComponent().inject(this)

        // The invitation is set from the constructor item at once, before the repository delivers
        // anything.
        invitationMutable.value = ContactInvitation(emergencyDataItem.email, emergencyDataItem.note)
        viewModelScope.launch {
            // observeForever has no lifecycle owner, so this observer stays registered until
            // removeObserver is called.
            repository.getTestatorLiveData(emergencyDataItem.accountId).observeForever(itemObserver)
        }
    }

    fun acceptTestatorInvitation() {
        // Taps while the same call is still running are ignored; a finished or failed job lets a
        // new call start.
        if (acceptTestatorJob?.isActive == true) return
        acceptTestatorJob = viewModelScope.launch {
            try {
                repository.acceptContactInvitation(emergencyDataItem)
                LiveEventUtils.trigger(loadErrorEvent)
            } catch (e: SibErrorInfo) {
                showMessage(e.message)
            }
        }
    }

    fun rejectTestatorInvitation() {
        if (rejectTestatorJob?.isActive == true) return
        rejectTestatorJob = viewModelScope.launch {
            try {
                repository.rejectContactInvitation(emergencyDataItem)
            } catch (e: SibErrorInfo) {
                showMessage(e.message)
            }
        }
    }

    fun requestEmergencyAccess() {
        if (requestAccessJob?.isActive == true) return
        requestAccessJob = viewModelScope.launch {
            try {
                repository.requestAccess(emergencyDataItem)
                LiveEventUtils.trigger(loadErrorEvent)
            } catch (e: SibErrorInfo) {
                showMessage(e.message)
            }
        }
    }

    fun rejectEmergencyAccess() {
        if (rejectAccessJob?.isActive == true) return
        rejectAccessJob = viewModelScope.launch {
            try {
                repository.rejectAccess(emergencyDataItem)
                LiveEventUtils.trigger(loadErrorEvent)
            } catch (e: SibErrorInfo) {
                showMessage(e.message)
            }
        }
    }

    private fun handleLoadedItem(item: EmergencyDataItem?) {
        // A null item fires errorEvent instead of updating status.
        item?.let {
            statusEvent.value = item.statusText
            updateStatus(item)
        } ?: LiveEventUtils.trigger(errorEvent)
    }

    /**
     * INVITED and REJECTED both go to invitedEvent. Access status is read only when status is
     * ACCEPTED, and any other value changes nothing.
     */
    fun updateStatus(item: EmergencyDataItem) {
        when (item.status) {
            EmergencyStatus.INVITED, EmergencyStatus.REJECTED -> invitedEvent.value = item.displayName
            EmergencyStatus.ACCEPTED -> {
                when (item.accessStatus) {
                    EmergencyAccessStatus.GRANTED -> grantedMutable.value = GrantedData(item.email, item.displayName)
                    EmergencyAccessStatus.ACCEPTED -> acceptedMutable.value = item.displayName
                    EmergencyAccessStatus.REQUESTED -> requestedMutable.value = RequestedData(item.displayName, item.getRequestInfo(app))
                    else -> {}
                }
            }
        }
    }

    private fun showMessage(message: String?) {
        messageEvent.value = message
    }

    override fun onCleared() {
        super.onCleared()
        viewModelScope.launch {
            repository.getTestatorLiveData(emergencyDataItem.accountId).removeObserver(itemObserver)
        }
    }
}
