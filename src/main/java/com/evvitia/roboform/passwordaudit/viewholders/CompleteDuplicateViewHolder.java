/*
 * Renders one entry of the complete-duplicate list: the file's display name, its Path, a checkbox
 * that mirrors the item's checked flag, and an icon loaded through FileImageService. The
 * constructor binds the views with ButterKnife and then asks the Dagger component to inject
 * fileImageService, which loadIcon needs on every bind. Group-title items throw, so the adapter
 * has to send them to a title holder instead.
 */
package com.evvitia.roboform.passwordaudit.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvitia.lib_util.recyclerview.BaseViewHolder;
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.passwordaudit.recycleritem.CompleteDuplicateItem;
import com.evvitia.roboform.services.fileimage.FileImageService;
import com.evvitia.roboform.util.view.SubscriptionImageView;

public class CompleteDuplicateViewHolder extends BaseViewHolder<CompleteDuplicateItem> {

    @BindView
    SubscriptionImageView iconImageView;
    @BindView
    TextView nameTextView;
    @BindView
    TextView pathTextView;
    @BindView
    CheckBox checkBox;

    @Inject
    FileImageService fileImageService;

    public CompleteDuplicateViewHolder(Context context, View itemView) {
        super(context, itemView);
        ButterKnife.bind(this, itemView);
        // Injection must finish before the first bind, because loadIcon dereferences
        // fileImageService.
        ComponentHolder.getComponent(context).inject(this);
    }

    @Override
    public void bind(CompleteDuplicateItem item, RecyclerItemClickListener<CompleteDuplicateItem> listener,
                     int position) {

        super.bind(item, listener, position);

        if (item.isGroupTitle()) {
            throw new UnsupportedOperationException("Only for complete item holder!!!");
        }

        nameTextView.setText(item.getAuditItem().getFileItem().getDisplayName());
        pathTextView.setText(item.getAuditItem().getFileItem().Path);
        checkBox.setChecked(item.isChecked());

        // A new listener is set on every bind, so on a recycled holder a click toggles the item
        // bound last rather than an earlier one. The flag is flipped from the item's own value,
        // not read back from the box.
        checkBox.setOnClickListener(v -> {
            final boolean checked = !item.isChecked();
            item.setChecked(checked);
        });

        loadIcon(item.getAuditItem().getFileItem(), iconImageView);

    }

    private void loadIcon(FileItem fileItem, SubscriptionImageView imageView) {
        // The old subscription is released before the new one is stored, because a recycled holder
        // starts another image request on each bind.
        imageView.unsubscribe();
        imageView.setSubscription(fileImageService
                .createRequest(fileItem).resized().cached().withPlaceholder().observe()
                .subscribe(fileImage -> imageView.setImageDrawable(fileImage.getDrawable())));
    }
}
