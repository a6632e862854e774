/*
 * A Runnable that performs a deferred tab action on a TabLayout, using values fixed at
 * construction. Mode 0 selects the tab at index through ViewUtils.selectTab. Any other mode
 * scrolls the layout so that tab is centred. It does nothing when there is no such tab.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;

public final class TabScrollRunnable implements Runnable {
    public final int mode;
    public final TabLayout tabLayout;
    public final int index;

    public TabScrollRunnable(TabLayout tabLayout, int index, int mode) {
        this.mode = mode;
        this.tabLayout = tabLayout;
        this.index = index;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        int index = this.index;
        TabLayout tabLayout = this.tabLayout;
        switch (mode) {
            case 0:
                ViewUtils.selectTab(tabLayout, index);
                return;
            default:
                // Scrolls so that the tab at index is centered, clamped to the scrollable range.
                View firstChild = tabLayout.getChildAt(0);
                // The first child of the TabLayout holds the tab views. If it isn't a ViewGroup,
                // the method returns without scrolling.
                ViewGroup viewGroup = firstChild instanceof ViewGroup ? (ViewGroup) firstChild : null;
                // A negative index or one past the last tab also ends the method without
                // scrolling.
                if (viewGroup != null && index >= 0 && index < viewGroup.getChildCount()) {
                    View tabView = viewGroup.getChildAt(index);
                    if (tabView != null) {
                        // The tab's horizontal centre, in the coordinates of the view that holds
                        // the tabs.
                        int left = tabView.getLeft() + (tabView.getWidth() / 2);
                        // The largest scroll offset is the width of the tab holder minus the
                        // visible width. It is forced to 0 when the tabs fit entirely.
                        int width = viewGroup.getWidth() - tabLayout.getWidth();
                        if (width < 0) {
                            width = 0;
                        }
                        // Example: a tab at left 300 with width 100 has its centre at 350. With a
                        // visible width of 400 the target is 350 − 200 = 150, which stays 150 when
                        // the tab holder is 1000 wide (maximum 600). A tab centred at 50 would
                        // give −150, which is clamped to 0.
                        tabLayout.scrollTo(kotlin.ranges.RangesKt.coerceIn(left - (tabLayout.getWidth() / 2), 0, width), 0);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
