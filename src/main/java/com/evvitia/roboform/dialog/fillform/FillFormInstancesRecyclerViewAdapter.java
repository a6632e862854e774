/*
 * Recycler adapter for fill-form instance rows. RecyclerView calls onCreateViewHolder, which
 * passes every view type to createFillFormViewHolder, so all rows share one layout and one
 * FillFormInstanceViewHolder type.
 */
package com.evvitia.roboform.dialog.fillform;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvitia.lib_util.recyclerview.BaseRecyclerAdapter;
import com.evvitia.lib_util.recyclerview.BaseViewHolder;
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener;

public class FillFormInstancesRecyclerViewAdapter extends BaseRecyclerAdapter {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return createFillFormViewHolder(parent, viewType);
    }

    public FillFormInstancesRecyclerViewAdapter(Context context, RecyclerItemClickListener mItemClickListener) {
        super(context, mItemClickListener);
    }

    public BaseViewHolder createFillFormViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent so layout params apply, but not attached, because
        // RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(2131427650, parent, false);
        return new FillFormInstanceViewHolder(parent.getContext(), itemView);
    }
}
