/*
 * Recycler row for a testator file offered for download. bind shows either a download button or a
 * status label, depending on whether the item is already downloaded. It then sets the file name,
 * shows or hides a progress view by the item's state, and loads the file icon. Button clicks go to
 * the listener passed in at construction, with the item and its position. The icon comes from a
 * FileImageService injected in the constructor, so injection must finish before the first bind.
 */
package com.evvitia.roboform.emergency.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvitia.lib_util.recyclerview.BaseViewHolder;
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener;
import com.evvitia.lib_util.recyclerview.RecyclerViewItemState;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.emergency.adapters.EmergencyDownloadTestatorDataAdapter;
import com.evvitia.roboform.emergency.data.EmergencyDownloadTestatorDataItem;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.services.fileimage.FileImageService;
import com.evvitia.roboform.util.view.SubscriptionImageView;

public class EmergencyDownloadTestatorDataViewHolder extends BaseViewHolder<EmergencyDownloadTestatorDataItem> {
    @BindView
    TextView mNameTextView;
    @BindView
    View mProgressView;
    @BindView
    SubscriptionImageView mIconImageView;
    @BindView
    Button mPositiveButton;
    @BindView
    TextView mStatusTextView;

    /**
     * Package-visible so the members injector can assign it; it stays null until the constructor's
     * inject call.
     */
    FileImageService fileImageService;

    private EmergencyDownloadTestatorDataAdapter.OnDownloadTestatorDataItemListener listener;

    public EmergencyDownloadTestatorDataViewHolder(EmergencyDownloadTestatorDataAdapter.OnDownloadTestatorDataItemListener listener,
                                                   Context context, View itemView) {
        super(context, itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
        ComponentHolder.getComponent(context).inject(this);
    }

    @Override
    public void bind(EmergencyDownloadTestatorDataItem item, RecyclerItemClickListener<EmergencyDownloadTestatorDataItem> itemClickListener, int position) {
        super.bind(item, itemClickListener, position);

        // Rows are recycled, so each branch sets the visibility of both the button and the status
        // label instead of relying on what the previous item left behind.
        if (item.downloaded)
            showStatus(item, position);
        else
            showDownloadButton(item, position);

        mNameTextView.setText(item.fileItem.getName());
        updateProgress(item);
        loadIcon(item.fileItem, mIconImageView);
    }

    private void showDownloadButton(EmergencyDownloadTestatorDataItem item, int position) {
        mPositiveButton.setOnClickListener(v -> listener.onItemClick(item, position));
        mPositiveButton.setVisibility(View.VISIBLE);
        mStatusTextView.setVisibility(View.GONE);
    }

    private void showStatus(EmergencyDownloadTestatorDataItem item, int position) {
        mPositiveButton.setOnClickListener(v -> listener.onItemClick(item, position));
        mPositiveButton.setVisibility(View.GONE);
        mStatusTextView.setVisibility(View.VISIBLE);
    }

    private void updateProgress(EmergencyDownloadTestatorDataItem item) {
        // Only the PROGRESS state shows the progress view; every other state hides it.
        mProgressView.setVisibility(item.getState() == RecyclerViewItemState.PROGRESS ? View.VISIBLE : View.GONE);
    }

    private void loadIcon(FileItem fileItem, SubscriptionImageView imageView) {
        // Drops the icon load left from the row's previous item, so a late result cannot overwrite
        // this item's icon. The new subscription is then stored on the view for the next rebind.
        imageView.unsubscribe();
        imageView.setSubscription(fileImageService.load(fileItem)
                .withIcon()
                .withBackground()
                .withCache()
                .observe()
                .subscribe(imageEntry -> imageView.setImageDrawable(imageEntry.getDrawable())));
    }
}
