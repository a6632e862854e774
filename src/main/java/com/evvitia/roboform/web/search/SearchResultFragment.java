/*
 * Shows search results inside a browser tab and acts as the SearchView of a SearchPresenter that
 * it builds over the RoboForm and web engines, filtered to five file types. The query reaches the
 * fragment through its arguments, restored state or setTabArguments. A search is requested when
 * the view is created, when the tab is shown and when new tab arguments arrive. Tapping a web
 * result loads its URL in the tab, and tapping any other result opens the matching list item. A
 * long press shows that item's own context menu. getTabState saves the query and the first visible
 * row under the same keys that restoreState reads.
 */
package com.evvitia.roboform.web.search;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.evvitia.lib_util.Compatibility;
import com.evvitia.lib_util.MetricsConverter;
import com.evvitia.lib_util.Toster;
import com.evvitia.lib_util.Tracer;
import com.evvitia.lib_util.recyclerview.BaseRecyclerView;
import com.evvitia.roboform.R;
import com.evvitia.roboform.dataproviders.SearchResultRecyclerAdapter;
import com.evvitia.roboform.files_activities.BaseTabFragment;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.fileitem.FileType;
import com.evvitia.roboform.listableitems.SearchItem;
import com.evvitia.roboform.listableitems.filelist.FileListItem;
import com.evvitia.roboform.listview.ListableItem;
import com.evvitia.roboform.rffs.PasscardDataCommon;
import com.evvitia.roboform.search.SearchApi;
import com.evvitia.roboform.search.SearchResult;
import com.evvitia.roboform.search.SearchSettings;
import com.evvitia.roboform.search.engine.RoboFormSearchEngine;
import com.evvitia.roboform.search.engine.WebSearchEngine;
import com.evvitia.roboform.search.mvp.SearchPresenter;
import com.evvitia.roboform.search.mvp.SearchView;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.web.UrlUtils;
import com.evvitia.roboform.web.WebBrowser;

import java.util.Arrays;
import java.util.List;

public class SearchResultFragment extends BaseTabFragment implements SearchView {

    private boolean isTablet;
    private SearchResultRecyclerAdapter resultAdapter;
    @BindView(R.id.list) BaseRecyclerView mRecyclerView;
    @BindView(R.id.progress_layout) LinearLayout mProgressLayout;

    private String searchString;
    private int scrollPosition = 0;

    private SearchPresenter presenter;

    /**
     * The bundle may carry the search string and scroll position keys; restoreState reads them in
     * onCreate.
     */
    public static SearchResultFragment newInstance(Bundle searchBundle) {
        SearchResultFragment fragment = new SearchResultFragment();
        fragment.setArguments(searchBundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // restoreState only overwrites a field whose key is present, so a missing key leaves
        // searchString null and scrollPosition 0.
        if (getArguments() != null) {
            restoreState(getArguments());
        }
        setSearch(false);
        // This flag later decides the list padding in onCreateView.
        isTablet = Compatibility.getDeviceType(getActivity()) == Compatibility.DEVICE_TYPES.TABLET;

        // The presenter is built once for each fragment instance, so it outlives view recreation;
        // start, stop, attach and detach follow the view's lifecycle.
        SearchSettings settings = new SearchSettings();
        settings.addEngine(new RoboFormSearchEngine());
        settings.addEngine(new WebSearchEngine());
        settings.setEnabled(true);

        SearchApi api = new SearchApi(settings);
        // Only these five file types are passed to the presenter as search filters.
        List<FileType> searchFilters = Arrays
                .asList(FileType.PASSCARD, FileType.BOOKMARK, FileType.SAFENOTE, FileType.IDENTITY, FileType.CONTACT);
        presenter = new SearchPresenter(api, searchFilters);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState == null) return;
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // This is null on first creation; a saved bundle then overrides whatever onCreate read
        // from the arguments.
        if (savedInstanceState == null) return;
        restoreState(savedInstanceState);
    }

