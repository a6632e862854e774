/*
 * Shows a presenter's non-action menu entries in a list view, with the currently expanded entry
 * left out. The left-out entry's position is cached in expandedIndex, computed in the constructor
 * and again on every notifyDataSetChanged. getCount subtracts one for it and getItem steps over
 * it. Each read calls updateActionItems first, so nonActionItems is brought up to date before it
 * is used.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public final class FilteredListAdapter extends BaseAdapter {
    public final MenuListPresenter menuBuilder;
    /**
     * -1 means no entry is hidden; otherwise it is the expanded entry's index within
     * nonActionItems.
     */
    public int expandedIndex = -1;

    public FilteredListAdapter(MenuListPresenter menu) {
        this.menuBuilder = menu;
        this.refreshExpansionIndex();
    }

    public final void refreshExpansionIndex() {
        final MenuItemsHolder menu = this.menuBuilder.menu;
        // Falls back to -1 when there is no expanded entry or it is not among the non-action
        // entries.
        final MenuEntry expandedItem = menu.expandedItem;
        if (expandedItem != null) {
            menu.updateActionItems();
            final ArrayList<MenuEntry> nonActionItems = menu.nonActionItems;
            for (int i = 0, count = nonActionItems.size(); i < count; i++) {
                if (nonActionItems.get(i) == expandedItem) {
                    this.expandedIndex = i;
                    return;
                }
            }
        }
        this.expandedIndex = -1;
    }

    @Override
    public final MenuEntry getItem(int position) {
        final MenuItemsHolder menu = this.menuBuilder.menu;
        menu.updateActionItems();
        ArrayList<MenuEntry> nonActionItems = menu.nonActionItems;
        // The expanded item is hidden, so later positions shift by one.
        if (this.expandedIndex >= 0 && position >= this.expandedIndex) {
            ++position;
        }
        // Example: with expandedIndex 2, positions 0 and 1 read entries 0 and 1, and position 2
        // reads entry 3.
        return nonActionItems.get(position);
    }

    @Override
    public final int getCount() {
        final MenuItemsHolder menu = this.menuBuilder.menu;
        menu.updateActionItems();
        int count = menu.nonActionItems.size();
        if (this.expandedIndex < 0) {
            return count;
        }
        return count - 1;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled view is reused as is. Otherwise a row is inflated from the presenter's
            // layout without being attached to parent. Either way the view must be a MenuItemView
            // for the cast below.
            convertView = this.menuBuilder.inflater.inflate(this.menuBuilder.itemLayoutRes, parent, false);
        }
        ((MenuItemView) convertView).bind(getItem(position));
        return convertView;
    }

    @Override
    public final void notifyDataSetChanged() {
        // The hidden index has to be current before observers call getCount and getItem again.
        this.refreshExpansionIndex();
        super.notifyDataSetChanged();
    }
}
