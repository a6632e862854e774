/*
 * Sends emergency-access invites one contact at a time and reports the outcome to the add-contact
 * view. inviteContact wraps the email, timeout and note into one item and hands it to sendInvites.
 * sendInvites calls the repository on an Rx chain observed on the main thread and kept among the
 * presenter's subscriptions. A recipient-without-account failure sets a flag that goes with every
 * later invite until resetRecipientFlag clears it.
 */
package com.evvitia.roboform.tools.emergencyaccess.mvp

import android.os.Bundle
import com.evvitia.lib_util.Toster
import com.evvitia.roboform.R
import com.evvitia.roboform.base.BasePresenter
import com.evvitia.roboform.dagger.ComponentHolder
import com.evvitia.roboform.emergency.api.EmergencyRepository
import com.evvitia.roboform.emergency.api.InviteContactsException
import com.evvitia.roboform.emergency.data.EmergencyDataItem
import com.evvitia.roboform.util.rx.observeMain
import javax.inject.Inject

class EmergencyAddContactPresenter : BasePresenter<EmergencyAddContactView>() {
    @Inject
    lateinit var repository: EmergencyRepository

    /**
     * Passed with every invite call and set only by the recipient error below, so the next invite
     * goes out with it. saveState stores nothing, so a recreated presenter starts with false.
     */
    private var recipientWithoutAccount = false

    override val logTag: String
        get() = "emergency_add_contact_presenter"

    /**
     * Injection has to happen here, before any invite, because sendInvites reads the lateinit
     * repository.
     */
    override fun restoreState(savedInstanceState: Bundle?) {
        ComponentHolder.getContextComponents(context).inject(this)
    }

    override fun saveState(outState: Bundle) {

    }

    fun resetRecipientFlag() {
        recipientWithoutAccount = false
    }

    fun inviteContact(email: String, timeoutSeconds: Int, note: String) {
        val item = EmergencyDataItem().apply {
            accountId = email
            this.timeoutSeconds = timeoutSeconds
            this.note = note
        }
        sendInvites(listOf(item))
    }

    private fun sendInvites(items: List<EmergencyDataItem>) {
        // doAfterTerminate below hides this again after both success and failure.
        showProgress(true)
        addSubscription(
            repository.inviteContacts(items, recipientWithoutAccount)
                .observeMain()
                .doAfterTerminate { showProgress(false) }
                .subscribe({
                    Toster.showShort(context, R.string.completed)
                    view?.showInviteSent()
                }) {
                    // Only an InviteContactsException whose first error contains this message
                    // counts as a recipient error. Any other exception falls through to the
                    // generic branches.
                    val recipientError = it is InviteContactsException &&
                        it.firstError().errorMessage.contains(
                            "The specified recipient does not have a RoboForm 8 (or later) account"
                        )
                    if (recipientError) {
                        // The next invite is sent with the flag set
                        recipientWithoutAccount = true
                        val error = (it as InviteContactsException).firstError().errorMessage
                        view?.showRecipientError(error)
                    } else if (it is InviteContactsException) {
                        Toster.showError(context, it.firstError().errorMessage)
                    } else {
                        Toster.showError(context, it.message)
                    }
                }
        )
    }

    companion object {

    }
}
