/*
 * Lets a Toolbar show one menu item's action view in place of its usual content. h swaps the
 * action view in and parks the other children in toolbar.N0, and e puts them back. The presenter
 * remembers the expanded item and the current menu. With these, k (on switching menus) and i (on
 * updates) can collapse an item whose menu is gone or that no longer lists it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

public final class ToolbarExpandedActionPresenter implements ji4 {
    public qh4 expandedItem;
    public hh4 menu;
    public final Toolbar toolbar;

    public ToolbarExpandedActionPresenter(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    // Collapses the expanded action view and restores the toolbar children hidden while it was shown.
    @Override
    public final boolean e(qh4 menuItemImpl) {
        Toolbar toolbar = this.toolbar;
        // The collapsible view is told before it is removed from the toolbar.
        View view = toolbar.r0;
        if (view instanceof CollapsibleActionView) {
            ((CollapsibleActionView) view).onActionViewCollapsed();
        }
        toolbar.removeView(toolbar.r0);
        toolbar.removeView(toolbar.q0);
        toolbar.r0 = null;
        ArrayList arrayList = toolbar.N0;
        // h filled N0 from the last child down, so walking N0 backwards restores the original
        // order: children A, B, C are parked as [C, B, A] and re-added as A, B, C.
        for (int size = arrayList.size() - 1; size >= 0; size--) {
            toolbar.addView((View) arrayList.get(size));
        }
        arrayList.clear();
        // Cleared so that i and k no longer act on an item that is already collapsed.
        this.expandedItem = null;
        toolbar.requestLayout();
        menuItemImpl.C = false;
        menuItemImpl.n.p(false);
        toolbar.w();
        return true;
    }

    // Shows the item's action view in the toolbar and hides every other child except the menu view.
    @Override
    public final boolean h(qh4 menuItemImpl) {
        Toolbar toolbar = this.toolbar;
        toolbar.c();
        // A view can have only one parent, so q0 is detached from any other ViewGroup first;
        // addView would throw otherwise.
        ViewParent parent = toolbar.q0.getParent();
        if (parent != toolbar) {
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(toolbar.q0);
            }
            toolbar.addView(toolbar.q0);
        }
        View actionView = menuItemImpl.getActionView();
        toolbar.r0 = actionView;
        this.expandedItem = menuItemImpl;
        ViewParent actionViewParent = actionView.getParent();
        if (actionViewParent != toolbar) {
            if (actionViewParent instanceof ViewGroup) {
                ((ViewGroup) actionViewParent).removeView(toolbar.r0);
            }
            // Only a view not already in the toolbar gets fresh params. These keep just the
            // vertical part of w0 (112 is the vertical gravity mask), add Gravity.START (8388611),
            // and set anchorMode 2, which the loop below keeps in place.
            ToolbarLayoutParams layoutParams = Toolbar.h();
            layoutParams.gravity = (toolbar.w0 & 112) | 8388611;
            layoutParams.anchorMode = 2;
            toolbar.r0.setLayoutParams(layoutParams);
            toolbar.addView(toolbar.r0);
        }
        int childCount = toolbar.getChildCount();
        // Walks from the last child to the first, so removeViewAt never shifts the indices still
        // to be visited.
        while (true) {
            childCount--;
            if (childCount < 0) {
                break;
            }
            View childAt = toolbar.getChildAt(childCount);
            if (!(((ToolbarLayoutParams) childAt.getLayoutParams()).anchorMode == 2 || childAt == toolbar.b)) {
                toolbar.removeViewAt(childCount);
                toolbar.N0.add(childAt);
            }
        }
        toolbar.requestLayout();
        menuItemImpl.C = true;
        menuItemImpl.n.p(false);
        View view = toolbar.r0;
        if (view instanceof CollapsibleActionView) {
            ((CollapsibleActionView) view).onActionViewExpanded();
        }
        toolbar.w();
        return true;
    }

    @Override
    public final boolean d() {
        return false;
    }

    // Collapses the item expanded in the previous menu before switching to the new one.
    @Override
    public final void k(Context context, hh4 menuBuilder) {
        qh4 menuItemImpl;
        hh4 currentMenu = this.menu;
        if (!(currentMenu == null || (menuItemImpl = this.expandedItem) == null)) {
            currentMenu.d(menuItemImpl);
        }
        this.menu = menuBuilder;
    }

    @Override
    public final void a(hh4 menuBuilder, boolean z) {
    }

    @Override
    public final boolean c(w07 subMenuBuilder) {
        return false;
    }

    // Collapses the expanded item once it is no longer part of the menu.
    @Override
    public final void i() {
        if (this.expandedItem != null) {
            hh4 menuBuilder = this.menu;
            if (menuBuilder != null) {
                // Compares by identity across every item; if the expanded item is still listed, it
                // stays expanded.
                int size = menuBuilder.f.size();
                for (int i = 0; i < size; i++) {
                    if (this.menu.getItem(i) == this.expandedItem) {
                        return;
                    }
                }
            }
            // Also reached when menu is null, so an expanded item with no menu is collapsed.
            e(this.expandedItem);
        }
    }
}
