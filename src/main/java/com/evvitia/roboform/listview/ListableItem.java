/*
 * Base type for the rows shown by UniversalRecyclerAdapter: each item builds its own view holder,
 * fills a context menu on long-press and turns a tap into a call on a FileItemCommandsListener. A
 * view-click listener can be stored here and read back.
 */
package com.evvitia.roboform.listview;

import android.content.Context;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.evvitia.lib_util.recyclerview.BaseViewHolder;
import com.evvitia.roboform.listableitems.filelist.FileItemCommandsListener;

public abstract class ListableItem implements OnContextItemSelectListener {

    public interface OnListableItemViewClickListener {
        void onItemClick(View view, Bundle args);
    }

    private OnListableItemViewClickListener viewClickListener;

    public void setViewClickListener(OnListableItemViewClickListener listener) {
        viewClickListener = listener;
    }

    public OnListableItemViewClickListener getViewClickListener() {
        return viewClickListener;
    }

    /**
     * The default returns null, and UniversalRecyclerAdapter.onCreateViewHolder returns whatever
     * this gives, so any item placed in that adapter needs an override.
     */
    public BaseViewHolder createViewHolder(Context context, ViewGroup parent) {
        return null;
    }
    public abstract void populateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo);
    public abstract void dispatchCommand(FileItemCommandsListener fic);

    /**
     * A false result reports the selected menu item as not handled by this item.
     */
    public boolean handleContextItem(FileItemCommandsListener fic, MenuItem item) {
        return false;
    }
}
