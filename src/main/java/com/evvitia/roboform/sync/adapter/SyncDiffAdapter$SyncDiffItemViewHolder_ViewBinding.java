/*
 * Binds the three views of a sync-diff row into a SyncDiffItemViewHolder through ButterKnife and
 * clears them again on unbind. The constructor looks up each view by id in the row's root view and
 * keeps the holder so that unbind can null the same fields.
 */
package com.evvitia.roboform.sync.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.roboform.R;
import com.evvitia.roboform.util.view.SubscriptionImageView;

public class SyncDiffAdapter$SyncDiffItemViewHolder_ViewBinding implements Unbinder {
    private SyncDiffAdapter.SyncDiffItemViewHolder holder;

    public SyncDiffAdapter$SyncDiffItemViewHolder_ViewBinding(SyncDiffAdapter.SyncDiffItemViewHolder holder, View source) {
        this.holder = holder;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted field name goes into that error message.
        holder.iconImageView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconImageView'", SubscriptionImageView.class);
        holder.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
        holder.actionTextView = Utils.findRequiredViewAsType(source, R.id.action, "field 'actionTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        SyncDiffAdapter.SyncDiffItemViewHolder holder = this.holder;
        // A second unbind call throws, because the first one already nulled the holder reference.
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        holder.iconImageView = null;
        holder.titleTextView = null;
        holder.actionTextView = null;
    }
}
