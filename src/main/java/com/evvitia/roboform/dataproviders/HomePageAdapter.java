/*
 * Grid adapter for home-page FileItems that resizes every bound cell to a width supplied through
 * setItemWidth. The isTablet flag, fixed at construction, selects the holder type. getItemViewType
 * reports 1 for tablet and 0 otherwise, and onBindViewHolder casts holders to the matching class,
 * so any holder factory, such as ReorderPageAdapter's, must follow that mapping.
 */
package com.evvitia.roboform.dataproviders;

import android.content.Context;
import android.view.ViewGroup;

import com.evvitia.lib_util.recyclerview.BaseRecyclerAdapter;
import com.evvitia.lib_util.recyclerview.BaseViewHolder;
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener;
import com.evvitia.roboform.dataproviders.viewholders.GridViewHolder;
import com.evvitia.roboform.dataproviders.viewholders.TabletHomePageItemViewHolder;
import com.evvitia.roboform.filesystem.fileitem.FileItem;

public class HomePageAdapter extends BaseRecyclerAdapter<FileItem> {

    private boolean isTablet;
    /**
     * Starts at 0, so cells bound before setItemWidth is called get zero width.
     */
    private int itemWidth;

    public HomePageAdapter(Context context,
                           RecyclerItemClickListener<FileItem> listener, boolean isTablet) {
        super(context, listener);
        this.isTablet = isTablet;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (isTablet) {
            TabletHomePageItemViewHolder viewHolder = (TabletHomePageItemViewHolder) holder;
            ViewGroup.LayoutParams layoutParams = viewHolder.rootView2.getLayoutParams();
            layoutParams.width = itemWidth;
            // Tablet cells keep a 3:2 shape using integer math: a width of 300 gives a height of
            // 200, and a width of 100 gives 66.
            layoutParams.height = itemWidth * 2 / 3;
            viewHolder.rootView2.setLayoutParams(layoutParams);
        } else {
            GridViewHolder viewHolder = (GridViewHolder) holder;
            ViewGroup.LayoutParams layoutParams = viewHolder.itemLayout.getLayoutParams();
            layoutParams.width = itemWidth;
            viewHolder.itemLayout.setLayoutParams(layoutParams);
        }

        // Returning true marks every long press as handled, so no other long-press handling runs
        // on these cells.
        holder.itemView.setOnLongClickListener(view -> true);
    }

    @Override
    public int getItemViewType(int position) {
        if (isTablet) return 1;
        return 0;
    }

    /**
     * Only affects cells bound afterwards; nothing is refreshed here.
     */
    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }
}
