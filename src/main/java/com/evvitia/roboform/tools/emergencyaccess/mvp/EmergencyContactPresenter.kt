/*
 * Presents one emergency contact. restoreState shows it on a fresh start and subscribes to
 * repository updates for its accountId, turning each item into a progress state and one status
 * call on the view. Each public action starts one repository call, kept with addSubscription and
 * reported as success or an error message. All of them share the same dataItem, which saveContact
 * can change in place.
 */
package com.evvitia.roboform.tools.emergencyaccess.mvp

import android.os.Bundle
import com.evvitia.lib_util.Tracer
import com.evvitia.roboform.base.BasePresenter
import com.evvitia.roboform.dagger.ComponentHolder
import com.evvitia.roboform.emergency.api.EmergencyRepository
import com.evvitia.roboform.emergency.api.InviteContactsException
import com.evvitia.roboform.emergency.data.EmergencyAccessStatus
import com.evvitia.roboform.emergency.data.EmergencyDataItem
import com.evvitia.roboform.emergency.data.EmergencyStatus
import com.evvitia.roboform.util.rx.background
import com.evvitia.roboform.util.rx.observeMain
import javax.inject.Inject

class EmergencyContactPresenter(private val dataItem: EmergencyDataItem) : BasePresenter<EmergencyContactView>() {
    @Inject
    lateinit var repository: EmergencyRepository

    init {
        ComponentHolder.getContextComponents(context).inject(this)
    }

    private fun updateContact(timeout: Int, note: String) {
        // The new values are written into dataItem first, so the repository receives the updated
        // item.
        dataItem.timeoutSeconds = timeout
        dataItem.note = note
        // hideLoading runs on completion or failure; success shows nothing else.
        addSubscription(repository.updateContact(dataItem).background().doAfterTerminate { view?.hideLoading() }.subscribe({
        }, { error ->
            showError(error.message)
        }))
    }

    private fun showError(error: String?) {
        view?.showError(error)
    }

    fun resendInvitation() {
        addSubscription(repository.grantAccess(dataItem).observeMain().subscribe({
            view?.showSuccess()
        }, { error ->
            showError(error.message)
        }))
    }

    fun invite() {
        addSubscription(repository.inviteContact(dataItem, false).observeMain().subscribe({
            view?.showSuccess()
        }, { error ->
            if (error is InviteContactsException && !error.isEmpty) {
                showError(error.errors.values.firstOrNull()?.message)
            } else {
                showError(error.message)
            }
        }))
    }

    fun resendInvite() {
        addSubscription(repository.revokeAccess(dataItem).observeMain().subscribe({
            view?.showSuccess()
        }, { error ->
            showError(error.message)
        }))
    }

    fun requestAccess() {
        showProgress(true)
        addSubscription(repository.revokeContacts(dataItem).observeMain().subscribe({
            view?.showSuccess()
            view?.hideLoading()
        }, { error ->
            showError(error.message)
            view?.hideLoading()
        }))
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            // Only a fresh start (null bundle) pushes the contact; the subscription below runs
            // either way.
            view?.showContact(dataItem)
        }

        val accountId = dataItem.accountId
        addSubscription(repository.getContactObservable(accountId).observeMain().subscribe { item ->
            Tracer.logDebug(logTag, "on next $item")
            // A null emission only ends loading; otherwise inProgress drives the progress
            // indicator and showStatus picks one view call.
            if (item == null) {
                view?.hideLoading()
            } else {
                showProgress(item.inProgress)
                showStatus(item)
            }
        })
    }

    override fun saveState(outState: Bundle) {
    }

    override fun getLogTag() = "emergency_contact_presenter"

    // Only sends an update when the timeout or the note changed
    fun saveContact(timeout: Int, note: String) {
        // Example: with stored timeout 30, a call with 60 and the same note sends an update; 30
        // with the same note only hides loading.
        if (dataItem.timeoutSeconds != timeout || dataItem.note != note) {
            updateContact(timeout, note)
        } else {
            view?.hideLoading()
        }
    }

    private fun showStatus(item: EmergencyDataItem) {
        // The contact status wins: INVITED or REJECTED return here, so an INVITED item with
        // REQUESTED access shows only invited; otherwise access status is checked, then
        // showUnknownStatus.
        when (item.emergencyStatus) {
            EmergencyStatus.INVITED -> {
                view?.showInvited()
                return
            }
            EmergencyStatus.REJECTED -> {
                view?.showRejected()
                return
            }
            else -> {
            }
        }

        when (item.accessStatus) {
            EmergencyAccessStatus.NO_ACCESS -> {
                view?.showNoAccess()
                return
            }
            EmergencyAccessStatus.REQUESTED -> {
                view?.showRequested()
                return
            }
            else -> {
            }
        }
        view?.showUnknownStatus()
    }

    companion object
}
