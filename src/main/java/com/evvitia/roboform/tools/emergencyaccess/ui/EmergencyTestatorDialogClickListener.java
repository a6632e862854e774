package com.evvitia.roboform.tools.emergencyaccess.ui;

import android.content.DialogInterface;

import com.evvitia.roboform.uielements.BaseFragment;

import unnamed.CoroutineLauncher;

/**
 * Dialog button handler. 0 rejects emergency access, 1 rejects the testator invitation, and any
 * other value revokes a contact.
 */
public final class EmergencyTestatorDialogClickListener implements DialogInterface.OnClickListener {
    public final BaseFragment fragment;
    public final int action;

    public EmergencyTestatorDialogClickListener(final BaseFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 0: {
                // Actions 0 and 1 require an EmergencyTestatorFragment. The default branch
                // requires an EmergencyContactFragment.
                EmergencyTestatorFragment testatorFragment = (EmergencyTestatorFragment) this.fragment;
                // The dialog is dismissed in every branch, even when no new job is launched.
                dialog.dismiss();
                EmergencyTestatorViewModel viewModel = (EmergencyTestatorViewModel) testatorFragment.viewModel.getValue();
                kotlinx.coroutines.Job job = viewModel.rejectAccessJob;
                if (job == null || !job.isActive()) {
                    viewModel.rejectAccessJob = CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, null,
                            new EmergencyTestatorViewModel$rejectEmergencyAccess$1(viewModel, null), 3);
                }
                break;
            }
            case 1: {
                EmergencyTestatorFragment testatorFragment = (EmergencyTestatorFragment) this.fragment;
                dialog.dismiss();
                EmergencyTestatorViewModel viewModel = (EmergencyTestatorViewModel) testatorFragment.viewModel.getValue();
                kotlinx.coroutines.Job job = viewModel.rejectTestatorJob;
                // Rejecting the invitation and rejecting access use separate job fields, so one
                // never blocks the other.
                if (job == null || !job.isActive()) {
                    viewModel.rejectTestatorJob = CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, null,
                            new EmergencyTestatorViewModel$rejectTestatorInvitation$1(viewModel, null), 3);
                }
                break;
            }
            default: {
                EmergencyContactFragment contactFragment = (EmergencyContactFragment) this.fragment;
                dialog.dismiss();
                EmergencyContactViewModel viewModel = contactFragment.getContactViewModel();
                kotlinx.coroutines.Job job = viewModel.revokeJob;
                if (job == null || !job.isActive()) {
                    // Progress is raised only when a new revoke job is actually launched, just
                    // before it starts.
                    viewModel.progressStateSource.setValue(Boolean.TRUE);
                    viewModel.revokeJob = CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, null,
                            new EmergencyContactViewModel$revokeEmergencyContact$1(viewModel, null), 3);
                }
                break;
            }
        }
    }
}
