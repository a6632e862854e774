package unnamed;

import com.google.android.material.tabs.TabLayout;

/**
 * View helpers.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** Scrolls the tab strip and its indicator back to the tab at position (the selected one). */
    public static void refreshSelectedTab(TabLayout tabLayout, int position) {
        tabLayout.setScrollPosition(position, 0f, true);
    }

    /** Selects the tab at index; an index without a tab leaves the selection as it is. */
    public static void selectTab(TabLayout tabLayout, int index) {
        TabLayout.Tab tab = tabLayout.getTabAt(index);
        if (tab != null) {
            tab.select();
        }
    }
}
