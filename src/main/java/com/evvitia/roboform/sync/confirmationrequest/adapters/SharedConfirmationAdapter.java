/*
 * Lists shared-item confirmation entries, each drawn by a SharedConfirmationViewHolder. The holder
 * reports choices through the OnSharedItemConfirmListener given to the constructor.
 * areAllConfirmed checks whether every entry has been acted on.
 */
package com.evvitia.roboform.sync.confirmationrequest.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evvitia.lib_util.recyclerview.BaseViewHolder;
import com.evvitia.roboform.R;
import com.evvitia.roboform.sharing.data.SharedConfirmationDataItem;
import com.evvitia.roboform.sync.confirmationrequest.viewholders.SharedConfirmationViewHolder;

public class SharedConfirmationAdapter extends ConfirmationDataAdapter<SharedConfirmationDataItem> {

    private OnSharedItemConfirmListener confirmListener;

    public SharedConfirmationAdapter(Context context, OnSharedItemConfirmListener confirmListener) {
        super(context, null);
        this.confirmListener = confirmListener;
    }

    @Override
    public boolean areAllConfirmed() {
        for (SharedConfirmationDataItem dataItem : getItems()) {
            // Unlike the company and emergency adapters, completeness here rests on each item's
            // modified flag rather than a status value. One unmodified item makes the result
            // false, and an empty list gives true.
            if (!dataItem.modified) {
                return false;
            }
        }
        return true;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = new SharedConfirmationViewHolder(confirmListener, parent.getContext(), LayoutInflater.from(parent.getContext()).inflate(R.layout.v_shared_confirmation_item, parent, false));
        return baseViewHolder;
    }

    public interface OnSharedItemConfirmListener {
        void onItemConfirmed(SharedConfirmationDataItem dataItem, int action, boolean isShared);
    }
}
