/*
 * Read-only row for one identity field: it shows the field's display value with the field title as
 * hint, and copies the value on long press.
 */
package com.evvitia.roboform.filefragments.identity.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvitia.lib_util.Compatibility;
import com.evvitia.lib_util.Toster;
import com.evvitia.lib_util.recyclerview.BaseViewHolder;
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener;
import com.evvitia.roboform.filefragments.identity.data.IdentityFieldItem;

public class IdentityFieldItemViewHolder extends BaseViewHolder<IdentityFieldItem> {
    TextView valueTextView;
    TextView descriptionTextView;
    View mView;

    public IdentityFieldItemViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    @Override
    public void bind(IdentityFieldItem item, RecyclerItemClickListener<IdentityFieldItem> listener, int position) {
        super.bind(item, listener, position);
        valueTextView.setText(item.getDisplayValue());
        descriptionTextView.setHint(item.getTitle());

        // Set anew on every bind so the copy uses the item now shown; it copies getValue rather
        // than getDisplayValue, and returning false leaves the long click unconsumed.
        mView.setOnLongClickListener(v -> {
            Compatibility.copyToClipboard(itemView.getContext(), item.getValue());
            Toster.showCopied(getContext(), item.getValue());
            return false;
        });
    }
}
