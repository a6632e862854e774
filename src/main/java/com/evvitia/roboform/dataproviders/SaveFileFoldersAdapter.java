/*
 * Shows a folder tree for choosing a save location. Each row gets a folder icon, an indent that
 * grows with the depth of its path, and a highlight when it is the selected row. Selection is a
 * single index that stays -1 until set; setSelectedPosition redraws both the old and new rows, and
 * getSelectedPath reads the path at that index. The image service is injected in the constructor
 * from the context's component, so it is ready before any row binds.
 */
package com.evvitia.roboform.dataproviders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvitia.lib_util.AttributeResolver;
import com.evvitia.lib_util.MetricsConverter;
import com.evvitia.lib_util.recyclerview.BaseRecyclerAdapter;
import com.evvitia.lib_util.recyclerview.BaseViewHolder;
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener;
import com.evvitia.roboform.R;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.services.fileimage.FileImageRequest;
import com.evvitia.roboform.services.fileimage.FileImageService;

import java.util.List;

import javax.inject.Inject;

public class SaveFileFoldersAdapter extends BaseRecyclerAdapter<FileItem> {

    /**
     * -1 means nothing is selected; getSelectedPath throws until a valid index is set.
     */
    private int selectedPosition = -1;

    @Inject
    public FileImageService imageService;

    public SaveFileFoldersAdapter(Context context,
                                  RecyclerItemClickListener<FileItem> itemClickListener) {
        super(context, itemClickListener);
        ComponentHolder.getContextComponents(context).inject(this);
    }

    public void replaceItems(List<FileItem> items) {
        // Copies the elements into the adapter's own list, so later changes to the caller's list
        // don't show; selectedPosition is left as it was.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public String getSelectedPath() {
        return items.get(selectedPosition).getPath();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Returns the index of the first item whose path equals the argument (TextUtils.equals accepts
     * nulls). With no match it returns 0, the same value as a match on the first row.
     */
    public int indexOfPath(String path) {
        for (FileItem item : items) {
            if (TextUtils.equals(item.getPath(), path))
                return items.indexOf(item);
        }
        return 0;
    }

    public void setSelectedPosition(int selectedPosition) {
        int oldPosition = this.selectedPosition;
        this.selectedPosition = selectedPosition;
        // Both rows are redrawn so the highlight moves from the old row to the new one.
        notifyItemChanged(oldPosition);
        notifyItemChanged(this.selectedPosition);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FolderViewHolder(context, createItemView(parent, R.layout.v_select_folder_item));
    }

    public int indexOfItem(FileItem item) {
        return items.indexOf(item);
    }

    private class FolderViewHolder extends BaseViewHolder<FileItem> {
        private ImageView iconView;
        private TextView titleView;
        private LinearLayout container;

        public FolderViewHolder(Context context, View convertView) {
            super(context, convertView);
            iconView = (ImageView) convertView.findViewById(androidx.appcompat.R.id.icon);
            container = (LinearLayout) convertView.findViewById(R.id.container);
            titleView = (TextView) convertView.findViewById(R.id.text);
        }

        @Override
        public void bindItemClick(FileItem item, RecyclerItemClickListener itemClickListener, int itemPosition) {
            super.bindItemClick(item, itemClickListener, itemPosition);
            // The highlight is decided by looking the item up in the list rather than by
            // itemPosition, so with duplicate items the first match wins.
            int pos = items.indexOf(item);

            FileImageRequest imageRequest = imageService.createRequest(item);
            imageRequest.withPlaceholder();
            imageRequest.withFallback();
            imageRequest.withFolderIcon();
            imageRequest.into(iconView);

            if (pos == selectedPosition) {
                container.setBackgroundColor(context.getResources().getColor(R.color.flat_button_pressed));
            } else {
                int color = AttributeResolver.getColor(context, R.attr.webMainBackground);
                // findViewById on a view returns the view itself when the id matches, so this
                // colors container too.
                container.findViewById(R.id.container).setBackgroundColor(color);
            }

            // indent by folder depth
            String delims = "/";
            // Depth comes from path segments: "a/b/c" splits into 3 tokens, giving a left padding
            // of 2 × 32dp, and "/a" splits into "" and "a", giving one step.
            String[] token = item.getPath().split(delims);
            int shift = MetricsConverter.dpToPx(context, 32.0F);
            itemView.setPadding((token.length - 1) * shift, 0, 0, 0);
            // Row 0 is titled as the home directory whatever its display name is.
            if (pos == 0)
                titleView.setText(context.getString(R.string.homedir_title));
            else
                titleView.setText(item.getDisplayName());
        }
    }
}
