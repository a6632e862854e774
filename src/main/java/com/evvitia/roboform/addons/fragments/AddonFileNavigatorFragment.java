/*
 * Hosts the add-on file navigator: a non-swipeable pager with a sliding tab strip over three fixed
 * pages (matchings, passcards, bookmarks), driven by an AddonNavigatorPresenter. c(Bundle) builds
 * the page list, onCreateView binds and styles the views, and b(Bundle) injects the
 * FileSystemProvider, builds the state manager and presenter from that page list, and then applies
 * the incoming tab, the matching key and the saved state. selectPage, part of the view contract,
 * moves the pager and tab strip, while tab changes from the strip go to the presenter as a path
 * index. The matching key reaches the presenter through setKey, either in b(Bundle) or later
 * through setMatchingArg.
 */
package com.evvitia.roboform.addons.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evvitia.lib_util.ColorHelper;
import com.evvitia.lib_util.MetricsConverter;
import com.evvitia.roboform.R;
import com.evvitia.roboform.addons.presenter.AddonNavigatorPresenter;
import com.evvitia.roboform.addons.presenter.AddonNavigatorPresenterContract$Presenter;
import com.evvitia.roboform.addons.presenter.AddonNavigatorPresenterContract$View;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.filenavigator.FileNavigatorStateManager;
import com.evvitia.roboform.filenavigator.NavigatorPageInfo;
import com.evvitia.roboform.files_activities.BaseTabFragment;
import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.uielements.SlidingTabLayout;
import com.evvitia.roboform.util.view.NonSwipeableViewPager;

import java.util.ArrayList;
import java.util.List;

public class AddonFileNavigatorFragment extends BaseTabFragment implements AddonNavigatorPresenterContract$View {
    NonSwipeableViewPager mViewPager;

    SlidingTabLayout mSlidingTabLayout;

    FileSystemProvider fileSystemProvider;

    /**
     * Null until b(Bundle) creates it; only setMatchingArg tolerates null, so the other presenter
     * calls need b(Bundle) to have run first.
     */
    private AddonNavigatorPresenterContract$Presenter presenter = null;
    /**
     * Fixed list of navigator pages; an entry's position is its tab index, and the page listener
     * checks positions against its size.
     */
    private List<NavigatorPageInfo> pageInfos;

    /**
     * Stores the matching argument under the same key that b(Bundle) reads and passes to
     * presenter.setKey.
     */
    public static AddonFileNavigatorFragment newInstance(String matchingArg) {
        AddonFileNavigatorFragment addonFileNavigatorFragment = new AddonFileNavigatorFragment();
        Bundle args = new Bundle();
        args.putString("com.evvitia.roboform.addons.matching_arg", matchingArg);
        addonFileNavigatorFragment.setArguments(args);
        return addonFileNavigatorFragment;
    }

    private void initPageInfos() {
        pageInfos = new ArrayList<>();
        // Insertion order sets the tab order: index 0 is matchings, 1 is passcards and 2 is
        // bookmarks.
        pageInfos.add(NavigatorPageInfo.DOLPHIN_MATCHINGS);
        pageInfos.add(NavigatorPageInfo.DOLPHIN_PASSCARDS);
        pageInfos.add(NavigatorPageInfo.DOLPHIN_BOOKMARKS);
    }

    /**
     * Before b(Bundle) creates the presenter the key is dropped, not kept for later.
     */
    public void setMatchingArg(String url) {
        if (presenter != null) {
            presenter.setKey(url);
        }
    }

    @Override
    public String getTagName() {
        return "com.evvitia.roboform.addons.addon_file_navigator";
    }

    @Override
    public void Ob() {
        // Refreshes the tab after the superclass work each time Ob() runs.
        super.Ob();

        refreshTab();
    }

    /**
     * The tab index comes from the presenter's current level.
     */
    public int getCurrentTab() {
        return presenter.getCurrentLevel();
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);

        D(true);

