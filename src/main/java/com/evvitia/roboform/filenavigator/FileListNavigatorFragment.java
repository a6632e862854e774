/*
 * Hosts a five-page navigator in a ViewPager with a sliding tab strip and links it to a
 * NavigatorPresenter. onCreate builds the fixed page list and keeps the instance across
 * recreation. onActivityCreated injects dependencies, builds the presenter from the current tab's
 * URL and restores its state. The presenter answers through showSelectedIndex, which installs the
 * pages adapter and selects a page, and page swipes go back through setCurrentIndex. While the
 * fragment is resumed, the activity's floating action button creates a new file of a kind chosen
 * by the current page, and context-menu picks are routed to the listener for the chosen item on
 * the visible page.
 */
package com.evvitia.roboform.filenavigator;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.evvitia.lib_util.ColorsBlender;
import com.evvitia.lib_util.MetricsConverter;
import com.evvitia.lib_util.R;
import com.evvitia.lib_util.Tracer;
import com.evvitia.lib_util.recyclerview.BaseRecyclerView;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.filenavigator.adapters.NavigatorPagesAdapter;
import com.evvitia.roboform.filenavigator.presenter.NavigatorPresenter;
import com.evvitia.roboform.filenavigator.presenter.NavigatorPresenterContract;
import com.evvitia.roboform.files_activities.BaseTabFragment;
import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.listview.OnContextItemSelectListener;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.uielements.SlidingTabLayout;
import com.evvitia.roboform.web.TabControl;
import com.evvitia.roboform.web.WebBrowser;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FileListNavigatorFragment extends BaseTabFragment implements NavigatorPresenterContract.View {
    /**
     * Fixed page order built by initPages. ViewPager positions, tab positions and the fab switch
     * all index into this list, so reordering it changes what each position means.
     */
    private List<NavigatorPageInfo> pages;
    @BindView(com.evvitia.roboform.R.id.view_pager)
    ViewPager mViewPager;
    @BindView(com.evvitia.roboform.R.id.scroll_layout)
    SlidingTabLayout mSlidingTabLayout;

    private FloatingActionButton fab;


    /**
     * Stays null until onActivityCreated. dispatchAction checks for null, but onSaveInstanceState
     * and the page-change listener expect it to be set.
     */
    private NavigatorPresenterContract.Presenter presenter = null;

    @Inject
    TabControl tabControl;
    @Inject
    FileSystemProvider fileSystemProvider;

    @Override
    public String getTabName() {
        return "NAVIGATOR";
    }

    public static FileListNavigatorFragment newInstance(Bundle arguments) {
        FileListNavigatorFragment fragment = new FileListNavigatorFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance keeps pages across configuration changes, but onActivityCreated
        // still builds a new presenter each time it runs.
        setRetainInstance(true);
        initPages();
        setOptionsMenuEnabled(false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection has to come first because the presenter is built from the injected tabControl
        // and fileSystemProvider.
        ComponentHolder.getComponent(getActivity()).inject(this);
        presenter = new NavigatorPresenter(getContext(), tabControl.getCurrentTab().getCurrentUrl(), fileSystemProvider);
        presenter.attachView(FileListNavigatorFragment.this);
        // The view is attached before restoring, so any view callback made during restoreState
        // already has a view to reach.
        presenter.restoreState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The presenter writes into the same bundle that restoreState reads back in
        // onActivityCreated.
        presenter.saveState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Tracer.trace();
        View v = inflater.inflate(2131427539, container, false);
        // Views have to be bound here, before the tab strip is configured, because
        // mSlidingTabLayout is one of the bound fields.
        bindViews(v);

        // Any tab event clears the browser top bar's input focus, but only when the host's class
        // is exactly WebBrowser; subclasses fail the equals test.
        mSlidingTabLayout.setListener(event -> {
            if (getActivity().getClass().equals(WebBrowser.class)) {
                ((WebBrowser)getActivity()).getTopBar().clearInputFocus();
            }

        });
        mSlidingTabLayout.setCustomTabView(2131427684, R.id.title);
        mSlidingTabLayout.setSelectedIndicatorColors(Color.WHITE);
        mSlidingTabLayout.setDividerColors(Color.TRANSPARENT);
        mSlidingTabLayout.setSelectedIndicatorGravity(Gravity.CENTER_HORIZONTAL);
        // Thickness and padding are read as integer resources and converted from dp to pixels for
        // the current display.
        mSlidingTabLayout.setSelectedIndicatorThickness(MetricsConverter.dpToPx(getActivity(), getResources().getInteger(2131361819)));
        mSlidingTabLayout.setSelectedIndicatorPadding(MetricsConverter.dpToPx(getActivity(), getResources().getInteger(2131361818)));
        mSlidingTabLayout.setTabSelectionAnimator(new SlidingTabLayout.TabSelectionAnimator() {
            @Override
            public void blendTabs(View selectedTitle, View unselectedTitle, float positionOffset) {
                TextView title1TextView = (TextView) selectedTitle.findViewById(R.id.title);
                TextView title2TextView = (TextView) unselectedTitle.findViewById(R.id.title);

                // If either tab view lacks a title TextView, both colors are left as they were.
                if (title1TextView != null && title2TextView != null) {
                    int title1SelectedColor = getResources().getColor(2131099877);
                    int title1UnSelectedColor = getResources().getColor(2131099875);
                    int title1TextColor = ColorsBlender.blend(title1SelectedColor, title1UnSelectedColor, positionOffset);
                    // The argument order is swapped, so the two titles cross-fade in opposite
                    // directions as positionOffset changes.
                    int title2TextColor = ColorsBlender.blend(title1UnSelectedColor, title1SelectedColor, positionOffset);

                    title1TextView.setTextColor(title1TextColor);
                    title2TextView.setTextColor(title2TextColor);
                }
            }

            @Override
            public void onTabSelected(View selectedTitle) {
                TextView titleTextView = (TextView) selectedTitle.findViewById(R.id.title);
                if (titleTextView != null) {
                    // This uses the same color resource as the selected end of blendTabs, so a
                    // settled tab matches the finished animation.
                    int color = getResources().getColor(2131099877);
                    titleTextView.setTextColor(color);
                }
            }

            @Override
            public void onTabUnselected(View unselectedTitle) {
                TextView titleTextView = (TextView) unselectedTitle.findViewById(R.id.title);
                if (titleTextView != null) {
                    int color = getResources().getColor(2131099875);
                    titleTextView.setTextColor(color);
                }
            }
        });

        mSlidingTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageSelected(int position) {
                // The bounds check keeps any position outside the fixed page list from reaching
                // the presenter.
                if (position >= 0 && position < pages.size()) {
                    presenter.setCurrentIndex(position);
                }
            }
        });

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The button belongs to the activity, not to this fragment's layout. It is looked up again
        // on each resume and its click listener is replaced, and a layout without it skips this
        // wiring.
        fab = (FloatingActionButton) getActivity().findViewById(com.evvitia.roboform.R.id.fab);
        if (fab != null) {
            fab.setOnClickListener(view -> {
                // The page at the pager's current item selects the code passed to createNewFile.
                // For example, item 2 is SAFENOTES in initPages' order and passes 22, while HOME
                // and ALL both pass 19.
                switch (pages.get(mViewPager.getCurrentItem())) {
                    case HOME:
                        getActionHandler().createNewFile(19);
                        break;
                    case LOGINS:
                        getActionHandler().createNewFile(21);
                        break;
                    case SAFENOTES:
                        getActionHandler().createNewFile(22);
                        break;
                    case IDENTITIES:
                        getActionHandler().createNewFile(23);
                        break;
                    case ALL:
                        getActionHandler().createNewFile(19);
                        break;
                }
            });
            fab.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        if(fab != null) {
            // Hiding the button on pause means it is shown only while this fragment is resumed,
            // and onResume shows it again.
            fab.setVisibility(View.GONE);
        }
        super.onPause();
    }

    @Override
    public void showSelectedIndex(int selectedIndex) {
        // Each call builds a fresh adapter and re-attaches the tab strip, so the tabs match the
        // new adapter before the selection is applied.
        NavigatorPagesAdapter viewPagerAdapter = new NavigatorPagesAdapter(this, pages, presenter);
        mViewPager.setAdapter(viewPagerAdapter);
        mSlidingTabLayout.setViewPager(mViewPager);
        mViewPager.setCurrentItem(selectedIndex);
        // Moves the tab strip to selectedIndex with zero offsets, so the indicator matches the
        // page just selected.
        mSlidingTabLayout.scrollToTab(false, selectedIndex, 0f, 0f);
    }

    public boolean dispatchAction(int actionId) {
        if (presenter != null) {
            // Before onActivityCreated there is no presenter, so the action is reported as not
            // handled.
            return presenter.handleBackKey(actionId);
        }
        return false;
    }

    @Override
    public Bundle getSavedState() {
        // Returns an empty bundle; the presenter's state is saved through onSaveInstanceState
        // instead.
        return new Bundle();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item != null && getActivity() != null) {
            // Without a pager adapter there is no page to route the event to, so it is declined.
            if (mViewPager == null || mViewPager.getAdapter() == null) {
                return false;
            }
            ((WebBrowser) getActivity()).getTopBar().clearFocus();
            ContextMenu.ContextMenuInfo contextMenuInfo = item.getMenuInfo();
            if (contextMenuInfo == null) {
                return false;
            } else {
                int itemIdx;
                // The exact class decides the cast. AdapterView info supplies the list position,
                // and any other info is treated as BaseRecyclerView's kind.
                if (contextMenuInfo.getClass().equals(AdapterView.AdapterContextMenuInfo.class)) {
                    itemIdx = ((AdapterView.AdapterContextMenuInfo) contextMenuInfo).position;
                } else {
                    itemIdx = ((BaseRecyclerView.RecyclerViewContextMenuInfo) contextMenuInfo).position;
                }

                NavigatorPagesAdapter pagesAdapter = (NavigatorPagesAdapter) mViewPager.getAdapter();
                // The adapter resolves the listener from the current page and the item index.
                OnContextItemSelectListener contextListener = pagesAdapter.getContextItemListener(mViewPager.getCurrentItem(), itemIdx);

                if (contextListener != null) {
                    contextListener.onContextItemSelected((ProtectedFragmentsActivity) getActivity(), item, contextData);
                }

                // Returns true even when no listener was found, so the event is consumed here.
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * The order fixes page positions: 0 HOME, 1 LOGINS, 2 SAFENOTES, 3 IDENTITIES, 4 ALL.
     */
    private void initPages() {
        pages = new ArrayList<>();
        pages.add(NavigatorPageInfo.HOME);
        pages.add(NavigatorPageInfo.LOGINS);
        pages.add(NavigatorPageInfo.SAFENOTES);
        pages.add(NavigatorPageInfo.IDENTITIES);
        pages.add(NavigatorPageInfo.ALL);
    }
}
