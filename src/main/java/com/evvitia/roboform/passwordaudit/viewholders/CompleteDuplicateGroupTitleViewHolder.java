/*
 * Shows the heading row of a group in the complete-duplicate list. The text is the item's own
 * title, or a fixed string from resources when that title is empty.
 */
package com.evvitia.roboform.passwordaudit.viewholders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvitia.lib_util.recyclerview.BaseViewHolder;
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener;
import com.evvitia.roboform.passwordaudit.recycleritem.CompleteDuplicateItem;

public class CompleteDuplicateGroupTitleViewHolder extends BaseViewHolder<CompleteDuplicateItem> {
    @BindView
    TextView titleTextView;

    private final String defaultTitle;

    public CompleteDuplicateGroupTitleViewHolder(Context context, View itemView) {
        super(context, itemView);
        ButterKnife.bind(this, itemView);
        // The fallback string is read once per holder here, so each bind only has to compare
        // strings and set the text.
        defaultTitle = context.getString(2131755376);
    }

    @Override
    public void bind(CompleteDuplicateItem item, RecyclerItemClickListener<CompleteDuplicateItem> listener,
                     int position) {

        super.bind(item, listener, position);

        // Rows that are not group titles are rejected with an exception rather than shown with no
        // title, so the adapter must route them to another holder.
        if(!item.isGroupTitle()){
            throw new UnsupportedOperationException("Only for group title item holder");
        }

        // Groups without a title of their own show the default one
        String title = TextUtils.isEmpty(item.getTitle()) ? defaultTitle : item.getTitle();

        titleTextView.setText(title);
    }
}
