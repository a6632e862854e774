/*
 * Shows the file items of one navigator page in a RecyclerView, either as two-line rows or as grid
 * cells. It keeps no copy of the items: every count, lookup and bind reads straight from the
 * FileSystemProvider for that page. The list type chosen at construction fixes which view holder
 * and layout are used, and grid cells are forced to iconWidth pixels. It also gives the fast
 * scroller a bubble letter for each position, and resets holders when they are detached.
 */
package com.evvitia.roboform.dataproviders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.crashlytics.android.Crashlytics;
import com.evvitia.lib_util.MetricsConverter;
import com.evvitia.lib_util.recyclerview.BaseRecyclerAdapter;
import com.evvitia.lib_util.recyclerview.BaseViewHolder;
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener;
import com.evvitia.roboform.R;
import com.evvitia.roboform.dataproviders.viewholders.GridViewHolder;
import com.evvitia.roboform.dataproviders.viewholders.ListViewHolder;
import com.evvitia.roboform.filenavigator.NavigatorPage;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.listview.RecyclerViewFastScroller;

public class FilteredFileRecyclerAdapter extends BaseRecyclerAdapter implements RecyclerViewFastScroller.BubbleTextGetter {

    public enum ListType {LIST, GRID}

    protected String filterQuery = null;
    private NavigatorPage navigatorPage;
    private FileSystemProvider fileSystemProvider;
    private ListType listType;
    /**
     * This is the grid cell width in pixels. It starts at 80 dp converted by MetricsConverter and
     * can be replaced through setIconWidth.
     */
    private int iconWidth;

    public FilteredFileRecyclerAdapter(Context context, FileSystemProvider fileSystemProvider, NavigatorPage navigatorPage,
                                       ListType listType, RecyclerItemClickListener listener) {
        super(context, listener);
        this.navigatorPage = navigatorPage;
        this.fileSystemProvider = fileSystemProvider;
        this.listType = listType;
        iconWidth = MetricsConverter.dpToPx(context, 80.0F);
    }

    @Override
    public String getBubbleText(int pos) {

        String bubbleText;
        try {
            bubbleText = Character.toString(fileSystemProvider.getItem(navigatorPage, pos).getName().charAt(0));
        } catch (NullPointerException e) {
            Crashlytics.getInstance().core.log("Page files count: " + fileSystemProvider.getItemCount(navigatorPage));
            Crashlytics.getInstance().core.logException(e);
            bubbleText = "";
        }

        return bubbleText;
    }

    @Override
    public void finalize() {
        release();
    }

    public void release() {
    }

    /**
     * A new width takes effect the next time a grid holder is bound.
     */
    public void setIconWidth(int iconWidth) {
        this.iconWidth = iconWidth;
    }

    /**
     * The viewType argument is ignored, so the layout depends only on the list type.
     */
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        if (listType == ListType.LIST) {
            return new ListViewHolder(context, LayoutInflater.from(parent.getContext()).inflate(R.layout.two_line_item_with_button, parent, false), false);
        } else {
            return new GridViewHolder(context, LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_layout, parent, false));
        }
    }

    @Override
    public int getItemCount() {
        return fileSystemProvider.getItemCount(navigatorPage);
    }

    public FileItem getFileItem(int position) {
        return fileSystemProvider.getItem(navigatorPage, position);
    }

    @Override
    public Object getItem(int position) {
        return getFileItem(position);
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        // The context menu is attached before the holder is bound to the item, the click listener
        // and the position.
        holder.bindContextMenu(recyclerView);
        holder.bind(fileSystemProvider.getItem(navigatorPage, position), listener, position);

        // Only grid holders get their width overwritten; list rows keep the width from their
        // layout.
        if (holder instanceof GridViewHolder) {
            ViewGroup.LayoutParams layoutParams = ((GridViewHolder) holder).itemLayout.getLayoutParams();
            layoutParams.width = iconWidth;
            ((GridViewHolder) holder).itemLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * The base detach runs first, then reset clears the holder so it carries no old item state
     * when it is reused.
     */
    public void recycleViewHolder(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.reset();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rowHolder, int position) {
        bindItem((BaseViewHolder) rowHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return createItemViewHolder(parent, i);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        recycleViewHolder((BaseViewHolder) holder);
    }
}
