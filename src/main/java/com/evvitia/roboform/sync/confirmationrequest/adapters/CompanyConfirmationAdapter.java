/*
 * Lists company confirmation items, each drawn by a CompanyConfirmationViewHolder. The holder
 * reports the user's choice through the OnCompanyConfirmListener given to the constructor.
 * areAllConfirmed lets callers tell whether any item still awaits an answer.
 */
package com.evvitia.roboform.sync.confirmationrequest.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evvitia.lib_util.recyclerview.BaseViewHolder;
import com.evvitia.roboform.R;
import com.evvitia.roboform.sync.confirmationrequest.data.CompanyConfirmationDataItem;
import com.evvitia.roboform.sync.confirmationrequest.data.CompanyStatus;
import com.evvitia.roboform.sync.confirmationrequest.viewholders.CompanyConfirmationViewHolder;

public class CompanyConfirmationAdapter extends ConfirmationDataAdapter<CompanyConfirmationDataItem> {

    private OnCompanyConfirmListener confirmListener;

    public CompanyConfirmationAdapter(Context context, OnCompanyConfirmListener confirmListener) {
        super(context, null);
        this.confirmListener = confirmListener;
    }

    @Override
    public boolean areAllConfirmed() {
        // An item counts as pending only while its status is INVITED. Any other status counts as
        // answered, and an empty list returns true.
        for (CompanyConfirmationDataItem dataItem : getItems()) {
            if (dataItem.getStatus() == CompanyStatus.INVITED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view holder receives the same listener instance, so all rows report to one
        // receiver.
        return new CompanyConfirmationViewHolder(confirmListener, parent.getContext(), LayoutInflater.from(parent.getContext()).inflate(R.layout.v_company_confirmation_item, parent, false));
    }

    public interface OnCompanyConfirmListener {
        void onItemConfirmed(CompanyConfirmationDataItem dataItem, boolean isJoin, int action);
    }
}
