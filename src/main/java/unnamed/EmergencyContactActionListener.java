package unnamed;

import android.view.View;

import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyContactFragment;

/**
 * The contact screen's remove buttons (one per contact state, told apart by actionId: 0 accepted,
 * 1 invited, 2 rejected, 3 access requested): each asks in the remove dialog whether the contact
 * with the stored email is to be removed.
 */
public final class EmergencyContactActionListener implements View.OnClickListener {
    public final int actionId;
    public final String email;
    public final EmergencyContactFragment fragment;

    /**
     * Arguments are fragment, email, then actionId.
     */
    public EmergencyContactActionListener(EmergencyContactFragment fragment, String email, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
        this.email = email;
    }

    @Override
    public final void onClick(View view) {
        fragment.showRemoveContactDialog(email);
    }
}
