/*
 * Keeps a TabLayout in step with a ViewPager2. attach creates a page-change callback, a
 * tab-selected listener and, with autoRefresh, an adapter data observer, hands them to the pager,
 * tab layout and adapter, then builds one tab per adapter item. detach takes the same three back
 * and clears the references, so attach can run again. attach needs the pager to have an adapter
 * already; calling it early or twice only reports an error and changes nothing.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public final class TabLayoutMediator {
    public BaseListAdapter adapter;
    /**
     * Guards both attach and detach; it becomes true only once an adapter was found.
     */
    public boolean attached;
    /**
     * Set to true by the constructor, so every successful attach registers the adapter observer.
     */
    public final boolean autoRefresh;
    public ScrollBarDataObserver adapterObserver;
    public final boolean smoothScroll;
    /**
     * Called for each new tab with its position before the tab is added.
     */
    public final TabConfigurator tabConfigurator;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    public TabPageChangeCallback pageChangeCallback;
    public ViewPagerTabSelectedListener tabSelectedListener;

    public TabLayoutMediator(TabLayout tabLayout, ViewPager2 viewPager2, boolean smoothScroll, TabConfigurator tabConfigurator) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager2;
        this.autoRefresh = true;
        this.smoothScroll = smoothScroll;
        this.tabConfigurator = tabConfigurator;
    }

    public final void attach() {
        if (!attached) {
            ViewPager2 viewPager2 = viewPager;
            BaseListAdapter adapter = viewPager2.getAdapter();
            this.adapter = adapter;
            if (adapter != null) {
                attached = true;
                TabPageChangeCallback pageChangeCallback = new TabPageChangeCallback(tabLayout);
                this.pageChangeCallback = pageChangeCallback;
                ((ArrayList) viewPager2.l0.b).add(pageChangeCallback);
                ViewPagerTabSelectedListener tabSelectedListener = new ViewPagerTabSelectedListener(viewPager2, smoothScroll);
                this.tabSelectedListener = tabSelectedListener;
                TabLayout tabLayout = this.tabLayout;
                tabLayout.a(tabSelectedListener);
                if (autoRefresh) {
                    ScrollBarDataObserver scrollBarDataObserver = new ScrollBarDataObserver(2, this);
                    this.adapterObserver = scrollBarDataObserver;
                    adapter.registerAdapterDataObserver(scrollBarDataObserver);
                }
                populateTabsFromAdapter();
                tabLayout.p(viewPager2.getCurrentItem(), 0.0f, true, true, true);
                return;
            }
            Logger5.reportError("TabLayoutMediator attached before ViewPager2 has an adapter");
            return;
        }
        Logger5.reportError("TabLayoutMediator is already attached");
    }

    public final void detach() {
        if (!attached) {
            return;
        }
        // Unregisters through the adapter's observable, undoing the registration made in attach.
        if (autoRefresh) {
            BaseListAdapter adapter = this.adapter;
            if (adapter != null) {
                ScrollBarDataObserver observer = this.adapterObserver;
                adapter.observable.unregisterObserver(observer);
                this.adapterObserver = null;
            }
        }
        tabLayout.m(tabSelectedListener);
        TabPageChangeCallback pageChangeCallback = this.pageChangeCallback;
        ((ArrayList) viewPager.l0.b).remove(pageChangeCallback);
        this.tabSelectedListener = null;
        this.pageChangeCallback = null;
        this.adapter = null;
        this.attached = false;
    }

    /**
     * Each adapter item gets one tab, configured with its index; with no adapter no tabs are
     * added.
     */
    public final void populateTabsFromAdapter() {
        TabLayout tabLayout = this.tabLayout;
        tabLayout.l();
        BaseListAdapter baseListAdapter = adapter;
        if (baseListAdapter != null) {
            int count = baseListAdapter.getItemCount();
            for (int i = 0; i < count; i++) {
                TabItem tab = tabLayout.j();
                this.tabConfigurator.configureTab(tab, i);
                tabLayout.b(tab, tabLayout.s.size(), false);
            }
            if (count > 0) {
                int tabCount = tabLayout.getTabCount() - 1;
                // The current page is clamped to the last tab: with 5 tabs and current item 7, tab
                // 4 is the target, and it is selected only if not already selected.
                int min = Math.min(viewPager.getCurrentItem(), tabCount);
                if (min != tabLayout.getSelectedTabPosition()) {
                    tabLayout.n(tabLayout.i(min), true);
                }
            }
        }
    }
}
