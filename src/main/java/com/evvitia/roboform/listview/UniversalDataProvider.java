/*
 * Base class that loads ListableItems into a UniversalRecyclerAdapter. fetch clears the adapter
 * and the local list, calls the subclass's countItems, which can add entries through addItem, then
 * hands the gathered list to the adapter, notifies its fetch state and reports the count through
 * onItemCountChanged. The items list is guarded by lock. The inner AsyncFetchTask can run the
 * count on a worker thread, release fetchLock and post messages to handler, and addItem can
 * publish running counts to it when showProgress is set.
 */
package com.evvitia.roboform.listview;

import android.os.AsyncTask;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.evvitia.lib_util.Mutex;
import com.evvitia.lib_util.recyclerview.BaseRecyclerView;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import java.util.ArrayList;

public abstract class UniversalDataProvider {
    private boolean showProgress = false;
    private UniversalRecyclerAdapter adapter = null;
    private RecyclerView recyclerView = null;
    private boolean loaded = false;
    protected ArrayList<ListableItem> items = null;
    protected Handler handler = null;
    private ProgressView progressView = null;
    protected Mutex lock = new Mutex();
    protected Fragment fragment = null;

    protected Mutex fetchLock = null;

    /* counts data items in the background
     */
    private class AsyncFetchTask extends AsyncTask<String, Integer, Integer> {
        UniversalDataProvider provider;

        /**
         * Runs on the worker thread: counts items for the first option string, releases fetchLock
         * if one is set, then posts a message to handler before returning the count.
         */
        protected Integer runFetch(String... options) {
            Integer numItems = provider.countItems(options[0]);
            if (provider.fetchLock != null) {
                provider.fetchLock.unlock();
            }
            provider.handler.obtainMessage(602).sendToTarget();
            return numItems;
        }

        /**
         * Runs on the UI thread through onProgressUpdate: passes the first value to the progress
         * view if there is one, then posts a message to handler.
         */
        protected void updateProgress(Integer... proc) {
            if (provider.progressView != null) {
                provider.progressView.setProgress(proc[0]);
            }
            provider.handler.obtainMessage(601).sendToTarget();
        }

        /**
         * Public wrapper because publishProgress is protected, so addItem can report counts from
         * outside the task.
         */
        public void publish(Integer... proc) {
            super.publishProgress(proc);
        }

        @Override
        protected Integer doInBackground(String... strings) {
            return runFetch(strings);
        }

        @Override
        protected void onProgressUpdate(Integer... proc) {
            updateProgress(proc);
        }
    }

    private AsyncFetchTask fetchTask = null;

    public UniversalDataProvider(UniversalRecyclerAdapter list, Fragment fragment) {
        adapter = list;
        this.fragment = fragment;
    }

    public UniversalDataProvider(UniversalRecyclerAdapter list, Fragment fragment, BaseRecyclerView view) {
        adapter = list;
        this.fragment = fragment;
        recyclerView = view;
    }

    public UniversalRecyclerAdapter getAdapter() {
        return adapter;
    }

    /**
     * The hosting activity must be a ProtectedFragmentsActivity, otherwise the cast throws
     * ClassCastException.
     */
    public ProtectedFragmentsActivity getActivity() {
        return (ProtectedFragmentsActivity) fragment.getActivity();
    }

    /**
     * Done under lock so the reset can't interleave with addItem or submitItems.
     */
    protected void clearItems() {
        lock.lock();
        items = null;
        adapter.setItems(new ArrayList<>());
        lock.unlock();
    }

    public abstract int countItems(String search);

    public void addItem(ListableItem item) {
        lock.lock();
        // The list is created lazily and stays null until the first item arrives. With
        // showProgress set, the new size is published, for example 1 after the first add.
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(item);
        if (showProgress) {
            fetchTask.publish(items.size());
        }
        lock.unlock();

    }

    protected void submitItems() {
        lock.lock();
        // A null or empty list is not submitted, leaving the adapter's cleared contents in place.
        if (items != null && items.size() != 0) {
            getAdapter().setItems(items);
        }
        lock.unlock();
    }

    public void resetAdapter() {
        clearItems();
        loaded = false;
        getAdapter().clear();
    }

    public void publishItems() {
        submitItems();
        getAdapter().notifyFetchState();
    }

    public int fetch(String text) {
        // Progress publishing is turned off because this fetch counts synchronously on the calling
        // thread.
        showProgress = false;
        resetAdapter();
        int count = countItems(text);
        publishItems();
        onItemCountChanged(count);
        // The local list is dropped after being handed to the adapter, so the next addItem starts
        // a new list instead of appending to the submitted one.
        items = null;
        return count;
    }

    public void setShowProgress(boolean show) {
        showProgress = show;
    }

    /**
     * Empty default that subclasses can override to react to the new count.
     */
    public void onItemCountChanged(int count) {}
}
