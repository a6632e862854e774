/*
 * Handles the shared item step of the confirmation flow. The base class loads rows through
 * dataProvider.fetchAllSharedData. Accept and decline requests go to a SharedItemHandler instead
 * of RFlibSync. On success the item's accepted flag is set and its position goes to onItemHandled.
 * On failure a toast shows an error message formatted with the item's name.
 */
package com.evvitia.roboform.sync.confirmationrequest.states

import adapters.SharedConfirmationAdapter
import android.content.Context
import com.evvitia.roboform.sync.confirmationrequest.api.ConfirmationDataProvider
import com.evvitia.roboform.sync.fragments.ConfirmationFragment
import res.RString
import shared.SharedItem
import sharing.SharedItemHandler
import util.ToastUtils

class SharedConfirmationState(
    context: Context,
    stateController: ConfirmationFragment.StateController,
    dataProvider: ConfirmationDataProvider
) : ConfirmationState(context, stateController, { dataProvider.fetchAllSharedData() }, RString.confirmation_shared_title),
    ConfirmationState.Listener, SharedConfirmationAdapter.Listener {

    // One handler is created for each state instance. It performs both accept and decline, and its
    // boolean result decides whether the item is marked.
    val shareValidator = SharedItemHandler()

    init {
        setAdapter(SharedConfirmationAdapter(context, this))
        setListener(this)
    }

    override fun onStateFinished() {}

    // Unlike the company listener, this callback takes position before accept.
    override fun onSharedItemAction(item: SharedItem, position: Int, accept: Boolean) {
        if (accept) {
            acceptShared(item, position)
        } else {
            declineShared(item, position)
        }
    }

    fun acceptShared(item: SharedItem, position: Int) {
        // setAccepted(true) runs only when the handler returns true, so a failed accept leaves the
        // item's flag unchanged.
        if (shareValidator.accept(item)) {
            item.setAccepted(true)
            onItemHandled(position)
        } else {
            ToastUtils.show(getContext(), getContext().getString(RString.error_accept_shared, item.name))
        }
    }

    fun declineShared(item: SharedItem, position: Int) {
        // A decline marks the item with setAccepted(false), the same flag that an accept sets, so
        // the flag alone does not show whether a response was sent.
        if (shareValidator.decline(item)) {
            item.setAccepted(false)
            onItemHandled(position)
        } else {
            ToastUtils.show(getContext(), getContext().getString(RString.error_decline_shared, item.name))
        }
    }
}
