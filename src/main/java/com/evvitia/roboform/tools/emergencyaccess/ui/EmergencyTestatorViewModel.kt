/*
 * Backs a screen for one emergency-contact item. It shows the item's email and note at once, then
 * follows the repository's live copy of the item and turns each update into a status string and
 * one view state. User actions each run as a coroutine in viewModelScope and report SibErrorInfo
 * failures through the message event. The observer is attached with observeForever in init and
 * detached in onCleared, so both must use the same LiveData and observer instances.
 */
package com.evvitia.roboform.tools.emergencyaccess.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.model.Resource
import com.evvitia.roboform.emergencydata.api.EmergencyRepository
import com.evvitia.roboform.emergencydata.data.EmergencyAccessStatus
import com.evvitia.roboform.emergencydata.data.EmergencyDataItem
import com.evvitia.roboform.emergencydata.data.EmergencyStatus
import com.evvitia.roboform.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.AppComponentHolder
import unnamed.GrantedData
import unnamed.InitData
import unnamed.RequestedViewStateInfo
import unnamed.SingleLiveEvent

/**
 * The item passed in is fixed for the ViewModel's life. Every action sends this constructor copy,
 * not the latest one delivered by the observer.
 */
class EmergencyTestatorViewModel(private val app: Application, private val emergencyDataItem: EmergencyDataItem) : AndroidViewModel(app) {

    private val invitationMutable = MutableLiveData<InitData>()
    val invitation: LiveData<InitData> = invitationMutable

    private val invitedEvent = SingleLiveEvent<String>()
    val invitedEventLive: LiveData<String> = invitedEvent

    /**
     * MutableLiveData keeps its last value and replays it to new observers, so the accepted,
     * requested and granted states survive a view being recreated.
     */
    private val acceptedMutable = MutableLiveData<String>()
    val accepted: LiveData<String> = acceptedMutable

    private val requestedMutable = MutableLiveData<RequestedViewStateInfo>()
    val requested: LiveData<RequestedViewStateInfo> = requestedMutable

    private val grantedMutable = MutableLiveData<GrantedData>()
    val granted: LiveData<GrantedData> = grantedMutable

    private val errorEvent = SingleLiveEvent<Unit>()
    val errorEventLive: LiveData<Unit> = errorEvent

    private val loadErrorEvent = SingleLiveEvent<Unit>()
    val loadErrorEventLive: LiveData<Unit> = loadErrorEvent

    private val messageEvent = SingleLiveEvent<String?>()
    val messageEventLive: LiveData<String?> = messageEvent

    /**
     * Property initializers run before init, so the observation started in init uses this default
     * repository. Assigning another one later changes only the actions.
     */
    var repository: EmergencyRepository = AppComponentHolder.get(app).emergencyRepositoryProvider.get()
    private val statusEvent = SingleLiveEvent<String>()
    val statusEventLive: LiveData<String> = statusEvent

    /**
     * There is one Job per action. Each action method returns early while its previous job is
     * still active, which drops repeated taps. A new job can start once the old one completes or
     * fails.
     */
    private var acceptTestatorJob: Job? = null
    private var rejectTestatorJob: Job? = null
    private var requestAccessJob: Job? = null
    private var rejectAccessJob: Job? = null

    /**
     * Only res.data is read and the Resource's other fields are ignored, so any emission with null
     * data fires errorEvent.
     */
    private val itemObserver = Observer<Resource<EmergencyDataItem?>> { res -> handleLoadedItem(res.data) }

    /** The repository's live item, kept so that onCleared removes the observer from the same one. */
    private var itemLiveData: LiveData<Resource<EmergencyDataItem?>>? = null

    init {
        invitationMutable.value = InitData(emergencyDataItem.email, emergencyDataItem.note)
        // itemLiveData stays null until this coroutine runs and assigns it.
        viewModelScope.launch {
            itemLiveData = repository.getTestatorLiveData(emergencyDataItem.accountId).also { it.observeForever(itemObserver) }
        }
    }

    fun acceptTestatorInvitation() {
        if (acceptTestatorJob?.isActive == true) return
        acceptTestatorJob = viewModelScope.launch {
            try {
                repository.acceptContactInvitation(emergencyDataItem)
                loadErrorEvent.call()
            } catch (e: SibErrorInfo) {
                // e.message may be null, which is why messageEvent carries String?.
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
                loadErrorEvent.call()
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
                loadErrorEvent.call()
            } catch (e: SibErrorInfo) {
                showMessage(e.message)
            }
        }
    }

    /**
     * A non-null item first posts its status string and then one view state. A null item posts
     * only errorEvent.
     */
    private fun handleLoadedItem(item: EmergencyDataItem?) {
        item?.let {
            statusEvent.value = app.getString(statusTextOf(item))
            updateStatus(item)
        } ?: errorEvent.call()
    }

    fun updateStatus(item: EmergencyDataItem) {
        // Worked case: status ACCEPTED with access REQUESTED posts the display name and the
        // remaining-time text to requested. INVITED and REJECTED both post to invitedEvent. An
        // accepted item whose access status is not listed changes nothing.
        when (item.getStatus()) {
            EmergencyStatus.INVITED, EmergencyStatus.REJECTED -> invitedEvent.value = item.displayName
            EmergencyStatus.ACCEPTED -> {
                when (item.getAccessStatus()) {
                    EmergencyAccessStatus.GRANTED -> grantedMutable.value = GrantedData(item.email, item.displayName)
                    EmergencyAccessStatus.ACCEPTED -> acceptedMutable.value = item.displayName
                    EmergencyAccessStatus.REQUESTED -> requestedMutable.value = RequestedViewStateInfo(item.displayName, item.getRemainingTimeText(app))
                    else -> {}
                }
            }
        }
    }

    /** The status line: the invitation's state, or once accepted the access's. */
    private fun statusTextOf(item: EmergencyDataItem): Int = when (item.getStatus()) {
        EmergencyStatus.INVITED -> R.string.emergency_status_invited
        EmergencyStatus.REJECTED -> R.string.emergency_status_rejected
        else -> when (item.getAccessStatus()) {
            EmergencyAccessStatus.REQUESTED -> R.string.emergency_access_status_requested
            EmergencyAccessStatus.GRANTED -> R.string.emergency_access_status_granted
            else -> R.string.emergency_access_status_no_access
        }
    }

    private fun showMessage(message: String?) {
        messageEvent.value = message
    }

    override fun onCleared() {
        super.onCleared()
        // The safe call covers the case where the init coroutine never assigned itemLiveData.
        itemLiveData?.removeObserver(itemObserver)
    }
}
