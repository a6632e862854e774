/*
 * Renders one entry in the reused-password list: the file's display name, its Path, and an icon
 * streamed from FileImageService into a SubscriptionImageView. Views are bound by ButterKnife, and
 * fileImageService is injected through the Dagger component in the constructor, before any bind.
 * Unlike the complete-duplicate row it has no checkbox, and this bind only reads the item.
 * Group-title items throw an exception.
 */
package com.evvitia.roboform.passwordaudit.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvitia.lib_util.recyclerview.BaseViewHolder;
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.passwordaudit.recycleritem.ReusedItem;
import com.evvitia.roboform.services.fileimage.FileImageService;
import com.evvitia.roboform.util.view.SubscriptionImageView;

public class ReusedViewHolder extends BaseViewHolder<ReusedItem> {

    @BindView
    SubscriptionImageView iconImageView;
    @BindView
    TextView nameTextView;
    @BindView
    TextView pathTextView;

    @Inject
    FileImageService fileImageService;

    public ReusedViewHolder(Context context, View itemView) {
        super(context, itemView);
        ButterKnife.bind(this, itemView);
        ComponentHolder.getComponent(context).inject(this);
    }

    @Override
    public void bind(ReusedItem item, RecyclerItemClickListener<ReusedItem> listener,
                     int position) {

        super.bind(item, listener, position);

        if(item.isGroupTitle()){
            throw new UnsupportedOperationException("Only for reuse item holder!!!");
        }

        // Name and path both come from the audit item's FileItem, so getAuditItem and getFileItem
        // must not return null for a non-title row.
        nameTextView.setText(item.getAuditItem().getFileItem().getDisplayName());
        pathTextView.setText(item.getAuditItem().getFileItem().Path);

        loadIcon(item.getAuditItem().getFileItem(), iconImageView);
    }

    private void loadIcon(FileItem fileItem, SubscriptionImageView imageView) {
        // Releasing the previous subscription first matters because the holder is reused, each
        // bind starts a fresh request, and every lambda writes into the same image view.
        imageView.unsubscribe();
        imageView.setSubscription(
                fileImageService
                        .createRequest(fileItem).resized().cached().withPlaceholder().observe()
                        .subscribe(fileImage -> imageView.setImageDrawable(fileImage.getDrawable())));
    }

}
