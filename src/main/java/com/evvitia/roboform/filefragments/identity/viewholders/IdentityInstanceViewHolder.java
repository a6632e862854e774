/*
 * Shows one identity instance as a recycler row. The constructor binds the title, icon and summary
 * views through ButterKnife, and each bind call fills them from the item, choosing the icon by the
 * type of the instance's group.
 */
package com.evvitia.roboform.filefragments.identity.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvitia.lib_util.recyclerview.BaseViewHolder;
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener;
import com.evvitia.lib_util.ui.VectorDrawableCompatHelper;
import com.evvitia.roboform.R;
import com.evvitia.roboform.filefragments.identity.data.IdentityInstanceItem;
import com.evvitia.roboform.rffs.identity.IdentityHelper;

public class IdentityInstanceViewHolder extends BaseViewHolder<IdentityInstanceItem> {
    @BindView(com.evvitia.lib_util.R.id.title)
    TextView mTitleTextView;
    @BindView(androidx.core.R.id.icon)
    ImageView mIconImageView;
    @BindView(R.id.summary)
    TextView mSummaryTextView;

    public IdentityInstanceViewHolder(Context context, View itemView) {
        super(context, itemView);
        // Binding happens in the constructor because bind() reads all three fields and may run as
        // soon as the holder exists.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(IdentityInstanceItem item, RecyclerItemClickListener<IdentityInstanceItem> listener, int position) {
        // Hands the item, listener and position to the base holder before this row's views are
        // filled.
        super.bind(item, listener, position);
        mTitleTextView.setText(item.getTitle());
        mSummaryTextView.setText(item.getSummary());
        // The icon depends only on the group type, so all instances whose groups share a type show
        // the same icon; the item must have a non-null instance and group.
        VectorDrawableCompatHelper.setVectorDrawable(mIconImageView, IdentityHelper.getGroupIcon(item.getInstance().getGroup().getType()));
    }
}
