/*
 * Lets the user accept or reject company invitations as one state of the sync confirmation dialog.
 * The adapter reports each choice to onConfirm, which sends it to RFlibSync.confirmCompany. Only a
 * true result changes the item's status and passes its position to the base state's
 * handleItemResult; otherwise an error toast appears.
 */
package com.evvitia.roboform.sync.confirmationrequest.states;

import android.content.Context;

import com.evvitia.lib_util.Toster;
import com.evvitia.roboform.R;
import com.evvitia.roboform.sync.RFlibSync;
import com.evvitia.roboform.sync.confirmationrequest.adapters.CompanyConfirmationAdapter;
import com.evvitia.roboform.sync.confirmationrequest.api.ConfirmationDataProvider;
import com.evvitia.roboform.sync.confirmationrequest.data.CompanyConfirmationDataItem;
import com.evvitia.roboform.sync.confirmationrequest.data.CompanyStatus;
import com.evvitia.roboform.sync.fragments.ConfirmationFragment;

public class CompanyConfirmationState extends ConfirmationDialogFragmentState<CompanyConfirmationDataItem> implements ConfirmationDialogFragmentState.OnStateSkipListener, CompanyConfirmationAdapter.OnCompanyConfirmListener {

    public CompanyConfirmationState(Context context, ConfirmationFragment.StateController controller, ConfirmationDataProvider provider) {
        super(context, controller, provider.getCompanyItems(), R.string.confirmation_company_title);
        // The adapter takes this state as its listener, so its accept and reject choices arrive in
        // onConfirm.
        setAdapter(new CompanyConfirmationAdapter(context, this));
        setSkipListener(this);
    }

    /**
     * Registered as the skip listener but does nothing, so skipping leaves any undecided companies
     * untouched.
     */
    @Override
    public void onSkip() {

    }

    @Override
    public void onConfirm(CompanyConfirmationDataItem item, boolean accepted, int position) {
        if (accepted) {
            acceptItem(item, position);
        } else {
            rejectItem(item, position);
        }
    }

    private void rejectItem(CompanyConfirmationDataItem item, int position) {
        boolean isConfirmed = RFlibSync.confirmCompany(item.accountId, false);

        // A false result leaves the item's status unchanged and its position is not passed to
        // handleItemResult.
        if (isConfirmed) {
            item.setStatus(CompanyStatus.REJECTED);
            handleItemResult(position);
        } else {
            Toster.showErrorText(getContext(), getContext().getString(R.string.error_invitation_reject));
        }
    }

    private void acceptItem(CompanyConfirmationDataItem item, int position) {
        boolean isConfirmed = RFlibSync.confirmCompany(item.accountId, true);

        if (isConfirmed) {
            // The status is set before handleItemResult so the item already holds ACCEPTED when
            // the base state handles its position.
            item.setStatus(CompanyStatus.ACCEPTED);
            handleItemResult(position);
        } else {
            Toster.showErrorText(getContext(), getContext().getString(R.string.error_invitation_accept));
        }
    }
}
