package com.evvitia.roboform.sync.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import unnamed.ActionRowBinding;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.BindingInflater;
import unnamed.IdentityItemViewHolder;
import unnamed.LayoutIds;

/**
 * SyncDiffFragment's list of sync differences:
 * data is the FileImageService the rows' icons come from; binding is the base class's.
 */
public final class SyncDiffAdapter extends BaseRecyclerAdapter {

    public Object data;

    public SyncDiffAdapter(Context context) {
        super(context);
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewKind) {
        View vi;
        BaseViewHolder vh;
        Context context = viewGroup.getContext();
        ActionRowBinding actionRowBinding = (ActionRowBinding) BindingInflater.inflate(LayoutInflater.from(context),
                LayoutIds.v_sync_diff_item,
                viewGroup, false);
        vh = new IdentityItemViewHolder(this, context, actionRowBinding);
        return vh;
    }
}
