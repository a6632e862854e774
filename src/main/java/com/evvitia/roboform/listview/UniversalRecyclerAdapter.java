/*
 * Recycler adapter for ListableItem rows that keeps a source list and shows it through the base
 * class's items list, optionally sorted. setItems stores the source and rebuilds the shown list.
 * With no filter, the shown list becomes the source list itself. The sorting algorithm may then
 * replace it, and the view is refreshed. Each row creates its own view holder, and
 * notifyFetchState reports an empty or non-empty list to the callback.
 */
package com.evvitia.roboform.listview;

import android.content.Context;
import android.view.ViewGroup;

import com.evvitia.lib_util.recyclerview.BaseRecyclerAdapter;
import com.evvitia.lib_util.recyclerview.BaseViewHolder;
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class UniversalRecyclerAdapter<T extends com.evvitia.roboform.listview.ListableItem>
        extends BaseRecyclerAdapter<T> implements RecyclerViewFastScroller.BubbleTextGetter {
    /**
     * Source list as last given to setItems or clearItems, while items holds what is shown.
     */
    private List<T> items3;
    private UniversalListFetchCallback fetchCallback = null;
    private SortingAlgorithm<T> sortingAlgorithm = null;
    private UniversalRecyclerFilter<T> filter = null;

    public UniversalRecyclerAdapter(Context context, UniversalListFetchCallback fetchCallback, RecyclerItemClickListener<T> listener) {
        super(context, listener);
        items3 = new ArrayList<>();
        this.fetchCallback = fetchCallback;
    }

    @SuppressWarnings("ConstantConditions")
    private void useUnfilteredItems() {
        if (filter == null) {
            // The shown list becomes the same object as the source, not a copy, so changes to one
            // appear in the other.
            items = items3;
        }
    }

    private void applySorting() {
        if (sortingAlgorithm != null) {
            // The result replaces the shown list, so a sort that returns a new list leaves the
            // source order unchanged.
            items = sortingAlgorithm.sort(items);
        }
    }

    public void setItems(ArrayList<T> items2) {
        // The caller's list is kept by reference, not copied.
        items3 = items2;
        rebuildList();
    }

    @Override
    public List<T> getItems() {
        return items;
    }

    public void notifyFetchState() {
        // Reports on the shown list; when no callback is set, nothing happens.
        if (items.size() == 0) {
            if (fetchCallback != null)
                fetchCallback.onListEmpty();
        }
        else {
            if (fetchCallback != null)
                fetchCallback.onListNotEmpty();
        }
    }

    public void clearItems() {
        items3 = new ArrayList<>();
        // Does not call notifyDataSetChanged, so the caller must refresh the view or call
        // rebuildList.
        items = items3;
    }

    protected void rebuildList() {
        useUnfilteredItems();
        applySorting();
        notifyDataSetChanged();
    }

    // The view type is the item position, see getItemViewType
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each position is its own view type, so the holder comes from that position's item and is
        // not reused for any other position.
        return items.get(viewType).createViewHolder(context, parent);
    }


    @Override
    public String getBubbleText(int position) {
        // With an empty label, the fast scroller's bubble shows no text unless a subclass
        // overrides this.
        return "";
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
