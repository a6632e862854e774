/*
 * Models one browser history row (title, address and time) and binds it to a row view. The
 * ViewHolder gets its image loader and icon decorator from the app component in its constructor.
 * On bind it fills the texts, wires the remove button to the item, and loads a site icon through
 * an Rx chain: the image data is decoded from Base64 into a bitmap, then turned into a drawable.
 * The item's listener gets the removal, whether it comes from the button or from the context menu.
 */
package com.evvitia.roboform.listableitems;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evvitia.lib_util.Tracer;
import com.evvitia.lib_util.recyclerview.BaseViewHolder;
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener;
import com.evvitia.roboform.App;
import com.evvitia.roboform.R;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.listableitems.filelist.FileItemCommandsListener;
import com.evvitia.roboform.listview.ListableItem;
import com.evvitia.roboform.services.fileimage.FileImageLoader;
import com.evvitia.roboform.services.fileimage.decorators.IconDecorateFunctionCreator;
import com.evvitia.roboform.util.view.SubscriptionImageView;
import com.evvitia.roboform.web.UrlUtils;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;

public class HistoryCommonItem extends ListableItem {

    private String title;
    private String url;
    /**
     * Holds the constructor argument times 1000; both removal paths divide by 1000 before calling
     * the listener.
     */
    private long timeMillis;

    /**
     * Stays null until setRemoveButtonListener is called; the button path checks for null, the
     * context menu path does not.
     */
    private OnClickRemoveButtonListener removeButtonListener = null;


    public HistoryCommonItem(String title, String url, long timeMillis) {
        this.title = title;
        this.url = url;
        // With an argument of 1500 this stores 1500000, and the listener later gets 1500 back; the
        // round trip is exact unless the product overflows a long.
        this.timeMillis = timeMillis * 1000;
    }

    private void notifyRemoveClicked() {
        // Without a listener a tap on the remove button does nothing.
        if (removeButtonListener != null)
            removeButtonListener.onRemoveClicked(timeMillis / 1000);
    }

    public void setRemoveButtonListener(OnClickRemoveButtonListener removeButtonListener) {
        this.removeButtonListener = removeButtonListener;
    }

    public String getUrl() {
        return url;
    }


    @Override
    public void populateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        MenuInflater inflater = new MenuInflater(view.getContext());
        // The menu is inflated fresh on each call from the view's context; handleContextItem
        // reacts to the ids it holds.
        inflater.inflate(R.menu.browser_history_ctx_menu, menu);
    }

    @Override
    public boolean handleContextItem(FileItemCommandsListener commandListener, MenuItem item) {
        // Without a command listener no menu id is handled and false is returned, leaving the
        // selection unconsumed.
        if (commandListener == null)
            return false;
        // Any id not listed here falls through and still returns true, so the selection counts as
        // consumed.
        switch (item.getItemId()) {
            case R.id.copy_path_menu:
                commandListener.createItem(title, url);
                break;
            case R.id.add_to_sync_menu:
                commandListener.syncPath(url);
                break;
            case R.id.add_to_favorite_menu:
                commandListener.openPath(url);
                break;
            case R.id.history_remove_menu:
                // This calls the listener directly, without the null check that
                // notifyRemoveClicked makes.
                removeButtonListener.onRemoveClicked(timeMillis / 1000);
                break;
        }
        return true;
    }


    /**
     * The callback gets the time value divided by 1000, that is the number first passed to the
     * constructor, not the millisecond field.
     */
    public interface OnClickRemoveButtonListener {
        void onRemoveClicked(long timeMillis);
    }


    /**
     * Injection happens in the constructor, so both injected fields are set before bind can run.
     */
    public static class ViewHolder extends BaseViewHolder<HistoryCommonItem> {

        @Inject
        IconDecorateFunctionCreator iconDecorateFunctionCreator;

        @Inject
        FileImageLoader fileImageLoader;

        private TextView titleView;
        private TextView urlView;
        private SubscriptionImageView icon;
        private ImageButton removeButton;

        public ViewHolder(View view) {
            super(view);
            icon = (SubscriptionImageView) view.findViewById(R.id.icon);
            removeButton = (ImageButton) view.findViewById(R.id.history_btn_remove);
            titleView = (TextView) view.findViewById(R.id.title);
            urlView = (TextView) view.findViewById(R.id.url);

            // This needs App.getContext() to return a context whose app component can inject this
            // holder.
            ComponentHolder.getAppComponent(App.getContext()).inject(this);
        }

        @Override
        public void onAttached() {
            icon.unsubscribe();
        }

        public void bind(HistoryCommonItem item, RecyclerItemClickListener clickListener, View.OnLongClickListener listener, int position) {
            super.bindItemClick(item, clickListener, position);

            Tracer.logDebug("rx_trace", "bind " + item.title);

            // The earlier load is cleared before a new one starts, so the chain below is the only
            // one handed to icon by setSubscription.
            icon.unsubscribe();

            // Start with icon loading
            Subscription iconSubs = fileImageLoader.loadImage(UrlUtils.getDomain(item.url), "apple", "icon")
                    .map(file -> {
                        Tracer.logDebug("rx_trace", "map 1 " + file.getName());
                        byte[] decoded = Base64.decode(file.getImageData(), Base64.DEFAULT);
                        // BitmapFactory returns null when the bytes are not an image; bad Base64
                        // throws inside map, which sends the error to onError.
                        return BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
                    })
                    .map(iconDecorateFunctionCreator.bitmapToDrawable())
                    .subscribe(new Subscriber<Drawable>() {
                        @Override
                        public void onNext(Drawable drawable) {
                            Tracer.logDebug("rx_trace", "onNext " + item.title);
                            // Only the first drawable is used; the view is unsubscribed right
                            // after it is set.
                            icon.setImageDrawable(drawable);
                            icon.unsubscribe();
                        }

                        @Override
                        public void onCompleted() {
                            Tracer.logDebug("rx_trace", "onCompleted " + item.title);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors are only logged, so the icon keeps whatever the view showed
                            // before.
                            Tracer.logDebug("rx_trace", "onError " + item.title + " " + e.getMessage());
                        }
                    });

            // The subscription is stored after subscribe, so the next bind or onAttached can
            // unsubscribe it.
            icon.setSubscription(iconSubs);

            titleView.setText(item.title);
            urlView.setText(item.url);
            // A new listener is set on every bind, so a reused holder calls back only to the item
            // it shows now.
            removeButton.setOnClickListener((v) -> {
                item.notifyRemoveClicked();
            });

            itemView.setOnLongClickListener(listener);
        }
    }
}
