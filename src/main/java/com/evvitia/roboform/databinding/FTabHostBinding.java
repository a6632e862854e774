package com.evvitia.roboform.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvitia.roboform.R;
import com.evvitia.roboform.uielements.TabsSelectButton;

/**
 * Binding of f_tab_host (TabHostFragment): the tab's page container in its swipe layout, and the
 * navigation bar. Nothing is data-bound; the views are mapped once by id.
 */
public class FTabHostBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root.
        sViewsWithIds.put(R.id.swipe_layout, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.swipe_area, 3);
        sViewsWithIds.put(R.id.upgrade_button, 4);
        sViewsWithIds.put(R.id.bottomNavigation, 5);
        sViewsWithIds.put(R.id.menu_item_nav_home, 6);
        sViewsWithIds.put(R.id.menu_item_nav_back, 7);
        sViewsWithIds.put(R.id.menu_item_nav_forward, 8);
        sViewsWithIds.put(R.id.tab_title_button, 9);
        sViewsWithIds.put(R.id.menu_item_new_tab, 10);
        sViewsWithIds.put(R.id.menu_item_tab_select, 11);
    }

    public final FrameLayout swipeLayout;
    public final FrameLayout container;
    public final View swipeArea;
    public final Button upgradeButton;
    public final LinearLayout bottomNavigation;
    public final ImageButton menuItemNavHome;
    public final ImageButton menuItemNavBack;
    public final ImageButton menuItemNavForward;
    public final Button tabTitleButton;
    public final ImageButton menuItemNewTab;
    public final TabsSelectButton tabsSelectButton;

    private long mDirtyFlags = -1L;

    public FTabHostBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private FTabHostBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        swipeLayout = (FrameLayout) bindings[1];
        container = (FrameLayout) bindings[2];
        swipeArea = (View) bindings[3];
        upgradeButton = (Button) bindings[4];
        bottomNavigation = (LinearLayout) bindings[5];
        menuItemNavHome = (ImageButton) bindings[6];
        menuItemNavBack = (ImageButton) bindings[7];
        menuItemNavForward = (ImageButton) bindings[8];
        tabTitleButton = (Button) bindings[9];
        menuItemNewTab = (ImageButton) bindings[10];
        tabsSelectButton = (TabsSelectButton) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
