/*
 * Searches passcards and bookmarks through RFlib.SearchFileItems and shows the matches in a list;
 * tapping a result asks the activity's external add-on browser to open the item's path. Each query
 * cancels the previous one through its cancel signal and subscription, shows the progress view,
 * then runs the search in an Rx observable whose handler sorts the matches with the injected
 * comparator and wraps them as SearchItems. Delivered results switch the screen back to the list
 * and replace the adapter's items. A search with an empty query starts as soon as the view is
 * created, and destroying the view cancels any running search.
 */
package com.evvitia.roboform.addons.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.crashlytics.android.Crashlytics;
import com.evvitia.lib_util.CancelNativeSignal;
import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.Tracer;
import com.evvitia.lib_util.ui.SearchMenuAdapter;
import com.evvitia.roboform.R;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.addons.ExternalAddonBrowser;
import com.evvitia.roboform.addons.RFAddonActivity;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.dataproviders.OnAsyncTaskListener;
import com.evvitia.roboform.dataproviders.SearchResultRecyclerAdapter;
import com.evvitia.roboform.files_activities.BaseTabFragment;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.fileitem.FileItemHelper;
import com.evvitia.roboform.filesystem.fileitem.FileType;
import com.evvitia.roboform.listableitems.SearchItem;
import com.evvitia.roboform.util.FileListDefaultComparator;
import com.evvitia.roboform.util.StringScore;
import com.evvitia.roboform.util.rx.RxUtils;
import com.evvitia.roboform.web.search.SearchItemFromNativeHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscription;

public class AddonFileSearchFragment extends BaseTabFragment implements SearchMenuAdapter.SearchItemQueryListener, OnAsyncTaskListener {
    View mProgressLayout;

    RecyclerView mRecyclerView;

    private SearchResultRecyclerAdapter adapter;
    private Subscription subscription;
    private CancelNativeSignal cancelSignal;

    /**
     * Set by injection in c(Bundle); the result handler in search sorts with it, so it must be set
     * before results arrive.
     */
    FileListDefaultComparator comparator;

    public static AddonFileSearchFragment newInstance() {
        return new AddonFileSearchFragment();
    }

    @Override
    public String getTagName() {
        return "com.evvitia.roboform.file_search_fragment_tag";
    }

    private void search(String query) {
        // Progress is shown first, then the previous search is cancelled and a fresh signal is
        // made for this query.
        startLoading();
        cancelSearch();
        cancelSignal = new CancelNativeSignal();
        // The lambda captures this query's signal in a local, so a later query reassigning
        // cancelSignal does not change the signal this search uses.
        final CancelNativeSignal signal = cancelSignal;
        FileType[] types = new FileType[]{FileType.PASSCARD, FileType.BOOKMARK};

        subscription = RxUtils.applySchedulers(Observable.<List<SearchItem>>create(subscriber -> {
            SibErrorInfo error = new SibErrorInfo();
            SearchItemFromNativeHandler searchItemHandler = new SearchItemFromNativeHandler(searchItems -> {
                // The list passed to the handler is sorted in place before being wrapped.
                Collections.sort(searchItems, comparator);
                List<SearchItem> items = new ArrayList<>();
                for (FileItem item : searchItems) {
                    items.add(new SearchItem(item));
                }
                // onNext can fire once per handler callback; onCompleted is not called, so the
                // subscription stays open until cancelSearch unsubscribes it.
                subscriber.onNext(items);
            });
            // The type filter is built from the two types above, so only passcards and bookmarks
            // are searched.
            RFlib.SearchFileItems(signal, new StringScore(0.3, 0.5),
                    searchItemHandler, query, FileItemHelper.Companion.getFileTypesFilter(Arrays.asList(types)), error);
        })).subscribe(searchItems -> {
            showSearchResults();
            adapter.setItems(searchItems);
            adapter.d();
        }, Crashlytics::logException);
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);

        ComponentHolder.getVoidComponents().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.f_file_search, container, false);
        bindViews(root);

        adapter = new SearchResultRecyclerAdapter(getActivity(), (searchItem, res) -> {
            // The host activity must be an RFAddonActivity; taps are ignored while its browser is
            // not ready.
            ExternalAddonBrowser addonBrowser = ((RFAddonActivity) getActivity()).getExternalAddonBrowser();
            if (addonBrowser.isReady()) {
                addonBrowser.openItem(searchItem.getFileItem().Path);
            }
        });
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        search("");

        return root;
    }

    @Override
    public void onDestroyView() {
        // Cancelling before the views are destroyed stops a late result from reaching the adapter
        // or the views.
        cancelSearch();
        super.onDestroyView();
    }

    private void cancelSearch() {
        // The null checks let this run before the first search, and the state checks skip work
        // that is already cancelled.
        if (cancelSignal != null && !cancelSignal.isCancelled()) {
            cancelSignal.cancel();
        }

        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    private void showProgressView() {
        mRecyclerView.setVisibility(View.GONE);
        mProgressLayout.setVisibility(View.VISIBLE);
    }

    private void showResultsView() {
        mRecyclerView.setVisibility(View.VISIBLE);
        mProgressLayout.setVisibility(View.GONE);
    }

    @Override
    public void onQueryChanged(String query) {
        Tracer.logDebug("com.evvitia.roboform.file_search_fragment_tag", query);
        search(query);
    }

    public void showSearchResults() {
        showResultsView();
        adapter.d();
    }

    public void startLoading() {
        showProgressView();
    }
}
