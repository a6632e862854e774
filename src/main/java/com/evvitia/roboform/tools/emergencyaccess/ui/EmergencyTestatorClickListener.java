package com.evvitia.roboform.tools.emergencyaccess.ui;

import android.view.View;

import unnamed.CoroutineLauncher;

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
                EmergencyTestatorViewModel acceptViewModel = (EmergencyTestatorViewModel)this.fragment.viewModel.getValue();
                kotlinx.coroutines.Job acceptJob = acceptViewModel.acceptTestatorJob;
                // A new accept job starts only when none is stored or isActive() returns false for it.
                if (acceptJob == null || !acceptJob.isActive()) {
                    acceptViewModel.acceptTestatorJob = CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(acceptViewModel), null, null, new EmergencyTestatorViewModel$acceptTestatorInvitation$1(acceptViewModel, null), 3);
                }
                break;
            default:
                EmergencyTestatorViewModel requestViewModel = (EmergencyTestatorViewModel)this.fragment.viewModel.getValue();
                kotlinx.coroutines.Job requestJob = requestViewModel.requestAccessJob;
                // Request access follows the same rule, with its own job field, so the two actions
                // never block each other.
                if (requestJob == null || !requestJob.isActive()) {
                    requestViewModel.requestAccessJob = CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(requestViewModel), null, null, new EmergencyTestatorViewModel$requestEmergencyAccess$1(requestViewModel, null), 3);
                }
                break;
        }

    }
}
