package com.evvitia.roboform.tools.emergencyaccess.ui;

import android.view.View;

import com.evvitia.roboform.emergencydata.data.EmergencyDataItem;
import com.evvitia.roboform.uielements.BaseFragment;

import java.util.ArrayList;

import unnamed.ArrayResources;
import unnamed.CompanyMembersBinding;
import kotlinx.coroutines.CoroutineDispatcher;
import unnamed.CoroutineLauncher;
import unnamed.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import unnamed.EmergencyListAdapter;
import unnamed.EmergencySuggestedContactItem;
import unnamed.LiveEvents;
import kotlinx.coroutines.internal.MainDispatcherLoader;

/**
 * Click handler shared by several buttons. The action value picks the operation and also fixes
 * which fragment type it expects.
 */
public final class EmergencyActionClickListener implements View.OnClickListener {
    public final BaseFragment fragment;
    public final int action;

    public EmergencyActionClickListener(BaseFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // 0 invites, 1 grants access, and any other value adds the selected company contacts.
        switch(this.action) {
            case 0: inviteEmergencyContact(); break;
            case 1: grantEmergencyAccess(); break;
            default:
                addContacts();
                break;
        }
    }

    private final void inviteEmergencyContact() {
        // Actions 0 and 1 require an EmergencyContactFragment; any other fragment type throws
        // ClassCastException.
        EmergencyContactFragment emergencyFragment = (EmergencyContactFragment)fragment;
        EmergencyContactViewModel viewModel = emergencyFragment.getContactViewModel();
        kotlinx.coroutines.Job job = viewModel.inviteJob;
        if (job != null) {
            job.cancel(null);
        }
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // Invite always starts a new job and stores it in place of the previous one.
        viewModel.inviteJob = CoroutineLauncher.launch(CoroutineScopeKt.createScope(MainDispatcherLoader.dispatcher), null, null,
                new EmergencyContactViewModel$inviteEmergencyContact$1(viewModel, null), 3);
    }

    private final void grantEmergencyAccess() {
        EmergencyContactFragment emergencyFragment = (EmergencyContactFragment)fragment;
        EmergencyContactViewModel viewModel = emergencyFragment.getContactViewModel();
        kotlinx.coroutines.Job job = viewModel.grantAccessJob;
        // Unlike invite, grant launches only when there is no stored job or b() returns false for
        // it.
        if (job == null || !job.isActive()) {
            viewModel.grantAccessJob = CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, null,
                    new EmergencyContactViewModel$grantEmergencyAccess$1(viewModel, null), 3);
        }
    }

    private final void addContacts() {
        // Any action other than 0 or 1 requires an EmergencyAddCompanyContactsFragment.
        EmergencyAddCompanyContactsFragment addMembersFragment = (EmergencyAddCompanyContactsFragment)fragment;
        EmergencyAddCompanyContactsViewModel viewModel = addMembersFragment.getContactsViewModel();
        EmergencyListAdapter mAdapter = addMembersFragment.contactsAdapter;

        ArrayList items = mAdapter.getSelectedItems();
        int[] timeoutValues = (addMembersFragment.getResources().getIntArray(ArrayResources.emergency_timeout_values));
        CompanyMembersBinding binding = addMembersFragment.binding;

        // The spinner position indexes emergency_timeout_values, so the spinner must list exactly
        // those entries. A position of -1 (no selection) would throw.
        int timeout = timeoutValues[binding.timeoutSpinner.getSelectedItemPosition()];
        ArrayList dataList = new ArrayList();
        // Every selected contact shares one timeout. An empty selection still launches the job,
        // with an empty list.
        for (EmergencySuggestedContactItem item : (ArrayList<EmergencySuggestedContactItem>)items) {
            EmergencyDataItem invitation = new EmergencyDataItem();
            invitation.accountId = item.contactItem.getEmail();
            invitation.timeoutSeconds = timeout;
            dataList.add(invitation);
        }

        // The error event is raised before the add job is launched.
        LiveEvents.call(viewModel.errorStateSource);
        kotlinx.coroutines.Job job =
                viewModel.suggestedContactsJob;
        if (job != null) {
            job.cancel(null);
        }
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        viewModel.suggestedContactsJob = CoroutineLauncher.launch(CoroutineScopeKt.createScope(MainDispatcherLoader.dispatcher), null, null,
                new EmergencyAddCompanyContactsViewModel$addContacts$1(viewModel, dataList, null)
                                                             , 3);
    }
}
