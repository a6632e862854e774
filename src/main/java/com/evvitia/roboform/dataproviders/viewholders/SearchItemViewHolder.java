/*
 * Recycler view holder for search results, which come in two kinds: a web-search entry built from
 * the query text, and a file entry. bindItemClick() picks the branch with isWebSearch() and fills
 * the same title, icon and subtitle views each time. Dagger fills fileImageService in the
 * constructor, and file icons are loaded through it asynchronously. The subscription for each load
 * is stored on the icon view, so a recycled holder drops the previous load before it shows new
 * content.
 */
package com.evvitia.roboform.dataproviders.viewholders;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.R;

import com.evvitia.lib_util.AttributeResolver;
import com.evvitia.lib_util.recyclerview.BaseViewHolder;
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.listableitems.SearchItem;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.services.fileimage.FileImageRequest;
import com.evvitia.roboform.services.fileimage.FileImageService;
import com.evvitia.roboform.util.view.SubscriptionImageView;

import rx.Subscription;

public class SearchItemViewHolder extends BaseViewHolder<SearchItem> {
    private TextView titleTextView;
    private SubscriptionImageView iconImageView;
    private TextView subtitleTextView;

    /**
     * Package-private, not private, so that SearchItemViewHolder_MembersInjector can assign it.
     */
    FileImageService fileImageService;

    public SearchItemViewHolder(Context context, View itemView) {
        super(context, itemView);
        titleTextView = itemView.findViewById(com.evvitia.roboform.R.id.text);
        iconImageView = itemView.findViewById(R.id.icon);
        subtitleTextView = itemView.findViewById(com.evvitia.roboform.R.id.subtitle);
        // Injection runs after the view lookups, and bindFileItem needs fileImageService to be set
        // before any binding.
        ComponentHolder.getContextComponents(context).inject(this);
    }

    private void bindWebSearch(SearchItem item) {
        String view = item.getQuery();

        // The web-search icon is a fixed drawable. The subscription left by an earlier file
        // binding of this recycled holder is dropped first, so that a late image load cannot
        // replace the drawable set here.
        iconImageView.unsubscribe();
        Drawable drawable = AttributeResolver.resolveDrawable(context, com.evvitia.roboform.R.attr.webSearchIcon);
        iconImageView.setImageDrawable(drawable);
        titleTextView.setText(view);
        // The subtitle is forced visible because a previous file binding may have set it to GONE.
        subtitleTextView.setText(Preferences.getSearchEngineName(context) + " Search");
        subtitleTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindItemClick(SearchItem item, RecyclerItemClickListener itemClickListener, int position) {
        super.bindItemClick(item, itemClickListener, position);
        // Both branches overwrite the title, icon and subtitle, so nothing from the previously
        // bound item stays on screen.
        if (item.isWebSearch()) {
            bindWebSearch(item);
        } else {
            bindFileItem(item);
        }
    }

    private void bindFileItem(SearchItem item) {
        FileItem file = item.getFileItem();
        loadIcon(file, iconImageView);
        String name = file.getDisplayName();
        titleTextView.setText(name);
        String path = extractPath(file.getPath(), name);
        // extractPath returns "" for an empty path, and that hides the subtitle row.
        if (!TextUtils.isEmpty(path)) {
            subtitleTextView.setVisibility(View.VISIBLE);
            subtitleTextView.setText(path);
        } else {
            subtitleTextView.setVisibility(View.GONE);
        }
    }

    private void loadIcon(FileItem file, SubscriptionImageView iconImageView) {
        // A load still running for the item this holder showed before is cut off, so its image
        // cannot land on the new row.
        iconImageView.unsubscribe();
        FileImageRequest request = fileImageService.createRequest(file);
        request.forListItem();
        request.withPlaceholder();
        // The returned Subscription is kept on the view so that the next bind or a web-search bind
        // can unsubscribe it.
        Subscription subscription = request.loadInto(iconImageView);
        iconImageView.setSubscription(subscription);
    }

    // Returns the part of the path before the item's own file name, or "/" for a top-level item
    private String extractPath(String fullPath, String searchTitle) {
        if (TextUtils.isEmpty(fullPath)) {
            return "";
        }
        String pathTemp = fullPath;
        // The search uses the display name followed by a dot and takes the first match. For
        // "Work/Mail/Bank.dat" and title "Bank" the index is 10, and substring(0, 9) gives
        // "Work/Mail", which drops the separator before the name.
        int index = pathTemp.indexOf(searchTitle + ".");
        // If no match is found (index -1), neither branch runs and the full path is returned
        // unchanged as the subtitle.
        if (index > 0) {
            pathTemp = pathTemp.substring(0, index-1);
        } else if (index == 0) {
            pathTemp = "/";
        }
        return pathTemp;
    }
}