    /**
     * Both keys are optional, and an absent key keeps the field's current value.
     */
    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState.containsKey("com.evvitia.roboform.search_string")) {
            searchString = savedInstanceState.getString("com.evvitia.roboform.search_string");
        }
        if(savedInstanceState.containsKey("com.evvitia.roboform.scroll_position")) {
            scrollPosition = savedInstanceState.getInt("com.evvitia.roboform.scroll_position");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated into this LinearLayout subclass in its instance initializer, so
        // the children exist before bindViews runs.
        LinearLayout view = new LinearLayout(getActivity()) {

            {
                LayoutInflater.from(getActivity()).inflate(R.layout.fragmnet_search_result, this);
            }

            // Any touch on the results dismisses the browser's title popup
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                // The cast requires the host activity to be a WebBrowser; returning the superclass
                // result leaves touch routing unchanged.
                if (getActivity() != null) ((WebBrowser) getActivity()).getWebTitle().dismiss();
                return super.onInterceptTouchEvent(ev);
            }
        };

        bindViews(view);

        mProgressLayout = view.findViewById(R.id.progress_layout);
        // Below API 21, or on tablets, nested scrolling is turned off and bottom padding is added
        // to the list: 112 dp on tablets, 64 dp otherwise, converted to pixels for the current
        // display.
        if ((Build.VERSION.SDK_INT < 21) || isTablet) {
            mRecyclerView.setNestedScrollingEnabled(false);

            int bottomPadding = isTablet ? 112 : 64;
            mRecyclerView.setPadding(0, 0, 0, MetricsConverter.dpToPx(getActivity(), bottomPadding));
        }

        resultAdapter = new SearchResultRecyclerAdapter(getActivity(),
				(SearchItem item, int position) -> {
          tab.getWebBrowser().onSearchItemClicked();
          if (item.isWebItem()) {
                    String url = item.getUrl();
                    // After the URL is prepared, every backslash is removed, so "a\b" becomes
                    // "ab".
                    url = UrlUtils.prepareUrl(url, true, false).replace("\\", "");
                    tab.setUrlText(url);
                    tab.navigate();
                } else {
                    ListableItem itemListable = getListItem(item.getFileItem(), getContext());
                    if (itemListable != null) {
                        itemListable.open(getActivity());
                    }
                }
          tab.getWebBrowser().getWebTitle().dismiss();
        });

        mRecyclerView.setAdapter(resultAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                // The first visible row is recorded on every scroll so getTabState can save it.
                scrollPosition = layoutManager.findFirstVisibleItemPosition();
            }
        });
        // searchString may still be null here if no arguments or saved state carried one; it is
        // passed on as it is.
        requestSearch(searchString);
        registerForContextMenu(mRecyclerView);
        // onDestroyView undoes these steps in reverse order, detaching first and then stopping.
        presenter.start();
        presenter.attachView(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView(this);
        presenter.stop();
    }

    @Override
    public void onTabShown() {
        super.onTabShown();
        // This needs both a query and an attached tab, and also copies the query back into the
        // tab's address text.
        if (searchString != null && tab != null) {
            requestSearch(searchString);
            tab.setUrlText(searchString);
        }
    }

    @Override
    public void setTabArguments(Bundle arguments) {
        super.setTabArguments(arguments);
        if (arguments == null) return;
        if (arguments.containsKey("com.evvitia.roboform.search_string")) {
            searchString = arguments.getString("com.evvitia.roboform.search_string");
            // The query is written back into the fragment arguments, so getTabState and a later
            // onCreate see the new value; this expects the fragment to have an arguments bundle.
            getArguments().putString("com.evvitia.roboform.search_string", searchString);
        }

        // The tab text is updated and the search rerun only while the fragment is visible;
        // otherwise onTabShown does it when the tab appears.
        if (tab != null && searchString != null && isVisible()) {
            tab.setUrlText(searchString);
            tab.setTitle(tab.getWebBrowser().getString(R.string.search));
            requestSearch(searchString);
        }
    }

    private void requestSearch(String searchString) {
        Tracer.debug("thread_trace", "requestData " + Thread.currentThread()
                                                              .toString());
        presenter.search(searchString);
    }

    @Override
    public String getTabText() {
        // A null or empty query gives an empty tab label.
        return !TextUtils.isEmpty(searchString) ? searchString : "";
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        if (menuInfo == null) return;
        BaseRecyclerView.RecyclerViewContextMenuInfo info = (BaseRecyclerView.RecyclerViewContextMenuInfo) menuInfo;
        int position = info.position;
        SearchItem item = (SearchItem) resultAdapter.getItem(position);
        // Web results and empty rows get no context menu, because only file items have list-item
        // menus.
        if (item == null || item.isWebItem()) {
            return;
        }
        FileListItem fileListItem = getListItem(item.getFileItem(), getContext());
        if (fileListItem != null) {
            fileListItem.createContextMenu(menu, v, menuInfo);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        ContextMenu.ContextMenuInfo menuInfo = item.getMenuInfo();
        if (menuInfo == null) return false;
        BaseRecyclerView.RecyclerViewContextMenuInfo info = (BaseRecyclerView.RecyclerViewContextMenuInfo) menuInfo;
        int position = info.position;
        SearchItem searchItem = (SearchItem) resultAdapter.getItem(position);
        FileItem fileItem = searchItem.getFileItem();
        // Returns true whenever the result has a file item, even if no list item could be built,
        // which consumes the selection; otherwise it returns false so other handlers may take it.
        if (fileItem != null) {

            FileListItem fileListItem = getListItem(fileItem, getContext());
            if (fileListItem != null) {
                fileListItem.handleMenuItem((ProtectedFragmentsActivity) getActivity(), item, tab);
            }
            return true;
        }
        return false;
    }

    @Override
    public Bundle getTabState() {
        // Before any query is known, the original arguments are returned unchanged; otherwise a
        // new bundle holds the query and the first visible row under the keys restoreState reads.
        if (searchString == null && getArguments() != null) {
            return getArguments();
        }
        Bundle data = new Bundle();
        data.putString("com.evvitia.roboform.search_string", searchString);
        data.putInt("com.evvitia.roboform.scroll_position", scrollPosition);
        return data;
    }

    @Override
    public String getTabTag() {
        return "com.evvitia.roboform.search_result_fragment";
    }

    private FileListItem getListItem(FileItem item, Context context) {
        return PasscardDataCommon.createListItem(item, context, false);
    }

    private void showProgress() {
        mProgressLayout.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    private void showList() {
        mProgressLayout.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setLoading(boolean progress) {
        if (progress) {
            showProgress();
        } else {
            showList();
        }
    }

    @Override
    public void showResult(SearchResult searchResult) {
        // The adapter's items are replaced and the whole list is redrawn.
        resultAdapter.setItems(searchResult.getItems());
        resultAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError() {
        // A fixed toast is shown; no error detail reaches this view.
        Toster.showToast(getActivity(), "Search error");
    }
}
