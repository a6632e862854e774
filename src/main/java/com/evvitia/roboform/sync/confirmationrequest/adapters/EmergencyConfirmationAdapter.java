/*
 * Lists emergency data items awaiting a decision, each shown by an
 * EmergencyConfirmationViewHolder. The holder reports accept or reject through the listener given
 * to the constructor. areAllConfirmed reports whether any item is still in the invited state.
 */
package com.evvitia.roboform.sync.confirmationrequest.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evvitia.lib_util.recyclerview.BaseViewHolder;
import com.evvitia.roboform.R;
import com.evvitia.roboform.emergency.data.EmergencyDataItem;
import com.evvitia.roboform.emergency.data.EmergencyStatus;
import com.evvitia.roboform.sync.confirmationrequest.viewholders.EmergencyConfirmationViewHolder;

public class EmergencyConfirmationAdapter extends ConfirmationDataAdapter<EmergencyDataItem> {

    private OnEmergencyConfirmedListener confirmListener;

    public EmergencyConfirmationAdapter(Context context, OnEmergencyConfirmedListener confirmListener) {
        super(context, null);
        this.confirmListener = confirmListener;
    }

    @Override
    public boolean areAllConfirmed() {
        // Only the INVITED emergency status counts as pending; with no items the method returns
        // true.
        for (EmergencyDataItem dataItem : getItems()) {
            if (dataItem.getEmergencyStatus() == EmergencyStatus.INVITED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EmergencyConfirmationViewHolder(confirmListener, parent.getContext(), LayoutInflater.from(parent.getContext()).inflate(R.layout.v_emergency_confirmation_item, parent, false));
    }

    /**
     * Confirm and reject are separate callbacks. Each passes the item's adapter position and an
     * isEliminate flag along with the item.
     */
    public interface OnEmergencyConfirmedListener {
        void onConfirmed(EmergencyDataItem dataItem, int position, boolean isEliminate);
        void onRejected(EmergencyDataItem dataItem, int position, boolean isEliminate);
    }
}
