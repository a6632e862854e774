/*
 * Binds one MatchingDialogItem into a list row showing its title, its login and, for selected
 * items only, an icon. The constructor binds the views and injects the FileImageService, and both
 * must be done before bind runs. bind wires the row click through the base class and the info
 * button through InfoButtonListener, then loads the icon through a FileImageRequest whose
 * subscription is kept on the image view.
 */
package com.evvitia.roboform.web.matchings;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvitia.lib_util.recyclerview.BaseViewHolder;
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener;
import com.evvitia.roboform.R;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.services.fileimage.FileImageRequest;
import com.evvitia.roboform.services.fileimage.FileImageService;
import com.evvitia.roboform.util.view.SubscriptionImageView;

import javax.inject.Inject;

public class MatchingItemViewHolder extends BaseViewHolder<MatchingDialogItem> {

    /**
     * Receives the row's FileItem and the adapter position captured when the row was bound.
     */
    public interface InfoButtonListener {
        void onInfoButtonClicked(FileItem fileItem, int position);
    }

    @BindView(R.id.text)
    TextView mTitleTextView;
    @BindView(R.id.description)
    TextView mLoginTextView;
    @BindView(R.id.interact)
    ImageButton mInfoImageButton;
    @BindView(R.id.icon)
    SubscriptionImageView mImageView;

    @Inject
    FileImageService fileImageService;

    public MatchingItemViewHolder(View itemView) {
        super(itemView.getContext(), itemView);

        ButterKnife.bind(this, itemView);
        // Injection fills fileImageService, which loadIcon needs for selected rows.
        ComponentHolder.getComponent(itemView.getContext()).inject(this);
    }

    public void bind(MatchingDialogItem item,
                     RecyclerItemClickListener<MatchingDialogItem> clickListener,
                     InfoButtonListener infoButtonClickListener,
                     int position) {
        super.bindItemClick(item, clickListener, position);

        mTitleTextView.setText(item.getTitle());
        // For a hidden login the text is left as it was, which does not matter because
        // shouldHideLogin then makes the view GONE.
        if (!item.getFileItem().hasHiddenLogin()) {
            mLoginTextView.setText(item.getLogin());
        }
        mLoginTextView.setVisibility(shouldHideLogin(item) ? View.GONE : View.VISIBLE);

        // The lambda captures the position given at bind time, so a click reports that value. A
        // null listener would throw only when the button is clicked.
        mInfoImageButton
            .setOnClickListener(v -> infoButtonClickListener
                .onInfoButtonClicked(item.getFileItem(), position));

        // An unselected row hides the image and starts no load.
        if (item.isSelected()) {
            mImageView.setVisibility(View.VISIBLE);
            loadIcon(item.getFileItem(), mImageView);
        } else {
            mImageView.setVisibility(View.GONE);
        }
    }

    /**
     * True when the file hides its login or the login is null or empty. For example, a login of ""
     * gives GONE.
     */
    private boolean shouldHideLogin(MatchingDialogItem item) {
        return item.getFileItem().hasHiddenLogin() || TextUtils.isEmpty(item.getLogin());
    }

    private void loadIcon(FileItem fileItem, SubscriptionImageView imageView) {
        // This runs before the new request, so any earlier subscription held by the reused view is
        // dropped before the new one is set.
        imageView.unsubscribe();
        FileImageRequest imageRequest = fileImageService.createRequest(fileItem);

        imageRequest.applyIconStyle();
        imageRequest.applyPlaceholder();
        imageView.setSubscription(imageRequest.loadInto(imageView));
    }
}
