/*
 * Lets the user settle emergency contacts as one state of the sync confirmation dialog, covering
 * two kinds of decision: invitations, sent to RFlibSync.confirmEmergencyInvitation, and access
 * requests, sent to RFlibSync.confirmEmergencyAccess. The adapter calls onDeclined for invitation
 * choices and onConfirmed for access choices. Each RFlibSync call that returns true updates the
 * matching status field on the item and passes its position to handleItemResult. A false result
 * shows an error toast and leaves the item unchanged. Skipping while items are still undecided
 * asks SyncDelegate for a reset.
 */
package com.evvitia.roboform.sync.confirmationrequest.states;

import android.content.Context;

import com.evvitia.lib_util.Toster;
import com.evvitia.roboform.R;
import com.evvitia.roboform.emergency.data.EmergencyAccessStatus;
import com.evvitia.roboform.emergency.data.EmergencyDataItem;
import com.evvitia.roboform.emergency.data.EmergencyStatus;
import com.evvitia.roboform.sync.RFlibSync;
import com.evvitia.roboform.sync.SyncDelegate;
import com.evvitia.roboform.sync.confirmationrequest.adapters.EmergencyConfirmationAdapter;
import com.evvitia.roboform.sync.confirmationrequest.api.ConfirmationDataProvider;
import com.evvitia.roboform.sync.fragments.ConfirmationFragment;

public class EmergencyConfirmationState extends ConfirmationDialogFragmentState<EmergencyDataItem> implements ConfirmationDialogFragmentState.OnStateSkipListener, EmergencyConfirmationAdapter.OnEmergencyConfirmedListener {

    public EmergencyConfirmationState(Context context, ConfirmationFragment.StateController controller, ConfirmationDataProvider provider) {
        super(context, controller, provider.getEmergencyItems(), R.string.confirmation_emergency_title);
        // The adapter takes this state as its listener, so both onDeclined and onConfirmed are
        // called from it.
        setAdapter(new EmergencyConfirmationAdapter(context, this));
        setSkipListener(this);
    }

    @Override
    public void onSkip() {
        if (!getAdapter().isAllConfirmed()) {
            SyncDelegate.getInstance().requestReset();
        }
    }

    /**
     * Handles invitation choices in both directions: true accepts the invitation, false rejects
     * it.
     */
    @Override
    public void onDeclined(EmergencyDataItem item, int position, boolean accepted) {
        if (accepted) {
            acceptInvitation(item, position);
        } else {
            rejectInvitation(item, position);
        }
    }

    /**
     * Handles access-request choices: true grants access, false rejects it.
     */
    @Override
    public void onConfirmed(EmergencyDataItem item, int position, boolean accepted) {
        if (accepted) {
            grantAccess(item, position);
        } else {
            rejectAccess(item, position);
        }
    }

    private void grantAccess(EmergencyDataItem item, int position) {
        boolean isConfirmed = RFlibSync.confirmEmergencyAccess(item.accountId, true);

        if (isConfirmed) {
            item.setAccessStatus(EmergencyAccessStatus.GRANTED);
            handleItemResult(position);
        } else {
            Toster.showErrorText(getContext(), getContext().getString(R.string.error_access_grant));
        }
    }

    private void rejectAccess(EmergencyDataItem item, int position) {
        boolean isConfirmed = RFlibSync.confirmEmergencyAccess(item.accountId, false);

        // A refused access request sets the access status back to REQUESTED rather than to a
        // separate rejected value. A failed call leaves the status as it was.
        if (isConfirmed) {
            item.setAccessStatus(EmergencyAccessStatus.REQUESTED);
            handleItemResult(position);
        } else {
            Toster.showErrorText(getContext(), getContext().getString(R.string.error_access_reject));
        }
    }

    private void rejectInvitation(EmergencyDataItem item, int position) {
        boolean isConfirmed = RFlibSync.confirmEmergencyInvitation(item.accountId, false);

        if (isConfirmed) {
            item.setStatus(EmergencyStatus.REJECTED);
            handleItemResult(position);
        } else {
            Toster.showErrorText(getContext(), getContext().getString(R.string.error_invitation_reject));
        }
    }

    private void acceptInvitation(EmergencyDataItem item, int position) {
        boolean isConfirmed = RFlibSync.confirmEmergencyInvitation(item.accountId, true);

        if (isConfirmed) {
            item.setStatus(EmergencyStatus.ACCEPTED);
            handleItemResult(position);
        } else {
            Toster.showErrorText(getContext(), getContext().getString(R.string.error_invitation_accept));
        }
    }
}
