/*
 * Backs an emergency contact screen by running each user action as a coroutine in viewModelScope
 * that calls the repository with the shared dataItem. Revoke, timeout update, contact action and
 * remove fire finishEvent on success, while invite enables saving instead and grant signals
 * nothing. Any SibErrorInfo failure goes through showError into errorMessage. Revoke, grant,
 * contact action and remove ignore a new request while their own job is active, but timeout
 * updates and invites cancel the pending job and start again.
 */
package com.evvitia.roboform.tools.emergencyaccess.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.emergencydata.api.EmergencyRepository
import com.evvitia.roboform.emergencydata.data.EmergencyAccessStatus
import com.evvitia.roboform.emergencydata.data.EmergencyDataItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.AppComponents
import unnamed.LiveEvents
import unnamed.ObservableLiveData

class EmergencyContactViewModel(
    private val application: Application,
    val dataItem: EmergencyDataItem
) : AndroidViewModel(application) {

    /**
     * Each private state has a public alias that points to the same object, so observers see
     * exactly the values set here.
     */
    private val nameState = ObservableLiveData<String>()
    val nameStateLive = nameState

    private val emailState = ObservableLiveData<String>()
    val emailStateLive = emailState

    private val phoneState = ObservableLiveData<String>()
    val phoneStateLive = phoneState

    private val relationState = ObservableLiveData<unnamed.RequestedViewStateInfo>()
    val relationStateLive = relationState

    private val addressState = ObservableLiveData<String>()
    val addressStateLive = addressState

    private val finishEvent = ObservableLiveData<Unit>()
    val finishEventLive = finishEvent

    private val saveEnabled = ObservableLiveData<Boolean>()
    val saveEnabledLive = saveEnabled

    private val errorMessage = ObservableLiveData<String>()
    val errorMessageLive = errorMessage

    private val progressState = ObservableLiveData<Boolean>()
    val progressStateLive = progressState

    /**
     * Assigned in init from the app-wide provider, so it is set before any method can use it.
     */
    private lateinit var repository: EmergencyRepository

    /**
     * There is one job handle per action. revokeJob and revokeAccessState are separate, so
     * revokeEmergencyAccess and onContactAction do not block each other.
     */
    private var saveJob: Job? = null
    private var revokeJob: Job? = null
    private var revokeAccessState: Job? = null
    private var loadJob: Job? = null
    private var deleteJob: Job? = null
    private var inviteJob: Job? = null
    private var grantAccessJob: Job? = null

    init {
        repository = AppComponents.get().emergencyRepositoryProvider.get() as EmergencyRepository
    }

    fun getRepository(): EmergencyRepository {
        return repository
    }

    fun revokeEmergencyAccess() {
        // Ignore repeated requests while the previous revoke is still running.
        if (revokeJob?.isActive == true) return

        revokeJob = viewModelScope.launch {
            try {
                repository.revokeAccess(dataItem)
                LiveEvents.call(finishEvent)
            } catch (evvitiaError: SibErrorInfo) {
                showError(evvitiaError.message)
            }
        }
    }

    /**
     * The timeout is written into dataItem before the call, so the item keeps the new value even
     * when the repository throws.
     */
    suspend fun updateContact(timeoutSeconds: Int) {
        dataItem.timeoutSeconds = timeoutSeconds
        try {
            repository.updateContact(dataItem)
            LiveEvents.call(finishEvent)
        } catch (evvitiaError: SibErrorInfo) {
            showError(evvitiaError.message)
        }
    }

    fun showError(message: String?) {
        errorMessage.setValue(message)
    }

    /** The contact's new access timeout (the timeout spinner); a newer choice replaces a pending one. */
    fun updateTimeout(timeoutSeconds: Int) {
        // If the user picks 60 and then quickly 120, a still-suspended 60 request is cancelled and
        // dataItem ends with 120.
        loadJob?.cancel()
        loadJob = viewModelScope.launch { updateContact(timeoutSeconds) }
    }

    /** Sends the invitation again (a contact who rejected it). */
    fun inviteEmergencyContact() {
        inviteJob?.cancel()
        inviteJob = viewModelScope.launch {
            // Progress is set inside the coroutine, and the finally block clears it after success,
            // failure or cancellation.
            progressState.setValue(true)
            try {
                repository.inviteContacts(listOf(dataItem), true)
                saveEnabled.setValue(true)
            } catch (evvitiaError: SibErrorInfo) {
                showError(evvitiaError.message)
            } finally {
                progressState.setValue(false)
            }
        }
    }

    /** Grants the access the contact requested. */
    fun grantEmergencyAccess() {
        // On success nothing is emitted, so the screen stays open; only failures are reported.
        if (grantAccessJob?.isActive == true) return
        grantAccessJob = viewModelScope.launch {
            try {
                repository.grantAccess(dataItem)
            } catch (evvitiaError: SibErrorInfo) {
                showError(evvitiaError.message)
            }
        }
    }

    /**
     * The contact's access action: granted access is revoked, a pending request is denied; the
     * screen closes once it is done.
     */
    fun onContactAction() {
        if (revokeAccessState?.isActive == true) return
        revokeAccessState = viewModelScope.launch {
            try {
                // The status is read when the coroutine runs, not when the action was requested.
                if (dataItem.getAccessStatus() == EmergencyAccessStatus.REQUESTED) {
                    repository.rejectAccess(dataItem)
                } else {
                    repository.revokeAccess(dataItem)
                }
                LiveEvents.call(finishEvent)
            } catch (evvitiaError: SibErrorInfo) {
                showError(evvitiaError.message)
            }
        }
    }

    /** Removes the contact (after the remove dialog); the screen closes once it is gone. */
    fun onRemoveContact() {
        if (deleteJob?.isActive == true) return
        // Progress is shown only after the active-job check, so repeated taps do not raise it
        // again. The finally block clears it however the removal ends.
        progressState.setValue(true)
        deleteJob = viewModelScope.launch {
            try {
                repository.revokeContact(dataItem)
                LiveEvents.call(finishEvent)
            } catch (evvitiaError: SibErrorInfo) {
                showError(evvitiaError.message)
            } finally {
                progressState.setValue(false)
            }
        }
    }
}
