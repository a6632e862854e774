/*
 * Handles the company invitation step of the confirmation flow. The base ConfirmationState
 * receives a lambda that loads the rows through dataProvider.fetchCompanyData, along with the
 * company title. The CompanyConfirmationAdapter reports each accept or reject tap to
 * onInvitationAction. The response is sent through RFlibSync; on success the invitation's status
 * is set locally and its position goes to onItemHandled, and on failure a toast is shown.
 */
package com.evvitia.roboform.sync.confirmationrequest.states

import adapters.CompanyConfirmationAdapter
import android.content.Context
import com.evvitia.roboform.sync.RFlibSync
import com.evvitia.roboform.sync.confirmationrequest.api.ConfirmationDataProvider
import com.evvitia.roboform.sync.confirmationrequest.data.CompanyStatus
import com.evvitia.roboform.sync.fragments.ConfirmationFragment
import models.CompanyInvitation
import res.RString
import util.ToastUtils

/**
 * The fetch is passed as a lambda, so the base class decides when fetchCompanyData runs.
 */
class CompanyConfirmationState(
    context: Context,
    stateController: ConfirmationFragment.StateController,
    dataProvider: ConfirmationDataProvider
) : ConfirmationState(context, stateController, { dataProvider.fetchCompanyData() }, RString.confirmation_company_title),
    ConfirmationState.Listener, CompanyConfirmationAdapter.Listener {

    // The state listens to its own adapter and to the base class, so row taps and the finish
    // callback both come back here.
    init {
        setAdapter(CompanyConfirmationAdapter(context, this))
        setListener(this)
    }

    override fun onStateFinished() {}


    // Unlike the other listeners, this one takes accept before position.
    override fun onInvitationAction(item: CompanyInvitation, accept: Boolean, position: Int) {
        if (accept) {
            acceptInvitation(item, position)
        } else {
            rejectInvitation(item, position)
        }
    }



    fun acceptInvitation(invitation: CompanyInvitation, position: Int) {
        // The status change and onItemHandled run only when the library call returns true, so a
        // failed call leaves the invitation's status unchanged.
        if (RFlibSync.respondToCompanyInvitation(invitation.id, true)) {
            invitation.setStatus(CompanyStatus.ACCEPTED)
            onItemHandled(position)
        } else {
            ToastUtils.show(getContext(), getContext().getString(RString.error_invitation_accept))
        }
    }

    fun rejectInvitation(invitation: CompanyInvitation, position: Int) {
        if (RFlibSync.respondToCompanyInvitation(invitation.id, false)) {
            invitation.setStatus(CompanyStatus.REJECTED)
            onItemHandled(position)
        } else {
            ToastUtils.show(getContext(), getContext().getString(RString.error_invitation_reject))
        }
    }
}
