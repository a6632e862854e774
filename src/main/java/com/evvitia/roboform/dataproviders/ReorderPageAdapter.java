/*
 * HomePageAdapter variant for rearranging home-page items. moveItem shifts an item within the
 * backing list and tells the RecyclerView about the move, and stable ids taken from each
 * FileItem's id let the view track items as they move. Clicks go to a listener that ignores them,
 * and holder types follow the parent's view-type mapping.
 */
package com.evvitia.roboform.dataproviders;

import android.content.Context;
import android.view.ViewGroup;

import com.evvitia.lib_util.recyclerview.BaseViewHolder;
import com.evvitia.roboform.R;
import com.evvitia.roboform.dataproviders.viewholders.GridViewHolder;
import com.evvitia.roboform.dataproviders.viewholders.TabletHomePageItemViewHolder;
import com.evvitia.roboform.filesystem.fileitem.FileItem;

public class ReorderPageAdapter extends HomePageAdapter {
    public ReorderPageAdapter(Context context, boolean isTablet) {
        super(context, (item, i) -> {
        }, isTablet);
        // Set in the constructor because RecyclerView rejects this change once observers are
        // registered.
        setHasStableIds(true);
    }

    /**
     * Removes and then inserts into the shortened list: [A,B,C,D] with moveItem(0,2) becomes
     * [B,C,A,D]. Indices out of range throw.
     */
    public void moveItem(int fromPosition, int toPosition) {
        FileItem fileItem = items.remove(fromPosition);
        items.add(toPosition, fileItem);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 builds the phone grid holder and 1 the tablet holder, matching the casts in
        // HomePageAdapter.onBindViewHolder.
        if (viewType == 0)
            return new GridViewHolder(createItemView(parent, R.layout.home_page_item));
        else
            return new TabletHomePageItemViewHolder(createItemView(parent, R.layout.v_tablet_home_page_item));
    }

    @Override
    public long getItemId(int position) {
        // Ids need to be unique per item for stable-id tracking to follow the right row.
        return items.get(position).id;
    }
}
