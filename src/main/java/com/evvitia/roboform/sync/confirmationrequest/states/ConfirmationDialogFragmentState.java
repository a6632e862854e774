/*
 * Holds one step of a confirmation dialog: its context, the controller told when the step
 * finishes, the observable item list and the step's index. The adapter and the skip listener are
 * set afterwards. selectItem marks a row confirmed in the adapter and reports completion to the
 * controller once every row is confirmed. isNotEmpty reads the same adapter check.
 */
package com.evvitia.roboform.sync.confirmationrequest.states;

import android.content.Context;

import com.evvitia.roboform.sync.confirmationrequest.adapters.ConfirmationDataAdapter;
import com.evvitia.roboform.sync.fragments.ConfirmationFragment;

import java.util.List;

import rx.Observable;

public class ConfirmationDialogFragmentState<T> {

    private ConfirmationFragment.StateController stateController;

    private ConfirmationDataAdapter<T> adapter;
    private Context context;
    private Observable<List<T>> items;
    private int position;
    private OnStateSkipListener skipListener;

    public ConfirmationDialogFragmentState(Context context, ConfirmationFragment.StateController stateController, Observable<List<T>> items, int position) {
        this.context = context;
        this.stateController = stateController;
        this.items = items;
        this.position = position;
    }

    /**
     * Needs setAdapter to have run first, or the adapter dereference throws NullPointerException.
     * Completion is reported on every call after which areAllConfirmed is true, so re-selecting a
     * row in an all-confirmed list reports it again.
     */
    public void selectItem(int position) {
        adapter.markItemConfirmed(position);
        if (adapter.areAllConfirmed()) {
            getStateController().onStateCompleted();
        }
    }

    public ConfirmationDataAdapter<T> getAdapter() {
        return adapter;
    }

    public Context getContext() {
        return context;
    }

    public Observable<List<T>> getItems() {
        return items;
    }

    public ConfirmationFragment.StateController getStateController() {
        return stateController;
    }

    public int getPosition() {
        return position;
    }

    /**
     * True while at least one row is still unconfirmed.
     */
    public boolean isNotEmpty() {
        return !adapter.areAllConfirmed();
    }

    /**
     * Requires setSkipListener beforehand; with no listener set this throws NullPointerException.
     */
    public void skip() {
        skipListener.onSkip();
    }

    public void setSkipListener(OnStateSkipListener skipListener) {
        this.skipListener = skipListener;
    }

    public void setAdapter(ConfirmationDataAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public interface OnStateSkipListener {
        void onSkip();
    }
}
