/*
 * Adapts a list of FileItem entries into rows inflated from v_external_file_item, each bound
 * through AccessibilityFileListItemViewHolder with the base adapter's row click listener and a
 * separately set preview-button listener. It also supplies the fast-scroll bubble with the first
 * character of each item's display name. Binding reads filePreviewListener at bind time, so set it
 * before rows are bound; a null value is handed to the holder unchanged.
 */
package com.evvitia.roboform.dataproviders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evvitia.lib_util.recyclerview.BaseRecyclerAdapter;
import com.evvitia.lib_util.recyclerview.BaseViewHolder;
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener;
import com.evvitia.roboform.R;
import com.evvitia.roboform.dataproviders.viewholders.AccessibilityFileListItemViewHolder;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.listview.RecyclerViewFastScroller;

public class AccessibilityFileListRecyclerViewAdapter extends BaseRecyclerAdapter<FileItem>
        implements RecyclerViewFastScroller.BubbleTextGetter {

    private LayoutInflater layoutInflater;
    private AccessibilityFileListItemViewHolder.FilePreviewButtonClickListener filePreviewListener;

    public AccessibilityFileListRecyclerViewAdapter(Context context, LayoutInflater layoutInflater,
                                                    RecyclerItemClickListener<FileItem> listener) {
        super(context, listener);
        this.layoutInflater = layoutInflater;
    }

    public void setFilePreviewListener(AccessibilityFileListItemViewHolder.FilePreviewButtonClickListener filePreviewListener) {
        this.filePreviewListener = filePreviewListener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Long-click binding takes the recyclerView held by the base adapter. The cast on the next
        // line works because onCreateViewHolder is the only source of holders here, and it always
        // builds an AccessibilityFileListItemViewHolder.
        holder.bindLongClick(recyclerView);
        ((AccessibilityFileListItemViewHolder) holder).bindWithPreview(getItemAt(position), itemClickListener,
                filePreviewListener, position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AccessibilityFileListItemViewHolder(layoutInflater.inflate(R.layout.v_external_file_item,
                parent, false));
    }

    @Override
    public String getBubbleText(int position) {
        // The display name must be non-empty, or charAt(0) throws; for "Bank" the bubble shows
        // "B".
        return Character.toString(getItemAt(position).getDisplayName().charAt(0));
    }
}
