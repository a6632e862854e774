/*
 * Sends emergency-contact invitations through the repository on a main-thread coroutine and
 * reports each outcome to the screen through one-shot events: progress on and off, success,
 * account not found, or a prompt to invite someone without an account. A failure whose message
 * says the recipient has no account sets a flag, and later invites go out as non-account
 * recipients until clearNonRoboFormRecipient resets it. Starting a new invite cancels any earlier
 * invite job still held.
 */
package com.evvitia.roboform.tools.emergencyaccess.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.R
import com.evvitia.roboform.emergencydata.api.EmergencyRepository
import com.evvitia.roboform.emergencydata.api.InviteContactsException
import com.evvitia.roboform.emergencydata.data.EmergencyDataItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.AppComponentHolder
import unnamed.SingleLiveEvent
import unnamed.ToastHelper

class EmergencyAddContactViewModel(val app: Application) : AndroidViewModel(app) {

    companion object {}

    /**
     * Public and mutable, so a different EmergencyRepository can be assigned after construction.
     */
    var repository: EmergencyRepository = AppComponentHolder.get(app).emergencyRepositoryProvider.get()
    private var inviteJob: Job? = null
    /**
     * Passed as the second argument of every inviteContacts call; only the no-account message
     * branch sets it and only clearNonRoboFormRecipient clears it.
     */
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
        // Set before launching, so the screen shows progress at once rather than when the
        // coroutine starts.
        inviteInProgressEvent.value = true
        inviteJob?.cancel()
        // The job runs in its own Main-dispatcher scope, so all event values are set on the main
        // thread.
        inviteJob = CoroutineScope(Dispatchers.Main).launch {
            try {
                repository.inviteContacts(data, nonRoboFormRecipient)
                ToastHelper.showShortRes(app, R.string.cm_EmergencyAccess_AddContact_Success_Prompt)
                inviteSucceededEvent.call()
            } catch (error: InviteContactsException) {
                // The first contact's error decides (the screen invites one contact at a time).
                val errorInfo = error.contactErrors.values.firstOrNull() as SibErrorInfo?
                when {
                    // This message-text match must come before the general error branches, which
                    // would otherwise catch it first.
                    errorInfo?.message?.contains("The specified recipient does not have a RoboForm 8 (or later) account") == true -> {
                        // The flag stays set until clearNonRoboFormRecipient, so the next
                        // invite is sent as a recipient without the app.
                        nonRoboFormRecipient = true
                        // The prompt joins the add-contact text, the first item's account id and
                        // the non-account text with line breaks.
                        nonRoboFormPromptEvent.value = "${app.getString(R.string.cm_EmergencyAccess_AddContact_Prompt)}\n${data[0].accountId}\n\n${app.getString(R.string.cm_EmergencyAccess_AddNonExistingAccountAsContact_Prompt)}"
                    }
                    errorInfo?.getSibErrorType() == SibErrorInfo.SibErrorType.NOT_FOUND -> {
                        // Reports the first item's account id as the one that was not found.
                        accountNotFoundEvent.value = data.first().accountId
                    }
                    else -> ToastHelper.showError(app, errorInfo?.message ?: error.message ?: "")
                }
            } catch (error: SibErrorInfo) {
                // Errors thrown directly as SibErrorInfo show their message, or empty text when it
                // is null.
                ToastHelper.showError(app, error.message ?: "")
            }
            // Reached after every outcome, so progress is always cleared when the job completes.
            inviteInProgressEvent.value = false
        }
    }

    fun clearNonRoboFormRecipient() {
        nonRoboFormRecipient = false
    }
}
