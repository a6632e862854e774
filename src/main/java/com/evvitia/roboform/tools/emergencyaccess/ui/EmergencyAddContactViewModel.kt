package com.evvitia.roboform.tools.emergencyaccess.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.model.Status
import com.evvitia.roboform.emergencydata.api.EmergencyRepository
import com.evvitia.roboform.emergencydata.api.InviteContactsException
import com.evvitia.roboform.emergencydata.data.EmergencyDataItem
import utils.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import di.ComponentHolder
import livedata.LiveEventUtils
import livedata.SingleLiveEvent
import res.RString

class EmergencyAddContactViewModel(val app: Application) : AndroidViewModel(app) {

    companion object {}

    init {
        // Field injection of the repository
        ComponentHolder.getComponent().inject(this)
    }

    lateinit var repository: EmergencyRepository
    private var inviteJob: Job? = null
    private var nonRoboFormRecipient = false

    private val accountNotFoundEvent = SingleLiveEvent<String>()
    val accountNotFound: LiveData<String>
        get() = accountNotFoundEvent

    private val nonRoboFormPromptEvent = SingleLiveEvent<String>()
    val nonRoboFormPrompt: LiveData<String>
        get() = nonRoboFormPromptEvent

    private val inviteSucceededEvent = SingleLiveEvent<Unit>()
    val inviteSucceeded: LiveData<Unit>
        get() = inviteSucceededEvent

    private val inviteInProgressEvent = SingleLiveEvent<Boolean>()
    val inviteInProgress: LiveData<Boolean>
        get() = inviteInProgressEvent

    fun inviteContact(email: String, timeoutSeconds: Int) {
        inviteEmergencyContacts(listOf(EmergencyDataItem().apply {
            this.accountId = email
            this.timeoutSeconds = timeoutSeconds
        }))
    }

    fun inviteEmergencyContacts(data: List<EmergencyDataItem>) {
        inviteInProgressEvent.value = true
        // Cancelling the earlier invite stops it before its own progress reset, so only the latest
        // invite clears the in-progress flag.
        inviteJob?.cancel()
        // Runs on the main dispatcher because the events below are set through value, which
        // requires the main thread.
        inviteJob = CoroutineScope(Dispatchers.Main).launch {
            val response = repository.inviteContacts(data, nonRoboFormRecipient)
            when (response.status) {
                Status.SUCCESS -> {
                    ToastUtils.showToast(app, RString.cm_EmergencyAccess_AddContact_Success_Prompt)
                    LiveEventUtils.call(inviteSucceededEvent)
                }
                Status.ERROR -> {
                    val error = response.error
                    when {
                        // This message-text match must come before the general
                        // InviteContactsException branch, which would otherwise catch it first.
                        error is InviteContactsException &&
                                error.errorInfo.message.contains("The specified recipient does not have a RoboForm 8 (or later) account") -> {
                            // The flag stays set until clearNonRoboFormRecipient, so the next
                            // invite is sent as a non-RoboForm recipient.
                            nonRoboFormRecipient = true
                            // The prompt names only the first contact in the list.
                            nonRoboFormPromptEvent.value = "${app.getString(RString.cm_EmergencyAccess_AddContact_Prompt)}\n${data[0].email}\n\n${app.getString(RString.cm_EmergencyAccess_AddNonExistingAccountAsContact_Prompt)}"
                        }
                        error is InviteContactsException -> {
                            if (error.errorInfo.errorType == SibErrorInfo.SibErrorType.NOT_FOUND) {
                                accountNotFoundEvent.value = data.first().accountId
                            } else {
                                ToastUtils.showErrorToast(app, error.errorInfo.message)
                            }
                        }
                        else -> ToastUtils.showErrorToast(app, error?.message)
                    }
                }
                else -> {}
            }
            // Reached after every status, including the empty else branch, so progress is always
            // cleared when the job completes.
            inviteInProgressEvent.value = false
        }
    }

    /**
     * Makes later invites go out as regular RoboForm recipients again.
     */
    fun clearNonRoboFormRecipient() {
        nonRoboFormRecipient = false
    }
}
