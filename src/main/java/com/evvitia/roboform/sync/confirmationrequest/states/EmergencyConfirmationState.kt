/*
 * Handles the emergency step of the confirmation flow, which shows two kinds of pending actions:
 * emergency invitations and emergency access requests. Data comes from
 * dataProvider.fetchEmergencyData through the base class. The EmergencyConfirmationAdapter sends
 * each tap to one of two listener methods, which branch on accept into four response methods. Each
 * response method calls RFlibSync with the item's accountId and a boolean. On success it updates
 * either the invitation status or the access status and calls onItemHandled; on failure it shows
 * an action-specific toast. When the state finishes, a sync is started unless one is already
 * running.
 */
package com.evvitia.roboform.sync.confirmationrequest.states

import adapters.EmergencyConfirmationAdapter
import android.content.Context
import com.evvitia.roboform.emergencydata.data.EmergencyAccessStatus
import com.evvitia.roboform.emergencydata.data.EmergencyDataItem
import com.evvitia.roboform.emergencydata.data.EmergencyStatus
import com.evvitia.roboform.sync.RFlibSync
import com.evvitia.roboform.sync.SyncDelegate
import com.evvitia.roboform.sync.confirmationrequest.api.ConfirmationDataProvider
import com.evvitia.roboform.sync.fragments.ConfirmationFragment
import res.RString
import util.ToastUtils

class EmergencyConfirmationState(
    context: Context,
    stateController: ConfirmationFragment.StateController,
    dataProvider: ConfirmationDataProvider
) : ConfirmationState(context, stateController, { dataProvider.fetchEmergencyData() }, RString.confirmation_emergency_title),
    ConfirmationState.Listener, EmergencyConfirmationAdapter.Listener {

    // The state registers itself as the adapter listener and the base listener, so it receives
    // both the tap callbacks and onStateFinished.
    init {
        setAdapter(EmergencyConfirmationAdapter(context, this))
        setListener(this)
    }

    // The running check stops a second sync from being started on top of one the controller
    // already reports as active.
    override fun onStateFinished() {
        if (!getStateController().isSyncRunning()) {
            SyncDelegate.getInstance().startSync()
        }
    }

    // Access requests change the item's access status, not its invitation status. Both are kept on
    // the same EmergencyDataItem.
    override fun onAccessRequestAction(item: EmergencyDataItem, position: Int, accept: Boolean) {
        if (accept) {
            grantEmergencyAccess(item, position)
        } else {
            rejectEmergencyAccess(item, position)
        }
    }

    override fun onInvitationAction(item: EmergencyDataItem, position: Int, accept: Boolean) {
        if (accept) {
            acceptEmergencyInvitation(item, position)
        } else {
            rejectEmergencyInvitation(item, position)
        }
    }

    fun acceptEmergencyInvitation(item: EmergencyDataItem, position: Int) {
        // Invitations are keyed by accountId, so two items with the same accountId would be
        // answered by the same request.
        if (RFlibSync.respondToEmergencyInvitation(item.accountId, true)) {
            item.setStatus(EmergencyStatus.ACCEPTED)
            onItemHandled(position)
        } else {
            ToastUtils.show(getContext(), getContext().getString(RString.error_invitation_accept))
        }
    }

    fun rejectEmergencyInvitation(item: EmergencyDataItem, position: Int) {
        if (RFlibSync.respondToEmergencyInvitation(item.accountId, false)) {
            item.setStatus(EmergencyStatus.REJECTED)
            onItemHandled(position)
        } else {
            ToastUtils.show(getContext(), getContext().getString(RString.error_invitation_reject))
        }
    }

    fun grantEmergencyAccess(item: EmergencyDataItem, position: Int) {
        // On success the access status is set to GRANTED. The item's invitation status from
        // setStatus is left untouched.
        if (RFlibSync.respondToEmergencyAccessRequest(item.accountId, true)) {
            item.setAccessStatus(EmergencyAccessStatus.GRANTED)
            onItemHandled(position)
        } else {
            ToastUtils.show(getContext(), getContext().getString(RString.error_access_grant))
        }
    }

    fun rejectEmergencyAccess(item: EmergencyDataItem, position: Int) {
        if (RFlibSync.respondToEmergencyAccessRequest(item.accountId, false)) {
            item.setAccessStatus(EmergencyAccessStatus.REJECTED)
            onItemHandled(position)
        } else {
            ToastUtils.show(getContext(), getContext().getString(RString.error_access_reject))
        }
    }
}
