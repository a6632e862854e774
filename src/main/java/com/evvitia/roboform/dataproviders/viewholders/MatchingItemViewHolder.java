/*
 * Shows one file item as a list row with a radio button, an icon, a title, a path and an info
 * button. bind fills the row from the item and wires the row-select and info-click listeners. It
 * also starts an asynchronous icon load, whose subscription is kept on the image view. A later
 * bind or recycle cancels that load, so a reused row never receives an icon meant for an earlier
 * item.
 */
package com.evvitia.roboform.dataproviders.viewholders;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvitia.lib_util.recyclerview.BaseViewHolder;
import com.evvitia.lib_util.recyclerview.ItemClickListener;
import com.evvitia.roboform.di.ComponentHolder;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.services.fileimage.FileImage;
import com.evvitia.roboform.services.fileimage.FileImageService;
import com.evvitia.roboform.util.view.SubscriptionImageView;

import rx.Subscription;

public class MatchingItemViewHolder extends BaseViewHolder<FileItem> {

    /**
     * Set by the inject call in the constructor.
     */
    FileImageService imageLoader;

    @BindView
    RadioButton mChoiceRadioButton;
    @BindView
    SubscriptionImageView mIconImageView;
    @BindView
    TextView mTitleTextView;
    @BindView
    TextView mPathTextView;
    @BindView
    ImageButton mInfoImageButton;

    public MatchingItemViewHolder(View itemView) {
        super(itemView.getContext(), itemView);
        // Views are bound before injection, so both the views and imageLoader are ready before the
        // first bind.
        ButterKnife.bind(this, itemView);
        ComponentHolder.getComponent(itemView.getContext()).inject(this);
    }

    public void bind(FileItem item, ItemClickListener<FileItem> itemSelectListener, InfoClickListener infoClickListener,
                     int position, boolean isSelected) {
        // The base class handles the item and select listener; this class adds the selection
        // state, icon and info button.
        super.bind(item, itemSelectListener, position);
        loadIcon(item);
        mChoiceRadioButton.setChecked(isSelected);
        mTitleTextView.setText(item.b());
        mPathTextView.setText(item.Path);
        // Each bind installs a new lambda that holds this item and position, replacing the
        // listener from the previous bind.
        mInfoImageButton.setOnClickListener(v -> onInfoClick(infoClickListener, item, position, v));
    }

    static void onInfoClick(InfoClickListener infoClickListener, FileItem item, int position, View v){
        infoClickListener.onInfoClicked(item, position);
    }

    public interface InfoClickListener {

        void onInfoClicked(FileItem item, int position);
    }

    private void loadIcon(FileItem item) {
        // Cancels any load still running for the item this view showed before.
        mIconImageView.cancelSubscription();
        // Allows cached and downloaded icons and falls back to a default image.
        Subscription iconLoadSubscription = imageLoader.getImage(item)
                .allowCache().allowDownload().withDefaultImage()
                .asObservable().subscribe(icon -> setIcon(icon));
        // Stored on the view so that recycle or the next loadIcon can cancel it.
        mIconImageView.setSubscription(iconLoadSubscription);
    }

    private void setIcon(FileImage icon) {
        Drawable iconDrawable = icon.getDrawable();
        mIconImageView.setImageDrawable(iconDrawable);
    }

    @Override
    public void recycle(){
        // Guarded in case the views were never bound.
        if (mIconImageView != null){
            mIconImageView.cancelSubscription();
        }
    }
}
