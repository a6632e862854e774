package com.evvitia.roboform.tools.emergencyaccess.ui;

import android.view.View;


/**
 * Handles the testator screen buttons. Action 0 accepts the invitation; any other value requests
 * emergency access.
 */
public final class EmergencyTestatorClickListener implements View.OnClickListener {
    public final EmergencyTestatorFragment fragment;
    public final int action;

    public EmergencyTestatorClickListener(EmergencyTestatorFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int action = this.action;
        switch(action) {
            case 0:
                // Taps while an accept is still running are ignored (the view model keeps the job).
                this.fragment.getViewModel().acceptTestatorInvitation();
                break;
            default:
                // Request access follows the same rule, with its own job, so the two actions
                // never block each other.
                this.fragment.getViewModel().requestEmergencyAccess();
                break;
        }
    }
}
