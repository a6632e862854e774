/*
 * Routes a dialog confirmation to one of three view model calls, chosen by the action code. Code 0
 * rejects emergency access, 1 rejects the testator invitation, and any other code removes a
 * contact. Each branch dismisses the dialog before calling the view model. The which argument is
 * not read, so any button this listener is set on triggers the action.
 */
package com.evvitia.roboform.tools.emergencyaccess.ui;

import android.content.DialogInterface;

import com.evvitia.roboform.uielements.BaseFragment;


public final class EmergencyTestatorDialogClickListener implements DialogInterface.OnClickListener {
    public final BaseFragment fragment;
    public final int action;

    /**
     * For actions 0 and 1 the fragment must be an EmergencyTestatorFragment, and for any other
     * action an EmergencyContactFragment. A mismatch throws ClassCastException on click.
     */
    public EmergencyTestatorDialogClickListener(final BaseFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 0: {
                EmergencyTestatorFragment testatorFragment = (EmergencyTestatorFragment) this.fragment;
                // Dismissing first closes the dialog even if the call below throws.
                dialog.dismiss();
                testatorFragment.getViewModel().rejectEmergencyAccess();
                break;
            }
            case 1: {
                EmergencyTestatorFragment testatorFragment = (EmergencyTestatorFragment) this.fragment;
                dialog.dismiss();
                // Rejecting the invitation and rejecting access use separate jobs, so one never
                // blocks the other.
                testatorFragment.getViewModel().rejectTestatorInvitation();
                break;
            }
            default: {
                EmergencyContactFragment contactFragment = (EmergencyContactFragment) this.fragment;
                dialog.dismiss();
                // Progress is raised while the contact is removed.
                contactFragment.getContactViewModel().onRemoveContact();
                break;
            }
        }
    }
}
