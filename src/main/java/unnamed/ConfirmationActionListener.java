package unnamed;

import com.evvitia.roboform.emergencydata.data.EmergencyAccessStatus;
import com.evvitia.roboform.sync.confirmationrequest.data.CompanyConfirmationDataItem;
import com.evvitia.roboform.emergencydata.data.EmergencyDataItem;
import com.evvitia.roboform.sync.confirmationrequest.states.InvitationConfirmationState;
import com.evvitia.roboform.sync.confirmationrequest.states.SharedConfirmationState;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

/**
 * Takes the user's accept/decline on one row of a confirmation state and hands it to that state.
 * kind: 0 company invitations, 1 emergency requests, 2 shared items.
 */
public final class ConfirmationActionListener {
    public final ProtectedFragmentsActivity activity;
    public final ConfirmationState state;
    public final int kind;

    public ConfirmationActionListener(ProtectedFragmentsActivity activity, ConfirmationState state, int kind) {
        this.activity = activity;
        this.state = state;
        this.kind = kind;
    }

    public void onAnswer(Object item, int position, boolean accept) {
        if (kind == 2) {
            ((SharedConfirmationState) state).respondToShare((ShareEntry) item, position, accept);
        } else if (kind == 1) {
            EmergencyDataItem contact = (EmergencyDataItem) item;
            // An emergency contact asking for access is answered as an access request, any other
            // as an invitation.
            if (contact.getAccessStatus() == EmergencyAccessStatus.REQUESTED) {
                ((InvitationConfirmationState) state).respondToEmergencyAccess(contact, position, accept);
            } else {
                ((InvitationConfirmationState) state).respondToEmergencyInvitation(contact, position, accept);
            }
        } else {
            ((InvitationConfirmationState) state).respondToInvitation((CompanyConfirmationDataItem) item, accept, position);
        }
    }
}
