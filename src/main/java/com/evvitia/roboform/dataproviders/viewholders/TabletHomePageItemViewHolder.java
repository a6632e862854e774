/*
 * Tablet home-page tile that shows a file item's name and icon and tints the tile with a color
 * taken from the image. bindItemClick() wires the click on the card view and starts an image
 * request with the dominant color. When the image arrives, the callback sets the icon, the
 * background of the panel and title, and a title text color that contrasts with that background.
 * The subscription lives on the icon view so that re-binding a recycled tile cancels the earlier
 * request.
 */
package com.evvitia.roboform.dataproviders.viewholders;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.R;

import com.evvitia.lib_util.AttributeResolver;
import com.evvitia.lib_util.ColorHelper;
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.services.fileimage.FileImageRequest;
import com.evvitia.roboform.services.fileimage.FileImageService;
import com.evvitia.roboform.util.view.SubscriptionImageView;
import com.evvitia.roboform.util.view.SubscriptionViewHolder;

import rx.Subscription;

public class TabletHomePageItemViewHolder extends SubscriptionViewHolder<FileItem> {
    /**
     * Package-private so that TabletHomePageItemViewHolder_MembersInjector can set it. It is
     * filled during construction.
     */
    FileImageService fileImageService;

    public TextView titleTextView;
    public SubscriptionImageView iconImageView;
    public View colorView;
    public View rootView2;
    public View clickView;

    public TabletHomePageItemViewHolder(View itemView) {
        super(itemView);
        rootView2 = itemView;
        clickView = itemView.findViewById(com.evvitia.roboform.R.id.card_view);
        colorView = itemView.findViewById(com.evvitia.roboform.R.id.panel);
        titleTextView = itemView.findViewById(com.evvitia.roboform.R.id.text);
        iconImageView = itemView.findViewById(com.evvitia.roboform.R.id.icon);
        // Injecting in the constructor means fileImageService is ready before the first
        // bindItemClick call.
        ComponentHolder.getContextComponents((Context) null).inject(this);
    }

    @Override
    public void bindItemClick(FileItem fileItem, RecyclerItemClickListener itemClickListener, int position) {
        super.bindItemClick(fileItem, itemClickListener, position);
        // The click handler is attached to the card view rather than the root, and it passes the
        // item and position captured at bind time.
        clickView.setOnClickListener(view -> itemClickListener.onItemClick(fileItem, position));

        loadImage(fileItem);
        titleTextView.setText(fileItem.getDisplayName());
    }

    private void loadImage(FileItem fileItem) {
        // Drops any pending request from this tile's previous item so its drawable and colors
        // cannot overwrite the new binding.
        iconImageView.unsubscribe();

        FileImageRequest request = fileImageService.createRequest(fileItem);
        request.forTile();
        request.withDominantColor();
        // Every view change happens inside the callback, so the tile keeps its old look until the
        // new image and color have arrived.
        Subscription subscription = request.subscribe(image -> {
            iconImageView.setImageDrawable(image.getDrawable());

            colorView.setBackgroundColor(image.getColor());
            titleTextView.setBackgroundColor(image.getColor());

            // A color of 0 is the int for fully transparent black in Android's ARGB format, so it
            // gets the same gray text as a light background. Dark colors get white text.
            if (image.getColor() != 0) {
                if (!ColorHelper.isDarkColor(image.getColor())) {
                    titleTextView.setTextColor(AttributeResolver.resolveColor(titleTextView.getContext(), com.evvitia.roboform.R.attr.webGray));
                } else {
                    titleTextView.setTextColor(Color.WHITE);
                }
            } else {
                titleTextView.setTextColor(AttributeResolver.resolveColor(titleTextView.getContext(), com.evvitia.roboform.R.attr.webGray));
            }
        });
        iconImageView.setSubscription(subscription);
    }
}
