/*
 * Deferred action on the start page's tab UI, chosen by kind. Kinds 0 and 1 both refresh the tab
 * layout's selected tab, and any other kind switches the pager to the authenticator tab without
 * animation. Every kind needs the fragment's binding to be set when it runs, or it throws.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.evvitia.roboform.filenavigator.TabType;
import com.evvitia.roboform.main.ui.StartPageFragment;

import kotlin.jvm.internal.Intrinsics;

public final class TabRefreshRunnable implements Runnable {
    public final int kind;
    public final StartPageFragment fragment;

    public TabRefreshRunnable(StartPageFragment startPageFragment, int i) {
        this.kind = i;
        this.fragment = startPageFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        StartPageFragment startPageFragment = this.fragment;
        switch (this.kind) {
            case 0:
                FragmentTabsBinding fragmentTabsBinding = startPageFragment.binding;
                if (fragmentTabsBinding != null) {
                    TabLayout tabLayout = fragmentTabsBinding.tabLayout;
                    // The position is read when the runnable runs, not when it was posted.
                    ViewUtils.refreshSelectedTab(tabLayout, tabLayout.getSelectedTabPosition());
                    return;
                } else {
                    // binding is late-initialized, so running before it is assigned throws; the
                    // throw null is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 1:
                FragmentTabsBinding fragmentTabsBinding2 = startPageFragment.binding;
                if (fragmentTabsBinding2 != null) {
                    TabLayout tabLayout2 = fragmentTabsBinding2.tabLayout;
                    ViewUtils.refreshSelectedTab(tabLayout2, tabLayout2.getSelectedTabPosition());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                FragmentTabsBinding fragmentTabsBinding3 = startPageFragment.binding;
                if (fragmentTabsBinding3 != null) {
                    ViewPager2 viewPager2 = fragmentTabsBinding3.viewPager;
                    TabFragmentPagerAdapter tabFragmentPagerAdapter = startPageFragment.getTabsAdapter();
                    // Without an adapter there is no tab list to search, so nothing happens.
                    if (tabFragmentPagerAdapter != null) {
                        // indexOf returns -1 when the adapter lists no authenticator tab, and that
                        // value is passed on unchanged.
                        viewPager2.setCurrentItem(tabFragmentPagerAdapter.tabTypes.indexOf(TabType.AUTHENTICATOR), false);
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
    }
}
