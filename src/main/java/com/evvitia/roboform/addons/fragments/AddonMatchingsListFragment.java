/*
 * Search tab that runs RFlib.GetMatchings for the query off the UI thread and shows the returned
 * file items. Each search first cancels the previous search's signal and subscription, so at most
 * one search is pending. The same cancellation runs when the view is destroyed.
 */
package com.evvitia.roboform.addons.fragments;

import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.evvitia.lib_util.CancelNativeSignal;
import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.recyclerview.BaseRecyclerAdapter;
import com.evvitia.lib_util.util.rx.RxUtils;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.dataproviders.MatchingsFileRecyclerAdapter;
import com.evvitia.roboform.filesystem.fileitem.FileItem;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;

public class AddonMatchingsListFragment extends AddonFileListFragment {

    private MatchingsFileRecyclerAdapter adapter;
    /**
     * A new signal is created for each search and is cancelled when that search is replaced,
     * finishes or the view goes away.
     */
    private CancelNativeSignal cancelSignal;
    private Subscription searchSubscription;

    public static AddonMatchingsListFragment newInstance() {
        return new AddonMatchingsListFragment();
    }

    @Override
    public void search(String query) {
        // A null or empty query is ignored, so the rows currently shown stay on screen.
        if (TextUtils.isEmpty(query)) {
            return;
        }

        prepareForSearch();

        // Drops the earlier search so its results cannot arrive after, and overwrite, the results
        // of this newer query.
        cancelPendingSearch();

        cancelSignal = new CancelNativeSignal();
        searchSubscription = RxUtils.applySchedulers(Observable.<List<FileItem>>create(subscriber -> {
            ArrayList<FileItem> matchingsList = new ArrayList<>();
            SibErrorInfo errorInfo = new SibErrorInfo();
            boolean success = RFlib.GetMatchings(matchingsList, query, errorInfo);
            // A failed call with empty error info still counts as a result, so an empty list is
            // shown rather than an error raised.
            if (success || errorInfo.isEmpty()) {
                subscriber.onNext(matchingsList);
                subscriber.onCompleted();
            } else {
                subscriber.onError(errorInfo);
            }
        })).subscribe(results -> {
            showItems(results, 0);
            // The search is complete here; this only releases its signal and subscription.
            cancelPendingSearch();
        }, Crashlytics::logException);
    }

    private void cancelPendingSearch() {
        if (cancelSignal != null && !cancelSignal.isCancelled()) {
            cancelSignal.cancel();
        }

        if (searchSubscription != null && !searchSubscription.isUnsubscribed()) {
            searchSubscription.unsubscribe();
        }
    }

    @Override
    public void onDestroyView() {
        // Runs before super so a late result cannot call showItems once the view is gone.
        cancelPendingSearch();
        super.onDestroyView();
    }

    @Override
    protected BaseRecyclerAdapter<FileItem> createAdapter() {
        // Kept in a field as well as returned, so the fragment holds its own reference to the
        // matchings adapter.
        adapter = new MatchingsFileRecyclerAdapter(getActivity());
        return adapter;
    }
}
