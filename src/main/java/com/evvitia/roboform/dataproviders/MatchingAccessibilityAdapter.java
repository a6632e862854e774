/*
 * ListView adapter that shows FileItem rows, each with a title, an icon loaded through
 * FileImageService and a fill button that reports the row's item to itemClickListener. The service
 * arrives by field injection through MatchingAccessibilityAdapter_MembersInjector. getCount and
 * getView read items and inflater directly.
 */
package com.evvitia.roboform.dataproviders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvitia.lib_util.util.OnResultListener;
import com.evvitia.roboform.R;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.services.fileimage.FileImageRequest;
import com.evvitia.roboform.services.fileimage.FileImageService;
import com.evvitia.roboform.util.view.SubscriptionImageView;

import java.util.List;

import javax.inject.Inject;

public class MatchingAccessibilityAdapter extends BaseAdapter {

    @Inject
    FileImageService fileImageService;

    private List<FileItem> items;
    private LayoutInflater inflater;
    private OnResultListener<FileItem> itemClickListener;

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        // A recycled view is never reused: it only has its pending icon load cancelled, and then a
        // fresh row is always inflated.
        cancelImageLoad(v);
        v = inflater.inflate(R.layout.v_external_file_item, null);

        final SubscriptionImageView imageView = (SubscriptionImageView) v.findViewById(androidx.appcompat.R.id.icon);
        final FileItem fileItem = items.get(position);
        TextView titleTextView = (TextView) v.findViewById(R.id.text);
        titleTextView.setText(fileItem.getDisplayName());
        // The request is configured with a placeholder and a fallback before into() starts the
        // load into the row's icon.
        FileImageRequest request = fileImageService.createRequest(fileItem);
        request.withPlaceholder();
        request.withFallback();
        request.into(imageView);

        v.findViewById(R.id.accessibility_fill_button).setOnClickListener(v1 -> {
            // With no listener set, button presses are ignored.
            if (itemClickListener != null)
                itemClickListener.onResult(fileItem);
        });

        return v;
    }

    @Override
    public FileItem getItem(int arg0) {
        return items.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // Every row reports id 0, so ids don't tell rows apart.
        return 0;
    }

    /**
     * Handles the first layout pass, where the view is null, and views that lack an icon, by doing
     * nothing.
     */
    private void cancelImageLoad(View v) {
        if (v != null)
            if (v.findViewById(androidx.appcompat.R.id.icon) != null)
                ((SubscriptionImageView) v.findViewById(androidx.appcompat.R.id.icon)).unsubscribe();
    }
}
