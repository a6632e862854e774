/*
 * Shows one navigator page as a recycler list of file items supplied by a NavigatorPagePresenter.
 * setPresenter wraps the parent presenter, and setListPosition and the page-id argument must be in
 * place before onViewLoaded, which builds the list, wires scrolling and attaches the view. The
 * presenter then calls showItems or clearItems. A page whose first pattern is "*" gets no adapter,
 * no context menu and no context listener. The first visible position is reported back on each
 * scroll, and onDestroyView detaches the view.
 */
package com.evvitia.roboform.filenavigator;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evvitia.lib_util.Compatibility;
import com.evvitia.lib_util.MetricsConverter;
import com.evvitia.lib_util.Tracer;
import com.evvitia.lib_util.recyclerview.BaseRecyclerView;
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener;
import com.evvitia.roboform.R;
import com.evvitia.roboform.filenavigator.adapters.FilteredFileRecyclerAdapter;
import com.evvitia.roboform.filenavigator.presenter.NavigatorPagePresenter;
import com.evvitia.roboform.filenavigator.presenter.NavigatorPagePresenterContract;
import com.evvitia.roboform.filenavigator.presenter.NavigatorPresenterContract;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.fileitem.FileType;
import com.evvitia.roboform.listview.FileListTabFragment;
import com.evvitia.roboform.listview.OnContextItemSelectListener;
import com.evvitia.roboform.listview.RecyclerViewFastScroller;
import com.evvitia.roboform.rffs.PasscardDataCommon;
import com.evvitia.roboform.web.WebBrowser;

import java.util.List;

public class NavigatorPageFragment extends FileListTabFragment implements View.OnCreateContextMenuListener, NavigatorPagePresenterContract.View {
    private FilteredFileRecyclerAdapter adapter = null;

    /**
     * Stays HOME until onViewLoaded reads the page id from the arguments.
     */
    private NavigatorPageInfo pageInfo = NavigatorPageInfo.HOME;

    private BaseRecyclerView recyclerView = null;
    private RecyclerView.OnScrollListener scrollListener;
    /**
     * A value of -1 means no position was set, so onViewLoaded skips reading arguments and
     * building views.
     */
    private int listPosition = -1;
    /**
     * Created by setPresenter. onViewLoaded, onDestroyView and the click and scroll callbacks all
     * use it, so setPresenter must run before the view loads.
     */
    private NavigatorPagePresenterContract.Presenter presenter2;

    private RelativeLayout rootLayout;
    private LinearLayout emptyView = null;

    public static NavigatorPageFragment newInstance() {
        NavigatorPageFragment navigatorPageFragment = new NavigatorPageFragment();
        return navigatorPageFragment;
    }

    public void setListPosition(int position) {
        listPosition = position;
    }

    @Override
    public void setPresenter(NavigatorPresenterContract.Presenter presenter) {
        // Each call wraps the given parent presenter in a new page presenter and replaces any
        // earlier one.
        presenter2 = new NavigatorPagePresenter(presenter);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setOptionsMenuEnabled(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Tracer.debug("file_list_navigator_debug", "child onCreateView" + listPosition);
        // The root is kept so that onViewLoaded can find the list views inside it later.
        rootLayout= (RelativeLayout)inflater.inflate(2131427544, container, false);
        return rootLayout;
    }

    @Override
    public void onViewLoaded() {
        super.onViewLoaded();
        Bundle args = getArguments();
        // Both conditions must hold for views to be built. Otherwise recyclerView stays null on a
        // first load, pageInfo stays HOME, and only the presenter is attached.
        if (args != null && listPosition != -1) {
            pageInfo = NavigatorPageInfo.fromId(args.getInt("args_navigator_page_id"));
            initViews(rootLayout);
        }
        if (recyclerView != null) {
            // The class check is exact, so only a WebBrowser host gets the touch listener that
            // clears the top bar's focus.
            if (getActivity().getClass().equals(WebBrowser.class)) {
                recyclerView.addOnItemTouchListener(((WebBrowser) getActivity()).getTopBar().getClearFocusRecyclerTouchListener());
            }

            scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Takes the first visible position from this fragment's own list, not from the
                    // callback argument, on every scroll event. If item 7 is at the top, 7 is
                    // passed to setSortOrder.
                    int position = ((LinearLayoutManager) NavigatorPageFragment.this.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    presenter2.setSortOrder(position);
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                }
            };

            // onPause removes this listener; the field holds the same instance so that the removal
            // matches it.
            recyclerView.addOnScrollListener(scrollListener);
        }

        // Runs whether or not views were built, so the presenter receives the page and the view on
        // every load.
        presenter2.attachPageView(pageInfo, this);

    }

