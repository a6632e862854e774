/*
 * RecyclerView adapter for the testators list; it builds every row as an
 * EmergencyTestatorViewHolder from one layout. The RecyclerItemClickListener goes to the base
 * class, while OnTestatorItemListener for the per-row buttons is stored here and passed to every
 * holder.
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
import com.evvitia.roboform.emergency.viewholders.EmergencyTestatorViewHolder;

public class EmergencyTestatorsAdapter extends BaseRecyclerAdapter
{
    private OnTestatorItemListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return createItemViewHolder(parent, viewType);
    }

    public EmergencyTestatorsAdapter(Context context, RecyclerItemClickListener<EmergencyDataItem> listener
            , OnTestatorItemListener testatorItemListener)
    {
        // Here listener is the constructor parameter sent to the base class, while this.listener
        // is the testator listener.
        super(context, listener);
        this.listener = testatorItemListener;
    }

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType)
    {
        // Every view type gets the same holder and layout, inflated with attachToRoot false.
        return new EmergencyTestatorViewHolder(listener, parent.getContext(), LayoutInflater.from(parent.getContext())
                .inflate(2131427643, parent, false));
    }

    /**
     * In EmergencyTestatorViewStateAdapter, onItemClick comes from the positive button of a
     * GRANTED row. onAccessResponse and onRequestResponse come from the accept and decline
     * buttons, depending on the row's state.
     */
    public interface OnTestatorItemListener
    {
        void onItemClick(EmergencyDataItem dataItem, int position);

        void onAccessResponse(EmergencyDataItem dataItem, boolean accept, int position);

        void onRequestResponse(EmergencyDataItem dataItem, boolean accept, int position);
    }
}
