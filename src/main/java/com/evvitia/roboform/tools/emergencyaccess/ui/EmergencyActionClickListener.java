package com.evvitia.roboform.tools.emergencyaccess.ui;

import android.view.View;

import com.evvitia.roboform.tools.emergencyaccess.adapter.EmergencyCompanyContactsAdapter;
import com.evvitia.roboform.uielements.BaseFragment;

import java.util.List;

import unnamed.ArrayResources;
import unnamed.CompanyMembersBinding;
import unnamed.EmergencySuggestedContactItem;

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
        // Invite always starts a new job in place of the previous one.
        emergencyFragment.getContactViewModel().inviteEmergencyContact();
    }

    private final void grantEmergencyAccess() {
        EmergencyContactFragment emergencyFragment = (EmergencyContactFragment)fragment;
        // Unlike invite, grant launches only when no grant is running.
        emergencyFragment.getContactViewModel().grantEmergencyAccess();
    }

    private final void addContacts() {
        // Any action other than 0 or 1 requires an EmergencyAddCompanyContactsFragment.
        EmergencyAddCompanyContactsFragment addMembersFragment = (EmergencyAddCompanyContactsFragment)fragment;
        EmergencyAddCompanyContactsViewModel viewModel = addMembersFragment.getContactsViewModel();
        EmergencyCompanyContactsAdapter mAdapter = addMembersFragment.getContactsAdapter();
        if (mAdapter == null) {
            return;
        }
        List<EmergencySuggestedContactItem> items = mAdapter.getSelectedContacts();
        int[] timeoutValues = (addMembersFragment.getResources().getIntArray(ArrayResources.emergency_timeout_values));
        CompanyMembersBinding binding = addMembersFragment.getBinding();

        // The spinner position indexes emergency_timeout_values, so the spinner must list exactly
        // those entries. Every selected contact shares one timeout; an empty selection still
        // starts the invite, with an empty list.
        int timeout = timeoutValues[binding.timeoutSpinner.getSelectedItemPosition()];
        viewModel.addContacts(items, timeout);
    }
}
