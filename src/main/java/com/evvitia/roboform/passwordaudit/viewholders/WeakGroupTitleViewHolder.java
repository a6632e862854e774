/*
 * Shows a group heading as plain text from the item's getTitle, for lists whose rows are
 * ReusedItem objects. Unlike the complete-duplicate heading it has no fallback text, so an empty
 * or null title leaves the text view blank.
 */
package com.evvitia.roboform.passwordaudit.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvitia.lib_util.recyclerview.BaseViewHolder;
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener;
import com.evvitia.roboform.passwordaudit.recycleritem.ReusedItem;

public class WeakGroupTitleViewHolder extends BaseViewHolder<ReusedItem> {
    @BindView
    TextView titleTextView;

    public WeakGroupTitleViewHolder(Context context, View itemView) {
        super(context, itemView);
        // No injection is done here, because the title is plain text and needs no
        // FileImageService.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(ReusedItem item, RecyclerItemClickListener<ReusedItem> listener,
                     int position) {

        super.bind(item, listener, position);

        if (!item.isGroupTitle()){
            throw new UnsupportedOperationException("Only for group title item holder");
        }

        titleTextView.setText(item.getTitle());
    }
}