        // The page list must exist before b(Bundle), which hands it to FileNavigatorStateManager.
        initPageInfos();
        F(false);
    }

    @Override
    public void e(Bundle outState) {
        super.e(outState);
        // Presenter state is written into outState; b(Bundle) passes its saved bundle to
        // restoreState.
        presenter.saveState(outState);
    }

    @Override
    public void selectPage(int numPage) {
        // The strip is reattached to the pager on each selection, then scrolled to the item the
        // pager reports, which can differ from numPage because ViewPager clamps out-of-range
        // indexes.
        mSlidingTabLayout.setViewPager(mViewPager);
        mViewPager.setCurrentItem(numPage);
        mSlidingTabLayout.scrollToTab(false, mViewPager.getCurrentItem(), 0, 0);
    }

    public boolean canSelectPage(int numPage) {
        return presenter.onKeyPressed(numPage);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dolphin_file_navigator_fragment, container, false);
        bindViews(root);

        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mSlidingTabLayout.setCustomTabView(R.layout.v_sliding_tab_green, androidx.appcompat.R.id.title);
        mSlidingTabLayout.setSelectedIndicatorColors(Color.BLACK);
        mSlidingTabLayout.setDividerColors(Color.TRANSPARENT);
        mSlidingTabLayout.setSelectedIndicatorGravity(1);
        // Thickness and padding come from integer resources given in dp and are converted to
        // pixels for the current activity.
        mSlidingTabLayout.setSelectedIndicatorThickness(MetricsConverter.dpToPx(
                getActivity(), Sa().getInteger(R.integer.sliding_tab_indicator_thickness)));
        mSlidingTabLayout.setSelectedIndicatorPadding(MetricsConverter.dpToPx(
                getActivity(), Sa().getInteger(R.integer.sliding_tab_indicator_padding)));
        // Tab text colours follow the swipe: animateTabs blends between the unselected and
        // selected colours by positionOffset, while the select and unselect callbacks set the
        // final colour outright.
        mSlidingTabLayout.setTabSelectionAnimator(new SlidingTabLayout.TabSelectionAnimator() {
            @Override
            public void animateTabs(View fromTabView, View toTabView,
                                       float positionOffset) {
                TextView tabView = fromTabView.findViewById(androidx.appcompat.R.id.title);
                TextView selectedTabView = toTabView.findViewById(androidx.appcompat.R.id.title);
                // Tabs whose layout has no title TextView are left unchanged.
                if (tabView == null || selectedTabView == null)
                    return;
                int colorSourceId = Sa().getColor(R.color.v_sliding_tab_text_unselected);
                int colorTargetId = Sa().getColor(R.color.v_sliding_tab_text_selected);
                // The two blends use the same offset with the colour order swapped, so the
                // outgoing and incoming tabs change colour in opposite directions.
                int blendedColor = ColorHelper.blend(colorSourceId, colorTargetId, positionOffset);
                int blendedSelectedColor = ColorHelper.blend(colorTargetId, colorSourceId, positionOffset);
                tabView.setTextColor(blendedColor);
                selectedTabView.setTextColor(blendedSelectedColor);
            }

            @Override
            public void onTabSelected(View tab) {
                TextView tabView = tab.findViewById(androidx.appcompat.R.id.title);
                if (tabView != null)
                    tabView.setTextColor(Sa().getColor(R.color.v_sliding_tab_text_selected));
            }

            @Override
            public void onTabUnselected(View tab) {
                TextView tabView = tab.findViewById(androidx.appcompat.R.id.title);
                if (tabView != null)
                    tabView.setTextColor(Sa().getColor(R.color.v_sliding_tab_text_unselected));
            }
        });
        mSlidingTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void c(int position) {
                // Positions outside the page list are ignored, so the presenter only receives
                // indexes 0 to 2.
                if (position < 0 || position >= pageInfos.size()) {
                    return;
                }

                presenter.setCurrentPathIndex(position);
            }

            @Override
            public void b(int state) {
            }
        });

        return root;
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);

        // Injection must come first because the presenter constructor takes fileSystemProvider.
        ComponentHolder.getContextComponents(getActivity()).inject(this);
        FileNavigatorStateManager stateManager = new FileNavigatorStateManager(getActivity(), pageInfos);
        presenter = new AddonNavigatorPresenter(Ga(), stateManager, fileSystemProvider);
        presenter.attachView(this);
        // When Ea() is non-null, the tab index (default 0) and matching key (default empty) are
        // set before restoreState runs.
        if (Ea() != null) {
            stateManager.setCurrentTab(Ea().getInt("com.evvitia.roboform.dolphin.current_tab", 0));
            presenter.setKey(Ea().getString("com.evvitia.roboform.addons.matching_arg", ""));
        }
        presenter.restoreState(savedInstanceState);
    }
}
