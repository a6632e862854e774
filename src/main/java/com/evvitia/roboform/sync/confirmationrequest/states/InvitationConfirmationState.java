package com.evvitia.roboform.sync.confirmationrequest.states;

import android.content.Context;

import com.evvitia.roboform.emergencydata.data.EmergencyAccessStatus;
import com.evvitia.roboform.emergencydata.data.EmergencyDataItem;
import com.evvitia.roboform.emergencydata.data.EmergencyStatus;
import com.evvitia.roboform.sync.RFlibSync;
import com.evvitia.roboform.sync.SyncDelegate;
import com.evvitia.roboform.sync.confirmationrequest.api.ConfirmationDataProvider;
import com.evvitia.roboform.sync.confirmationrequest.data.CompanyConfirmationDataItem;
import com.evvitia.roboform.sync.confirmationrequest.data.CompanyStatus;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import unnamed.ConfirmationActionListener;
import unnamed.ConfirmationState;
import unnamed.ConfirmationStateController;
import unnamed.ResettableState;
import unnamed.StringResourceIds2;
import unnamed.ToastHelper;

/**
 * A confirmation step for emergency or company invitations, fixed once by type.
 */
public final class InvitationConfirmationState extends ConfirmationState implements ResettableState {
    public final int type;

    // type 1 handles emergency invitations, any other value company invitations
    public InvitationConfirmationState(ProtectedFragmentsActivity activity, ConfirmationStateController stateController, ConfirmationDataProvider dataProvider, int type) {
        // A type of 1 selects the emergency data source and title. Any other value selects the
        // company source with the app name as title. The action listener then receives 1 or 0 to
        // match.
        super(activity, stateController,
                type == 1
                        ? continuation -> dataProvider.getEmergencyData(continuation)
                        : continuation -> dataProvider.getCompanyData(continuation),
                type == 1 ? StringResourceIds2.confirmation_emergency_title : StringResourceIds2.app_name);
        this.type = type;
        this.actionHandler = new ConfirmationActionListener(activity, this, type == 1 ? 1 : 0);
        this.listener = this;
    }

    /**
     * The company answer goes through RFlibSync.confirmationCompany. On success the contact's status becomes 1 when
     * accepted or 2 when declined, and the item at position is completed. On failure the contact
     * is left unchanged and a toast is shown.
     */
    public void respondToInvitation(CompanyConfirmationDataItem contact, boolean accept, int position) {
        // The company's id is what the data provider's parser fills in (companyId).
        String str = contact.companyId;
        Context context = this.context;
        if (accept) {
            if (RFlibSync.INSTANCE.confirmationCompany(str, true)) {
                CompanyStatus status = CompanyStatus.INVITED;
                contact.status = 1;
                complete(position);
                return;
            }
            ToastHelper.showError(context, context.getString(StringResourceIds2.error_invitation_accept));
        } else if (RFlibSync.INSTANCE.confirmationCompany(str, false)) {
            CompanyStatus status = CompanyStatus.INVITED;
            contact.status = 2;
            complete(position);
        } else {
            ToastHelper.showError(context, context.getString(StringResourceIds2.error_invitation_reject));
        }
    }

    /**
     * The emergency access answer goes through RFlibSync.confirmationEmergencyAccess. On success the access status becomes 2
     * when granted or 3 when refused, and the item is completed. On failure nothing changes and an
     * error toast is shown.
     */
    public void respondToEmergencyAccess(EmergencyDataItem contact, int position, boolean accept) {
        String str = contact.accountId;
        Context context = this.context;
        if (accept) {
            if (RFlibSync.INSTANCE.confirmationEmergencyAccess(str, true)) {
                EmergencyAccessStatus status = EmergencyAccessStatus.ACCEPTED;
                contact.accessStatus = 2;
                complete(position);
                return;
            }
            ToastHelper.showError(context, context.getString(StringResourceIds2.error_access_grant));
        } else if (RFlibSync.INSTANCE.confirmationEmergencyAccess(str, false)) {
            EmergencyAccessStatus status = EmergencyAccessStatus.ACCEPTED;
            contact.accessStatus = 3;
            complete(position);
        } else {
            ToastHelper.showError(context, context.getString(StringResourceIds2.error_access_reject));
        }
    }

    /**
     * The emergency invitation answer goes through RFlibSync.confirmationEmergencyInvitation. On success the status becomes 1
     * when accepted or 2 when declined. On failure only a toast is shown.
     */
    public void respondToEmergencyInvitation(EmergencyDataItem contact, int position, boolean accept) {
        String str = contact.accountId;
        Context context = this.context;
        if (accept) {
            if (RFlibSync.INSTANCE.confirmationEmergencyInvitation(str, true)) {
                EmergencyStatus status = EmergencyStatus.INVITED;
                contact.status = 1;
                complete(position);
                return;
            }
            ToastHelper.showError(context, context.getString(StringResourceIds2.error_invitation_accept));
        } else if (RFlibSync.INSTANCE.confirmationEmergencyInvitation(str, false)) {
            EmergencyStatus status = EmergencyStatus.INVITED;
            contact.status = 2;
            complete(position);
        } else {
            ToastHelper.showError(context, context.getString(StringResourceIds2.error_invitation_reject));
        }
    }

    private final void noOp() {
    }

    @Override
    public final void resetSyncState() {
        // The company state (type 0) never touches sync. Any other type resets sync to initial,
        // but only while its own data is not done.
        if (this.type == 0) {
            return;
        }
        if (!getStateData().isDone()) {
            SyncDelegate instance = SyncDelegate.getInstance();
            instance.resetForReanalyze();
        }
    }
}
