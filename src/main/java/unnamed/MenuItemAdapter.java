/*
 * Adapts the items of an hh4 menu to list rows, hiding the one item equal to menu.w.
 * updateSelection finds that item's position in menu.j and stores it in checkedPosition, which
 * getCount and getItem use to drop it from the rows; it runs in the constructor and before every
 * notifyDataSetChanged. topLevel picks j (after calling i()) or l() as the backing list.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;

import java.util.ArrayList;

public final class MenuItemAdapter extends BaseAdapter {
    /**
     * -1 when no item is hidden; otherwise an index into menu.j.
     */
    public int checkedPosition;
    public boolean forceShowIcon;
    public final LayoutInflater inflater;
    public final int itemLayoutRes;
    public final hh4 menu;
    public final boolean topLevel;

    public MenuItemAdapter(hh4 menuBuilder, LayoutInflater layoutInflater, boolean z, int i) {
        this.checkedPosition = -1;
        this.topLevel = z;
        this.inflater = layoutInflater;
        this.menu = menuBuilder;
        this.itemLayoutRes = i;
        updateSelection();
    }

    public final void updateSelection() {
        hh4 menuBuilder = this.menu;
        qh4 menuItemImpl = menuBuilder.w;
        if (menuItemImpl != null) {
            menuBuilder.i();
            ArrayList arrayList = menuBuilder.j;
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                if (((qh4) arrayList.get(i)) == menuItemImpl) {
                    this.checkedPosition = i;
                    return;
                }
            }
        }
        this.checkedPosition = -1;
    }

    @Override // android.widget.Adapter
    public final qh4 getItem(int i) {
        ArrayList l;
        if (this.topLevel) {
            this.menu.i();
            l = this.menu.j;
        } else {
            l = this.menu.l();
        }
        // Skip over the checked item, which is not listed.
        int i2 = this.checkedPosition;
        // With checkedPosition 2, positions 0, 1, 2, 3 map to list indices 0, 1, 3, 4.
        if (i2 >= 0 && i >= i2) {
            i++;
        }
        return (qh4) l.get(i);
    }

    @Override // android.widget.Adapter, android.widget.BaseAdapter
    public final int getCount() {
        ArrayList l;
        if (this.topLevel) {
            this.menu.i();
            l = this.menu.j;
        } else {
            l = this.menu.l();
        }
        if (this.checkedPosition < 0) {
            return l.size();
        }
        // One row fewer, matching the index shift in getItem.
        return l.size() - 1;
    }

    @Override // android.widget.Adapter, android.widget.BaseAdapter
    public final long getItemId(int i) {
        return i;
    }

    @Override // android.widget.Adapter, android.widget.BaseAdapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = this.inflater.inflate(this.itemLayoutRes, viewGroup, false);
        }
        int i2 = getItem(i).b;
        int i3 = i - 1;
        int i4;
        if (i3 >= 0) {
            i4 = getItem(i3).b;
        } else {
            // The first row compares with itself, so it never gets a divider; later rows get one
            // only when m() is true and their b differs from the previous row's.
            i4 = i2;
        }
        // The inflated layout must be both a ListMenuItemView and a MenuItemView, or these casts
        // throw.
        ListMenuItemView listMenuItemView = (ListMenuItemView) view;
        listMenuItemView.setGroupDividerEnabled(this.menu.m() && i2 != i4);
        MenuItemView menuItemView = (MenuItemView) view;
        // Only ever sets true, so when forceShowIcon is false a recycled view keeps whatever icon
        // setting it already had.
        if (this.forceShowIcon) {
            listMenuItemView.setForceShowIcon(true);
        }
        menuItemView.setItemData(getItem(i));
        return view;
    }

    @Override // android.widget.BaseAdapter
    public final void notifyDataSetChanged() {
        // Selection is recomputed first so getCount and getItem reflect it when observers query
        // again.
        updateSelection();
        super.notifyDataSetChanged();
    }
}