    @Override
    public void onPause() {
        super.onPause();
        if  (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with attachPageView in onViewLoaded.
        presenter2.detachPageView();
    }

    @Override
    public OnContextItemSelectListener getContextItemSelectListener(int itemIdx) {
        // Only a page that is not a "*" page and has an adapter gets a listener, which is built
        // for the item the adapter holds at itemIdx; every other page gets null.
        if (adapter != null && !pageInfo.getPatterns()[0].equals("*")) {
            return PasscardDataCommon.createContextListener(adapter.getFileItem(itemIdx), getContext(), false);
        } else {
            return null;
        }
    }

    @Override
    public NavigatorPageInfo getPageInfo() {
        return pageInfo;
    }

    @Override
    public String getTabName() {
        return "com.evvitia.roboform.headers_list_fragment";
    }

    public void initViews(View v) {
        emptyView = (LinearLayout) v.findViewById(R.id.text_empty_folder_root);
        recyclerView = (BaseRecyclerView) v.findViewById(R.id.list_files_universal);

        // On tablets, nested scrolling is turned off and a 112 dp bottom margin, converted to
        // pixels, is set on the list.
        if (Compatibility.getDeviceType(getActivity()) == Compatibility.DEVICE_TYPES.TABLET) {
            recyclerView.setNestedScrollingEnabled(false);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
            params.setMargins(0, 0, 0, (int) MetricsConverter.dpToPxFloat(getActivity(), 112.0F));
            recyclerView.setLayoutParams(params);
        }

        // The adapter is built at most once per fragment and never for a "*" page.
        if (adapter == null && !pageInfo.getPatterns()[0].equals("*")) {
            adapter = new FilteredFileRecyclerAdapter(getActivity(), FilteredFileRecyclerAdapter.ListType.LIST, new RecyclerItemClickListener<FileItem>() {
                @Override
                public void onItemClick(FileItem item, int position) {
                    // A tap hands the item and the current context to the page presenter.
                    presenter2.openItem(item, getContext());
                }
            });

            final RecyclerViewFastScroller fastScroller = (RecyclerViewFastScroller) v.findViewById(R.id.fastscroller);
            recyclerView.setAdapter(adapter);
            // Registering the list makes long presses call onCreateContextMenu.
            registerForContextMenu(recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
                @Override
                public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                    super.onLayoutChildren(recycler, state);
                    int firstVisibleItemPosition = findFirstVisibleItemPosition();
                    // The fast scroller is shown only at the top of a list that does not fit on screen
                    if (firstVisibleItemPosition == 0) {
                        int lastCompletelyVisibleItemPosition = findLastVisibleItemPosition();
                        // For example, with items 0 to 9 visible, itemsShown is 10, so 11 or more
                        // items show the scroller and 10 or fewer hide it.
                        int itemsShown = lastCompletelyVisibleItemPosition - firstVisibleItemPosition + 1;
                        fastScroller.setVisibility(adapter.getItemCount() > itemsShown ? View.VISIBLE : View.GONE);
                    } else if (firstVisibleItemPosition == RecyclerView.NO_POSITION) {
                        // An empty layout reports NO_POSITION and hides the scroller; any other
                        // first position leaves its visibility unchanged.
                        fastScroller.setVisibility(View.GONE);
                    }
                }
            });

            if (getActivity().getClass().equals(WebBrowser.class)) {
                // Under WebBrowser the scroller also receives the activity's app bar layout; other
                // hosts pass null.
                fastScroller.setRecyclerView(recyclerView, ((WebBrowser) getActivity()).getAppBarLayout());
            } else {
                fastScroller.setRecyclerView(recyclerView, null);
            }

            fastScroller.setViewsToUse(2131427598, R.id.fastscroller_bubble, R.id.fastscroller_handle);

        }
    }

    @Override
    public void clearItems() {
        // Switches to the empty-folder view, and the list stays hidden until showItems runs.
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showItems(List<FileItem> items, int sortOrder) {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        ((FilteredFileRecyclerAdapter) recyclerView.getAdapter()).setItems(items);
        recyclerView.setVisibility(View.VISIBLE);

        // The sortOrder value is used as the list position to scroll to.
        scrollToPosition(sortOrder);
    }

    private void scrollToPosition(int sortOrder) {

        // Posting runs the scroll on a later turn of the UI thread, after setItems has returned,
        // and places that position at the top edge with zero offset.
        recyclerView.post(() -> {
            Tracer.debug("scroll_nav_debug", String.format("setFileListPosition %s %d ", pageInfo.toString(), sortOrder));
            (((LinearLayoutManager) recyclerView.getLayoutManager())).scrollToPositionWithOffset(sortOrder, 0);
        });
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // A first pattern of "*" gets no context menu.
        if (!pageInfo.getPatterns()[0].equals("*") && adapter != null) {
            BaseRecyclerView.RecyclerViewContextMenuInfo info = (BaseRecyclerView.RecyclerViewContextMenuInfo) menuInfo;
            FileItem fileItem = adapter.getFileItem(info.position);
            // Missing items and up-folder entries get no menu.
            if (fileItem != null && fileItem.type != FileType.UPFOLDER) {
                OnContextItemSelectListener listener = PasscardDataCommon.createContextListener(fileItem, getContext(), false);
                listener.onCreateContextMenu(menu, v, menuInfo);
            }
        }
    }

    @Override
    public Bundle getSavedState() {
        return new Bundle();
    }
}
