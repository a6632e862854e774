/*
 * Card row for an identity group that holds a single instance: it shows the group's name, summary,
 * type-specific background and two logos, and forwards a tap to a callback given at construction.
 */
package com.evvitia.roboform.filefragments.identity.viewholders;

import android.view.View;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvitia.lib_util.recyclerview.BaseViewHolder;
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener;
import com.evvitia.lib_util.ui.VectorDrawableCompatHelper;
import com.evvitia.roboform.filefragments.identity.data.IdentityGroupInstancesItem;
import com.evvitia.roboform.filefragments.identity.data.IdentityInstanceItem;
import com.evvitia.roboform.rffs.identity.IdentityHelper;
import com.evvitia.lib_util.data.GroupType;

public class IdentitySingleInstanceViewHolder extends BaseViewHolder<IdentityGroupInstancesItem> {

    View contentLayout;

    TextView mTitleTextView;

    ImageView mIconImageView;

    TextView mSummaryTextView;

    ImageView logoImageView;

    /**
     * Receives the group's first instance on tap; it is called without a null check, so it must be
     * non-null.
     */
    private ValueCallback<IdentityInstanceItem> callback;

    public IdentitySingleInstanceViewHolder(View itemView, ValueCallback<IdentityInstanceItem> callback) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.callback = callback;
    }

    @Override
    public void bindItemClick(IdentityGroupInstancesItem item, RecyclerItemClickListener<IdentityGroupInstancesItem> listener, int position) {
        super.bindItemClick(item, listener, position);
        GroupType groupType = item.getGroupType();

        mTitleTextView.setText(item.getDisplayName());
        mSummaryTextView.setText(item.getSummary());
        // Background, icon and cropped logo all derive from the same group type, so they stay
        // consistent for a given group.
        contentLayout.setBackground(IdentityHelper.Companion.createGroupDrawable(getContext(), groupType));

        VectorDrawableCompatHelper.setVectorDrawable(mIconImageView, IdentityHelper.Companion.getLogoRes(groupType));
        VectorDrawableCompatHelper.setVectorDrawable(logoImageView, IdentityHelper.Companion.getCroppedLogoRes(groupType));

        // A View holds one click listener, so this replaces any earlier one on itemView; the item
        // is captured per bind, so a reused holder reports the group it shows now.
        itemView.setOnClickListener(v -> callback.onReceiveValue(item.getFirstItem()));
    }
}
