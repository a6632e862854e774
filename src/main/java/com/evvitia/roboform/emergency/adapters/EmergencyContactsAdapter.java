/*
 * RecyclerView adapter for the emergency contacts list; it builds every row as an
 * EmergencyContactViewHolder from one layout. The RecyclerItemClickListener goes to the base
 * class, while the OnContactItemListener for the per-row invite and access buttons is kept here
 * and passed to each holder.
 */
package com.evvitia.roboform.emergency.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evvitia.lib_util.recyclerview.BaseRecyclerAdapter;
import com.evvitia.lib_util.recyclerview.BaseViewHolder;
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener;
import com.evvitia.roboform.emergency.data.EmergencyDataItem;
import com.evvitia.roboform.emergency.viewholders.EmergencyContactViewHolder;

public class EmergencyContactsAdapter extends BaseRecyclerAdapter
{
    private OnContactItemListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Every view type gets the same holder and layout.
        return createItemViewHolder(parent, viewType);
    }

    public EmergencyContactsAdapter(Context context, RecyclerItemClickListener<EmergencyDataItem> itemClickListener
            , OnContactItemListener contactItemListener)
    {
        super(context, itemClickListener);
        this.listener = contactItemListener;
    }

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType)
    {
        // Inflated with attachToRoot false, so the parent supplies layout parameters but the
        // RecyclerView attaches the row itself.
        return new EmergencyContactViewHolder(listener, parent.getContext(), LayoutInflater.from(parent.getContext())
                .inflate(2131427639, parent, false));
    }

    /**
     * accept is true for the positive choice and false for the negative one. position is the
     * adapter position the row was bound at.
     */
    public interface OnContactItemListener
    {
        void onInviteResponse(EmergencyDataItem dataItem, boolean accept, int position);

        void onAccessResponse(EmergencyDataItem dataItem, boolean accept, int position);
    }
}
