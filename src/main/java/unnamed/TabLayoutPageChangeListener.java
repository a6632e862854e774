/*
 * Forwards page scroll callbacks to a TabLayout held through a WeakReference, so the listener does
 * not keep the layout alive, and each callback does nothing once it is collected. onStart records
 * the current and previous scroll states. onProgress and onEnd derive their flags from that pair,
 * so onStart must run before them for the flags to be right.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

public final class TabLayoutPageChangeListener implements ValueListener {
    public final WeakReference<TabLayout> layoutRef;
    public int previousScrollState;
    public int scrollState;

    public TabLayoutPageChangeListener(TabLayout tabLayout) {
        this.layoutRef = new WeakReference<>(tabLayout);
    }

    @Override // unnamed.ValueListener
    public final void onEnd(int i) {
        TabLayout tabLayout = this.layoutRef.get();
        // Skips a call that selects the tab already selected or an index at or past the tab count.
        if (tabLayout == null || tabLayout.getSelectedTabPosition() == i || i >= tabLayout.getTabCount()) {
            return;
        }
        int i2 = this.scrollState;
        // True when the state is 0, or 2 right after 0. For example, previous 0 and current 2
        // gives true, while previous 1 and current 2 gives false.
        boolean z = i2 == 0 || (i2 == 2 && this.previousScrollState == 0);
        tabLayout.selectTab(tabLayout.getTabAt(i), z);
    }

    @Override // unnamed.ValueListener
    public final void onProgress(int i, float f) {
        TabLayout tabLayout = this.layoutRef.get();
        if (tabLayout != null) {
            int i2 = this.scrollState;
            // The second flag is false only for state 2 with a previous state other than 1; the
            // third is false only for state 2 right after 0. So previous 1 and current 2 gives
            // true and true, while previous 0 and current 2 gives false and false.
            boolean z = !(i2 == 2 && this.previousScrollState != 1);
            int i3 = this.scrollState;
            tabLayout.setScrollPosition(i, f, z, !(i3 == 2 && this.previousScrollState == 0), false);
        }
    }

    @Override // unnamed.ValueListener
    public final void onStart(int i) {
        // The old state is saved before being replaced, so the flag rules above always compare the
        // last two states.
        this.previousScrollState = this.scrollState;
        this.scrollState = i;
        TabLayout tabLayout = this.layoutRef.get();
        if (tabLayout != null) {
            tabLayout.e1 = this.scrollState;
        }
    }
}
