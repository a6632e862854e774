package unnamed

import com.google.android.material.tabs.TabLayout

/**
 * Lays out the start page's tab strip: fixed tabs filling the width when they all fit, scrolling
 * tabs otherwise, kept on the selected tab (TabLayoutStyler.updateTabLayout does the work).
 */
fun styleTabs(tabLayout: TabLayout) {
    TabLayoutStyler.updateTabLayout(tabLayout, tabLayout.selectedTabPosition.coerceAtLeast(0))
}
