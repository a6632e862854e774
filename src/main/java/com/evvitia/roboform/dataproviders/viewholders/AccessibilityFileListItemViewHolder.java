/*
 * Fills one list row from a FileItem: an icon, the item's relative name, an optional login line
 * and a chevron button that reports preview clicks. The constructor binds the view fields and
 * injects fileImageService once per holder. After that, bindWithPreviewButton runs on every bind
 * to refresh the text and listeners. It also starts an icon load whose subscription is kept on the
 * image view, so the next bind can cancel it.
 */
package com.evvitia.roboform.dataproviders.viewholders;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.ButterKnife;

import com.evvitia.lib_util.AttributeResolver;
import com.evvitia.lib_util.recyclerview.BaseViewHolder;
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener;
import com.evvitia.lib_util.ui.VectorDrawableCompatHelper;
import com.evvitia.roboform.R;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.services.fileimage.FileImageRequest;
import com.evvitia.roboform.services.fileimage.FileImageService;
import com.evvitia.roboform.util.view.SubscriptionImageView;

import rx.Subscription;

public class AccessibilityFileListItemViewHolder extends BaseViewHolder<FileItem> {
    SubscriptionImageView mIconImageView;
    TextView mNameTextView;
    TextView mLoginTextView;
    ImageButton mInfoImageButton;
    FileImageService fileImageService;

    public AccessibilityFileListItemViewHolder(View itemView) {
        super(itemView.getContext(), itemView);

        // View fields are bound first because the button setup below reads mInfoImageButton.
        ButterKnife.bind(this, itemView);

        // Injection supplies fileImageService, which loadIcon needs on every bind.
        ComponentHolder.getComponent(itemView.getContext()).inject(this);

        VectorDrawableCompatHelper.setButtonVectorDrawable(mInfoImageButton, R.drawable.ic_chevron_right_black_24dp);
        // The colour comes from the current theme's controlMainColor attribute, so it follows
        // whichever theme the context uses.
        DrawableCompat.b(mInfoImageButton.getDrawable(), AttributeResolver.getColor(getContext(), R.attr.controlMainColor));
    }

    public void bindWithPreviewButton(FileItem fileItem, RecyclerItemClickListener<FileItem> clickListener, FilePreviewButtonClickListener preview, int position) {
        super.bindClick(fileItem, clickListener, position);
        loadIcon(fileItem);

        mNameTextView.setText((fileItem.getRelativeName()));

        // The listener is replaced on each bind, so it captures this item and position rather than
        // those from an earlier bind of a recycled row.
        mInfoImageButton.setOnClickListener(v -> preview.onPreviewButtonClick(fileItem, position));

        String login = fileItem.getCredentials(getContext()).login;
        mLoginTextView.setText(login);

        // TextUtils.isEmpty is true for both null and "", so a missing login hides the line
        // instead of leaving a blank gap.
        mLoginTextView.setVisibility(TextUtils.isEmpty(login) ? View.GONE : View.VISIBLE);
    }

    private void loadIcon(FileItem fileItem) {
        // Cancels any load still attached from an earlier bind before a new one starts, so the
        // view only tracks the latest request.
        mIconImageView.unsubscribeSubscription();

        FileImageRequest request = fileImageService.createRequest(fileItem);
        request.useIconType();
        request.useIconSize();

        Subscription subscription = request.loadInto(mIconImageView);

        mIconImageView.setSubscription(subscription);
    }

    public interface FilePreviewButtonClickListener {
        void onPreviewButtonClick(FileItem fileItem, int position);
    }
}
