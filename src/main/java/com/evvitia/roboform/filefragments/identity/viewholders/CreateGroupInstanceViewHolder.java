/*
 * Row holder for a bottom sheet list of groups from which an identity instance can be created,
 * showing one icon and one title per entry.
 */
package com.evvitia.roboform.filefragments.identity.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvitia.lib_util.recyclerview.BaseViewHolder;
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener;
import com.evvitia.lib_util.ui.VectorDrawableCompatHelper;
import com.evvitia.roboform.R;
import com.evvitia.roboform.filefragments.identity.data.CreateGroupInstanceBottomSheetItem;
import com.evvitia.roboform.rffs.identity.IdentityHelper;

public class CreateGroupInstanceViewHolder extends BaseViewHolder<CreateGroupInstanceBottomSheetItem> {

    ImageView mIconImageView;

    TextView mTitleTextView;

    public CreateGroupInstanceViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindItemClick(CreateGroupInstanceBottomSheetItem item, RecyclerItemClickListener<CreateGroupInstanceBottomSheetItem> listener, int position) {
        super.bindItemClick(item, listener, position);

        int iconRes;
        String title;

        // A placeholder entry has no group to read from, so it falls back to the generic identity
        // icon and the localized identity type label; any other entry takes its icon from its
        // group's type and its title from the group name.
        if (item.isPlaceholder()) {
            iconRes = R.drawable.ic_identity_56px;
            title = getContext().getString(R.string.cm_roboformtype_identity);
        } else {
            iconRes = IdentityHelper.Companion.getLogoRes(item.getGroup().getGroupType());
            title = item.getGroupName();
        }

        mTitleTextView.setText(title);
        // The icon is applied through the vector drawable helper rather than set on the view
        // directly.
        VectorDrawableCompatHelper.setVectorDrawable(mIconImageView, iconRes);
    }
}
