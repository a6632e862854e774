/*
 * Shows one row per SyncDiffItem in a RecyclerView, each with a name, an action label and a file
 * icon. The constructor pulls the FileImageService from the context's Dagger component. Every view
 * holder the adapter creates reads that service from the enclosing adapter when it binds an item.
 * The base adapter is given a null click listener.
 */
package com.evvitia.roboform.sync.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvitia.lib_util.recyclerview.BaseRecyclerAdapter;
import com.evvitia.lib_util.recyclerview.BaseViewHolder;
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener;
import com.evvitia.roboform.R;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.services.fileimage.FileImageRequest;
import com.evvitia.roboform.services.fileimage.FileImageService;
import com.evvitia.roboform.sync.data.SyncDiffItem;
import com.evvitia.roboform.util.view.SubscriptionImageView;

import javax.inject.Inject;

public class SyncDiffAdapter extends BaseRecyclerAdapter<SyncDiffItem> {

    @Inject
    FileImageService fileImageService;

    public SyncDiffAdapter(Context context) {
        super(context, null);
        // Injection has to happen here, before any bind, because view holders dereference
        // fileImageService on their first bindItemClick.
        ComponentHolder.getContextComponents(context).inject(this);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.v_sync_diff_item, parent, false);
        return new SyncDiffItemViewHolder(context, view);
    }

    /**
     * This is a non-static inner class so that it can reach the enclosing adapter's
     * fileImageService.
     */
    class SyncDiffItemViewHolder extends BaseViewHolder<SyncDiffItem> {

        @BindView(R.id.icon)
        SubscriptionImageView iconImageView;
        @BindView(R.id.title)
        TextView titleTextView;
        @BindView(R.id.action)
        TextView actionTextView;

        public SyncDiffItemViewHolder(Context context, View view) {
            super(context, view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void bindItemClick(final SyncDiffItem item, final RecyclerItemClickListener<SyncDiffItem> itemClickListener, final int position) {
            super.bindItemClick(item, itemClickListener, position);

            titleTextView.setText(item.getName());
            actionTextView.setText(item.getActionString());

            // Holders are reused for other items, so whatever subscription the icon view still
            // holds from its previous item is dropped before a new request is pointed at it.
            iconImageView.unsubscribe();
            FileImageRequest imageRequest = fileImageService.createRequest(item.getFileItem());
            imageRequest.configureIcon();
            imageRequest.configureLoading();
            imageRequest.into(iconImageView);
        }

    }
}
