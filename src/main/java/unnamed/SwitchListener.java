/*
 * Tab selection listener shared by several screens. The type given at construction decides what
 * the target is and which handler runs. Most per-type work happens in onUpdate. onAttach does real
 * work only for type 0, where it clears the flag that onUpdate sets, and onDetach never goes
 * beyond a null check. Each branch that uses target casts it to the class its type expects, so a
 * wrong pairing fails with ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.evvitia.roboform.filenavigator.TabType;
import com.evvitia.roboform.main.startpage.NewStartPageFragment;
import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyCenterFragment;
import com.evvitia.roboform.tools.passwordgenerator.ui.browserPasswordGenerator.PasswordGeneratorBottomSheet;
import com.evvitia.roboform.tools.sharingcenter.ui.SharingCenterFragment;
import com.evvitia.roboform.uielements.BaseFragment;

import java.util.List;

public final class SwitchListener implements TabSelectionListener {
    public final int type;
    public final Object target;

    public SwitchListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onAttach(TabItem tab) {
        switch (type) {
            case 0:
                // For type 0 the target is an EmergencyTabsFragment, and the page at the tab's
                // position is looked up through its pager adapter.
                EmergencyPagerAdapter pagerAdapter = ((EmergencyTabsFragment) target).pagerAdapter;
                BaseFragment page = null;
                if (pagerAdapter != null) {
                    // A null tab returns early only when the adapter exists. With no adapter, page
                    // stays null and nothing happens.
                    if (tab == null) {
                        return;
                    }
                    page = pagerAdapter.getFragment(tab.position);
                }
                EmergencyCenterFragment fragment = null;
                if (page instanceof EmergencyCenterFragment) {
                    fragment = (EmergencyCenterFragment) page;
                }
                // The fragment must still be added before its view model is changed and its state
                // is refreshed.
                if (fragment != null && fragment.isAdded()) {
                    // onAttach clears tabSelected and onUpdate sets it, and each then calls
                    // refreshState.
                    fragment.getViewModel().tabSelected = false;
                    fragment.refreshState();
                }
                return;
            case 1:
            case 2:
                return;
            case 3:
                handleEvent3(tab);
                return;
            default:
                // Type 4 and any other value fall through to a handler that does nothing.
                handleEvent5(tab);
                return;
        }
    }

    @Override
    public final void onDetach(TabItem tab) {
        switch (type) {
            case 0:
            case 1:
            case 2:
                return;
            case 3:
                handleEvent7(tab);
                return;
            default:
                handleEvent9(tab);
                return;
        }
    }

    @Override
    public final void onUpdate(TabItem tab) {
        switch (type) {
            case 0:
                EmergencyPagerAdapter pagerAdapter = ((EmergencyTabsFragment) target).pagerAdapter;
                BaseFragment page = null;
                if (pagerAdapter != null) {
                    if (tab == null) {
                        return;
                    }
                    page = pagerAdapter.getFragment(tab.position);
                }
                EmergencyCenterFragment fragment = null;
                if (page instanceof EmergencyCenterFragment) {
                    fragment = (EmergencyCenterFragment) page;
                }
                if (fragment != null && fragment.isAdded()) {
                    fragment.getViewModel().tabSelected = true;
                    fragment.refreshState();
                }
                return;
            case 1:
                // For type 1 the tab's position becomes the adapter's selectedPosition, and the
                // same position is passed to the recycler.
                ImportTutorialFragment ui = (ImportTutorialFragment) target;
                ImportTutorialAdapter adapter = ui.listAdapter;
                // A null tab is treated as position 0.
                adapter.selectedPosition = tab != null ? tab.position : 0;
                adapter.e();
                TutorialViewBinding binding = ui.binding;
                if (binding == null) {
                    // A null binding throws Kotlin's uninitialized-property exception naming
                    // binding.
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.tutorialRecycler.h0(tab != null ? tab.position : 0);
                return;
            case 2:
                handleEvent2(tab);
                return;
            case 3:
                handleEvent4(tab);
                return;
            case 4:
                // Type 4 only redraws the options menu, and skips it without an activity.
                Activity activity = ((SharingCenterFragment) target).getActivity();
                if (activity != null) {
                    activity.invalidateOptionsMenu();
                }
                return;
            default:
                // Any other type treats target as a ViewPager and moves to the tab's position, so
                // a null tab throws here.
                handleEvent6(tab);
                return;
        }
    }

    /**
     * For the start page, shows the tab type at the tab's position. Then, if the view is still
     * alive and the same pageContainer is in place, it updates the tab state, records a
     * tabSelected event and posts more work on the tab bar.
     */
    private void handleEvent2(TabItem tab) {
        NewStartPageFragment startPage = (NewStartPageFragment) target;
        if (tab != null && startPage.isViewAlive()) {
            List list = startPage.tabTypes;
            // getOrNull returns null for a position outside tabTypes, so that tab is ignored.
            TabType tabType = (TabType) kotlin.collections.CollectionsKt.getOrNull(list, tab.position);
            if (tabType != null) {
                ViewDataBinding2 binding = startPage.binding;
                if (binding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // pageContainer is captured before showTab so that the identity check afterwards
                // can detect a replaced binding.
                View anchor = binding.pageContainer;
                anchor.getClass();
                startPage.showTab(tabType, true);
                // Liveness and the binding are checked again after showTab.
                if (startPage.isViewAlive()) {
                    ViewDataBinding2 currentBinding = startPage.binding;
                    if (currentBinding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    if (currentBinding.pageContainer == anchor) {
                        startPage.updateTabState(tabType, "");
                        startPage.trackTabEvent("tabSelected", false);
                        NewStartPageBinding startBinding = startPage.binding;
                        if (startBinding == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View tabBar = startBinding.tabBar;
                        tabBar.getClass();
                        // The runnable gets the page, the anchor, the tab type, the tab bar, the
                        // tab and mode 2, and runs later from the tab bar's message queue.
                        tabBar.post(new MultiTaskRunnable(startPage, anchor, tabType, tabBar, tab, 2));
                    }
                }
            }
        }
    }

    private void handleEvent3(TabItem tab) {
        // Type 3 onAttach only insists on a non-null tab.
        tab.getClass();
    }

    private void handleEvent4(TabItem tab) {
        tab.getClass();
        PasswordGeneratorBottomSheet sheet = (PasswordGeneratorBottomSheet) target;
        PasswordGeneratorBinding binding = sheet.binding;
        if (binding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The sheet's work is posted to contentRoot with mode 1 instead of running inline.
        binding.contentRoot.post(new BottomSheetRunnable(sheet, 1));
    }

    private void handleEvent5(TabItem tab) {}

    /**
     * Used for types above 4 and for negative types.
     */
    private void handleEvent6(TabItem tab) {
        ((ViewPager) target).setCurrentItem(tab.position);
    }

    private void handleEvent7(TabItem tab) {
        // Type 3 onDetach only insists on a non-null tab.
        tab.getClass();
    }

    private void handleEvent9(TabItem tab) {}
}
