/*
 * RecyclerView adapter for the download-testator-data list; it builds every row as an
 * EmergencyDownloadTestatorDataViewHolder from one layout. It gives the base class no click
 * listener and instead hands OnDownloadTestatorDataItemListener to every holder.
 */
package com.evvitia.roboform.emergency.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evvitia.lib_util.recyclerview.BaseRecyclerAdapter;
import com.evvitia.lib_util.recyclerview.BaseViewHolder;
import com.evvitia.roboform.emergency.data.EmergencyDownloadTestatorDataItem;
import com.evvitia.roboform.emergency.viewholders.EmergencyDownloadTestatorDataViewHolder;

public class EmergencyDownloadTestatorDataAdapter extends BaseRecyclerAdapter
{
    private OnDownloadTestatorDataItemListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return createItemViewHolder(parent, viewType);
    }

    public EmergencyDownloadTestatorDataAdapter(Context context, OnDownloadTestatorDataItemListener listener)
    {
        // null is passed where the other adapters pass a RecyclerItemClickListener.
        super(context, null);
        this.listener = listener;
    }

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType)
    {
        // Same inflation as the other adapters: the parent supplies layout parameters and the
        // RecyclerView does the attaching.
        return new EmergencyDownloadTestatorDataViewHolder(listener, parent.getContext(), LayoutInflater.from(parent.getContext())
                .inflate(2131427640, parent, false));
    }

    /**
     * Receives the tapped item and its adapter position.
     */
    public interface OnDownloadTestatorDataItemListener
    {
        void onItemClick(EmergencyDownloadTestatorDataItem dataItem, int position);
    }
}
