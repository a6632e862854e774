/*
 * Wraps one FileItem as a list row with a title, an optional description, a checked flag and an
 * info listener. Its nested ViewHolder inflates matching_listable_item, fills the text and radio
 * views, loads the file icon asynchronously through fileImageService, and sends info-button clicks
 * to the listener. The icon subscription is kept on the image view and cancelled before each new
 * load and on unbind, so a recycled row never shows an icon requested for an earlier item.
 */
package com.evvitia.roboform.listableitems;

import android.content.Context;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evvitia.lib_util.ToastUtils;
import com.evvitia.lib_util.recyclerview.BaseRecyclerAdapter;
import com.evvitia.lib_util.recyclerview.BaseViewHolder;
import com.evvitia.roboform.R;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.listview.ListableItem;
import com.evvitia.roboform.services.fileimage.FileImage;
import com.evvitia.roboform.services.fileimage.FileImageService;
import com.evvitia.roboform.util.view.SubscriptionImageView;

import rx.Subscription;

public class MatchingItem extends ListableItem {

    /**
     * Never assigned here; it must be set before any holder binds, because loadIcon calls it
     * directly.
     */
    FileImageService fileImageService;

    public interface MatchingItemListener {
        void onInfoClick(MatchingItem item);
    }

    /**
     * An inner class, so the bare names listener and fileImageService refer to the MatchingItem
     * that created the holder, not to the item passed to bind.
     */
    class ViewHolder extends BaseViewHolder<MatchingItem> {

        private TextView titleView;
        private TextView pathView;
        private SubscriptionImageView iconView;
        private RadioButton choiceView;
        private ImageButton infoButton;

        public ViewHolder(Context context, View v) {
            super(context, v);
            titleView = (TextView) v.findViewById(R.id.text);
            pathView = (TextView) v.findViewById(R.id.path);
            iconView = (SubscriptionImageView) v.findViewById(R.id.icon);
            choiceView = (RadioButton) v.findViewById(R.id.matching_item_choice);
            infoButton = (ImageButton) v.findViewById(R.id.matching_info_button);
        }

        @Override
        public void bind(MatchingItem item, BaseRecyclerAdapter adapter, int position) {
            super.bind(item, adapter, position);

            loadIcon(item.getFileItem());
            titleView.setText(item.title);
            pathView.setText(item.description);
            // TextUtils.isEmpty treats both null and "" as empty, and either one removes the path
            // line from the layout.
            pathView.setVisibility(TextUtils.isEmpty(item.description) ? View.GONE : View.VISIBLE);
            // A new lambda is set on every bind so the click reports the item currently bound.
            infoButton.setOnClickListener(v -> onInfoClicked(item , v));
            choiceView.setChecked(item.checked);
        }

        final void onInfoClicked(MatchingItem item , View v) {
            if (listener != null) {
                listener.onInfoClick(item);
            }
        }

        private void loadIcon(FileItem fileItem) {
            // The previous request is cancelled first so that its result cannot overwrite this
            // item's icon.
            iconView.cancelSubscription();
            Subscription subscription = fileImageService.load(fileItem)
                    .withIcon()
                    .withPlaceholder()
                    .withCache()
                    .asObservable()
                    .subscribe(this::setIcon);
            // Storing the subscription on the view lets later binds and unbind cancel it.
            iconView.setSubscription(subscription);
        }

        private void setIcon(FileImage fileImage) {
            iconView.setImageDrawable(fileImage.getDrawable());
        }

        @Override
        public void unbind() {
            // The null check covers an unbind that happens when the icon view was not found in the
            // layout.
            if (iconView != null) {
                iconView.cancelSubscription();
            }
        }
    }

    private String title = null;
    private String mPath = null;
    private String description = null;
    private boolean checked = false;
    private MatchingItemListener listener = null;
    private FileItem fileItem;

    public MatchingItem(FileItem fileItem, String title, String description, MatchingItemListener listener) {
        this.fileItem = fileItem;
        this.title = title;
        this.description = description;
        this.listener = listener;
    }

    public String getTitle() {
        return title;
    }

    public FileItem getFileItem() {
        return fileItem;
    }

    @Override
    public void onItemClick(Context context) {
        ToastUtils.show(context, "ITEM CLICK");
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
    }

    @Override
    public BaseViewHolder createViewHolder(Context context, ViewGroup v) {
        // The row is inflated against the parent for its layout params but not attached, which
        // RecyclerView does itself.
        return new ViewHolder(context, LayoutInflater.from(v.getContext())
                .inflate(R.layout.matching_listable_item, v, false));
    }
}
