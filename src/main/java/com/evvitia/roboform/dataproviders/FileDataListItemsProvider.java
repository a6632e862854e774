/*
 * Loads a password-protected file on an AsyncTask and turns it into list rows. fetchData cancels
 * any earlier task and starts a new one. onPreExecute marks the data unloaded, and doInBackground
 * clears the rows, checks the password and calls loadItems. loadItems decodes the passcard and
 * calls the subclass's buildItems. On the main thread, onPostExecute marks the data loaded, pushes
 * a copy of the rows to the adapter, clears loadTask and reports the result code to the fragment.
 * A subclass must set passcard before any load or setPasscard, because both read it.
 */
package com.evvitia.roboform.dataproviders;

import android.content.Context;
import android.os.AsyncTask;

import com.evvitia.roboform.filefragments.FileFragment;
import com.evvitia.roboform.listview.ListableItem;
import com.evvitia.roboform.listview.UniversalRecyclerAdapter;
import com.evvitia.roboform.rffs.PasscardData;
import com.evvitia.roboform.rffs.PasscardDataCommon;
import com.evvitia.roboform.secure.LoginHolder;

import java.util.ArrayList;

/**
 * Base for providers that decode a file with a password and turn its contents into list rows.
 * Subclasses supply buildItems. It holds its rows itself and hands them to the file fragment's
 * adapter (UniversalDataProvider loads into the other list adapter, off a coroutine).
 */
public abstract class FileDataListItemsProvider {

    /**
     * Assigned by subclass constructors; loadItems, onResultChanged and getPasscardData all
     * dereference it.
     */
    protected PasscardDataCommon passcard = null;
    protected boolean editable = false;
    private boolean needsPassword = false;
    private FileDataFetchTask fetchTask = null;
    private FileFragment fragment;

    /**
     * Set only when loadItems succeeds; it starts empty and clearLastPassword resets it to empty.
     */
    private String lastPassword = "";

    private final UniversalRecyclerAdapter adapter;
    private final ArrayList<ListableItem> items = new ArrayList<>();
    private boolean loaded = false;
    /** The load running now; null once its result is in. */
    protected AsyncTask<String, Void, Integer> loadTask = null;

    public FileDataListItemsProvider(UniversalRecyclerAdapter adapter, FileFragment fragment, boolean editable) {
        this.adapter = adapter;
        this.editable = editable;
        this.fragment = fragment;
    }

    public Context getContext() {
        return fragment.getContext();
    }

    public boolean isLoaded() {
        return loaded;
    }

    protected void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    /** A new load starts from no rows: buildItems only appends. */
    protected void onLoadStarted() {
        // Runs on the worker thread, so the row list is changed off the main thread while a load
        // is in progress.
        clearItems();
    }

    public void addItem(ListableItem item) {
        items.add(item);
    }

    protected void clearItems() {
        items.clear();
    }

    /** The rows built so far (the live list). */
    public ArrayList<ListableItem> getItems() {
        return items;
    }

    /** Hands the rows to the adapter (a copy, so later adds wait for the next call). */
    @SuppressWarnings("unchecked")
    public void notifyChanged() {
        // Because the adapter gets a copy, rows that buildItems appends later do not appear until
        // notifyChanged is called again.
        adapter.setItems(new ArrayList<>(items));
    }

    public abstract void buildItems();

    public void fetchData(String password) {
        // AsyncTask does not call onPostExecute for a cancelled task, so a superseded load never
        // reaches the adapter or the fragment.
        cancelFetch();
        fetchTask = new FileDataFetchTask();
        // The task is exposed to subclasses through loadTask until its result arrives.
        loadTask = fetchTask;
        fetchTask.execute(password);
    }

    public void cancelFetch() {
        if (fetchTask != null)
            fetchTask.cancel(true);
    }

    private void notifyFragment(int result) {
        fragment.onDecodeResult(result);
    }

    private class FileDataFetchTask extends AsyncTask<String, Void, Integer> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the background step, so isLoaded reports false for
            // the whole load.
            setLoaded(false);
        }

        @Override
        protected void onPostExecute(Integer aInt) {
            onResultReady(aInt);
        }


        protected void onResultReady(Integer result) {
            setLoaded(true);
            // The order matters: loaded is set, rows are pushed and loadTask is cleared before the
            // fragment hears the result, so the fragment sees a finished state.
            notifyChanged();
            loadTask = null;
            notifyFragment(result);
            super.onPostExecute(result);
        }

        @Override
        protected Integer doInBackground(String... params) {
            onLoadStarted();
            return decodeInBackground(params);
        }

        protected Integer decodeInBackground(String... params) {
            // An empty password is accepted only when LoginHolder reports a login. For example, a
            // password of "" while logged out returns NEED_PASSWORD.ordinal() without decoding
            // anything.
            if ((params[0] == null || params[0].equals("")) && !LoginHolder.getInstance().isLoggedIn())
                return PasscardDataCommon.DecodeResult.NEED_PASSWORD.ordinal();

            return loadItems(params[0]);
        }

    }

    public int loadItems(String password) {
        PasscardDataCommon.DecodeResult result;

        // The passcard is reset and then decoded from its own path with the given password.
        passcard.reset();
        result = passcard.decode(passcard.getPath(), password);

        // The outcomes are as follows. SUCCESS on a normal file builds rows and returns 0. SUCCESS
        // on an execute-only file builds no rows and returns NEED_PASSWORD if needsPassword is
        // set, otherwise 0. Any other result returns that result's ordinal.
        if (result == PasscardDataCommon.DecodeResult.SUCCESS) {
            if (!passcard.getExecuteOnly())
                buildItems();
            else if (needsPassword)
                return PasscardDataCommon.DecodeResult.NEED_PASSWORD.ordinal();
        } else {
            return result.ordinal();
        }
        // Reached only on a success path, so a failed password is never stored.
        lastPassword = password;
        return 0;
    }

    public void setPasscard(PasscardDataCommon passcard) {
        this.passcard = passcard;
        // Rebuilds the rows on the calling thread from the passcard as given, without decoding and
        // without changing the loaded flag.
        clearItems();
        buildItems();
        notifyChanged();
    }

    public PasscardDataCommon getPasscard() {
        return passcard;
    }

    public PasscardData getPasscardData() {
        // Throws ClassCastException for passcards that are not PasscardData, such as SafeNoteData.
        return (PasscardData) passcard;
    }

    private void refreshFragment() {
        // With no context the fragment is detached, so the refresh is skipped.
        if (getContext() != null) {
            fragment.refreshView();
        }
    }

    public void onResultChanged(int result) {
        // The result code is not used; only execute-only passcards cause a refresh.
        if (passcard.getExecuteOnly())
            refreshFragment();
    }

    public String getLastPassword() {
        return lastPassword;
    }

    public void clearLastPassword() {
        lastPassword = "";
    }
}
