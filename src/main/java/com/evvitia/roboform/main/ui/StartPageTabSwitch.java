package com.evvitia.roboform.main.ui;

import androidx.fragment.app.Fragment;

import com.evvitia.roboform.R;
import com.evvitia.roboform.filenavigator.TabType;

import unnamed.FragmentTabsBinding;
import unnamed.TabFragmentPagerAdapter;

/**
 * Posted by TabHostFragment on a StartPageHostFragment's view: moves the start page's pager to the
 * tab type of the tab's current page, marks it pending and lets the start page apply it after the
 * pager's layout pass.
 */
public final class StartPageTabSwitch implements Runnable {
    private final StartPageHostFragment startPageHostFragment;
    private final TabType tabType;

    public StartPageTabSwitch(StartPageHostFragment startPageHostFragment, TabType tabType) {
        this.startPageHostFragment = startPageHostFragment;
        this.tabType = tabType;
    }

    @Override
    public void run() {
        if (!startPageHostFragment.isAdded()) {
            return;
        }
        final Fragment e = startPageHostFragment.getChildFragmentManager()
                .findFragmentById(R.id.start_page_content_container);
        StartPageFragment startPageFragment;
        if (e instanceof StartPageFragment) {
            startPageFragment = (StartPageFragment) e;
        } else {
            startPageFragment = null;
        }
        if (startPageFragment != null && startPageFragment.binding != null) {
            final TabFragmentPagerAdapter tabsAdapter = startPageFragment.getTabsAdapter();
            if (tabsAdapter != null) {
                final int index = tabsAdapter.tabTypes.indexOf(tabType);
                startPageFragment.setPendingTab(tabType);
                final FragmentTabsBinding binding2 = startPageFragment.binding;
                if (binding2 != null) {
                    binding2.viewPager.setCurrentItem(index, false);
                    final FragmentTabsBinding binding3 = startPageFragment.binding;
                    if (binding3 != null) {
                        final StartPageFragment target = startPageFragment;
                        binding3.viewPager.post(() -> target.applyPendingTab(tabType));
                        return;
                    }
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }
    }
}
