/*
 * Shows one shared-item request: the file name, the sharer's display name, a file-type icon, and
 * either accept/decline buttons or a result label. The modified flag decides which: unmodified
 * items show only the buttons, and modified items show only the label, coloured by checked. The
 * file image service is injected in the constructor and loads the icon on each bind, after the
 * previous load is cancelled.
 */
package com.evvitia.roboform.sync.confirmationrequest.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvitia.lib_util.recyclerview.BaseViewHolder;
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener;
import com.evvitia.roboform.R;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.services.fileimage.FileImageRequest;
import com.evvitia.roboform.services.fileimage.FileImageService;
import com.evvitia.roboform.sharing.data.SharedConfirmationDataItem;
import com.evvitia.roboform.sync.confirmationrequest.adapters.SharedConfirmationAdapter;
import com.evvitia.roboform.util.view.SubscriptionImageView;

public class SharedConfirmationViewHolder extends BaseViewHolder<SharedConfirmationDataItem> {

    FileImageService fileImageService;

    SubscriptionImageView mIconImageView;
    TextView mNameTextView;
    TextView mAccountTextView;
    Button mDeclineButton;
    Button mAcceptButton;
    TextView mStatusTextView;

    private SharedConfirmationAdapter.OnSharedItemConfirmListener confirmListener;

    public SharedConfirmationViewHolder(SharedConfirmationAdapter.OnSharedItemConfirmListener confirmListener, Context context, View view) {
        super(context, view);
        ButterKnife.bind(this, view);
        // Injection fills fileImageService; it has to happen before the first bind because
        // loadIcon calls the service.
        ComponentHolder.getComponent(context).inject(this);
        this.confirmListener = confirmListener;
    }

    @Override
    public void bindItemClick(SharedConfirmationDataItem item, RecyclerItemClickListener<SharedConfirmationDataItem> onItemClick, int position) {
        super.bindItemClick(item, onItemClick, position);

        mNameTextView.setText(item.getFileName());
        mAccountTextView.setText(item.getDisplayName());
        // Taps pass the item, the position and true for accept or false for decline to the
        // adapter's listener; the holder itself never changes modified or checked.
        mAcceptButton.setOnClickListener(v -> confirmListener.onItemConfirmed(item, position, true));
        mDeclineButton.setOnClickListener(v -> confirmListener.onItemConfirmed(item, position, false));

        // The icon request is built from the file type alone via FileItem.create, so rows of the
        // same type get the same icon.
        loadIcon(FileItem.create(item.getFileType()), mIconImageView);
        // Buttons and label use GONE, so pending rows lose the label's space and resolved rows
        // lose the buttons' space.
        setVisible(isPending(item), mAcceptButton, mDeclineButton);

        bindStatus(item);
    }

    // An item counts as resolved once the user has accepted or declined it.
    private boolean isResolved(SharedConfirmationDataItem item) {
        return item.modified;
    }

    private boolean isPending(SharedConfirmationDataItem item) {
        return !item.modified;
    }

    private void bindStatus(SharedConfirmationDataItem item) {
        setVisible(isResolved(item), mStatusTextView);
        // Example: modified false hides the label and returns, leaving its old text. Modified true
        // with checked true shows a green accepted label; with checked false it shows a red
        // declined label.
        if (!isResolved(item)) return;

        if (item.checked) {
            mStatusTextView.setText(R.string.accepted);
            mStatusTextView.setTextColor(getContext().getResources().getColor(R.color.status_green));
        } else {
            mStatusTextView.setText(R.string.declined);
            mStatusTextView.setTextColor(getContext().getResources().getColor(R.color.status_red));
        }
    }

    private void setVisible(boolean isVisible, View... views) {
        for (View view : views) {
            view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    private void loadIcon(FileItem fileItem, SubscriptionImageView imageView) {
        // Cancelling the previous subscription stops an icon request from an earlier item bound to
        // this recycled view from landing here.
        imageView.unsubscribe();

        FileImageRequest imageRequest = fileImageService.createRequest(fileItem);
        imageRequest.applyDefaultOptions();
        imageRequest.applyIconOptions();
        // The subscription is kept on the view so the next bind's unsubscribe call can cancel it.
        imageView.setSubscription(imageRequest.into(imageView));
    }
}
