/*
 * Runs a non-cancellable dialog that steps through confirmation states one at a time.
 * StateController hands out the states in list order. For each one, showState loads its items
 * asynchronously, puts them in the RecyclerView through that state's adapter, and moves straight
 * on when the list is empty. The positive button skips the current state and advances. When the
 * states run out or loading fails, the dialog reports pending or resolved confirmations to
 * SyncDelegate and calls the finished listener.
 */
package com.evvitia.roboform.sync.confirmationrequest.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvitia.lib_util.OnClickButtonListener;
import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.R;
import com.evvitia.roboform.dialog.ButterBaseDialog;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.sync.SyncDelegate;
import com.evvitia.roboform.sync.confirmationrequest.states.ConfirmationDialogFragmentState;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class ConfirmationRequestDialogFragment extends ButterBaseDialog {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    static final String TAG2 = "ConfirmationRequestDialogFragment";

    private OnConfirmationFinishedListener finishedListener;

    StateController stateController;

    /**
     * The arguments Bundle is empty. The caller must still set the finished listener before the
     * states run out or a load fails, because showState calls it without a null check.
     */
    public static ConfirmationRequestDialogFragment newInstance() {

        Bundle args = new Bundle();

        ConfirmationRequestDialogFragment fragment = new ConfirmationRequestDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getDialogTag() {
        return TAG2;
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        setFullSizeWindow(true);
        setFullscreen(true);
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        View content = inflater.inflate(R.layout.d_confirmation_request, null, false);

        setContentView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        setDoubleClick(content);

        // The controller must exist before the showState call below, which reads it right away.
        initStateController();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        setOnClickButtonListener(new OnClickButtonListener() {
            @Override
            public void onClickBtn() {
                // intentionally does nothing
            }
        });
        // Each click skips the current state and shows the next one through confirmCurrent.
        setPositiveButton("", view -> {
            stateController.confirmCurrent();
        });
        // Starts with the first state. With no states, nextState returns null and the dialog
        // finishes at once.
        showState(stateController.nextState());
        return v;
    }

    private void initStateController() {
        stateController = new StateController();
    }

    private void showNextState() {
        showState(stateController.nextState());
    }

    private <T> void showState(ConfirmationDialogFragmentState<T> state) {
        // A null state means the list is exhausted or empty, so the flow wraps up here.
        if (state == null) {
            Gb();
            // Confirmations stay pending if any state reports isNotEmpty or any adapter still
            // holds items. The autosync share request is cleared only when neither is true.
            if (stateController.hasStateNeedingAction() || !stateController.hasNoPendingItems()) {
                SyncDelegate.getInstance().onConfirmationsPending();
            } else {
                SyncDelegate.getInstance().onConfirmationsResolved();
                Preferences.clearAutosyncShareRequest(getActivity());
            }
            finishedListener.onFinished();
            return;
        }
        setTitleResource(state.getPosition());

        // An empty list calls showState again for the next state, so several empty states in a row
        // are passed over with no user action.
        state.getItems().subscribe(new DialogApiSubscriber<List<T>>() {
            @Override
            public void onNext(List<T> items) {
                if (items.isEmpty()) {
                    showState(stateController.nextState());
                } else {
                    Tracer.logDebug(TAG2, items.toString());
                    // The adapter is swapped in for each state before its items are set, so the
                    // list shows only the current state's data.
                    mRecyclerView.setAdapter(state.getAdapter());
                    state.getAdapter().setItems(items);
                    state.getAdapter().notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                Tracer.logDebug(TAG2, String.valueOf(e));
                Gb();
                SyncDelegate.getInstance().onConfirmationsPending();
                finishedListener.onFinished();
            }
        });
    }

    public void setOnConfirmationFinishedListener(OnConfirmationFinishedListener listener) {
        this.finishedListener = listener;
    }

    public interface OnConfirmationFinishedListener {
        void onFinished();
    }

    /**
     * Hands out states in sequence. The index starts at -1 so that the first nextState returns
     * element 0. With two states, the calls return the first, then the second, then null on every
     * later call while the index keeps growing.
     */
    public class StateController {
        List<ConfirmationDialogFragmentState> states = new ArrayList<>();
        ConfirmationDialogFragmentState currentState;

        int index = -1;

        StateController() {
        }

        /**
         * True only when every state's adapter holds no items; an empty state list also gives
         * true.
         */
        public boolean hasNoPendingItems() {

            for (ConfirmationDialogFragmentState state : states) {
                if (!state.getAdapter().getItems().isEmpty()) {
                    return false;
                }
            }
            return true;

        }

        public ConfirmationDialogFragmentState nextState() {
            if (states.isEmpty())
                return null;

            index++;

            if (states.size() > index) {
                currentState = states.get(index);
                return currentState;
            }

            currentState = null;
            return null;
        }

        public ConfirmationDialogFragmentState getCurrentState() {
            return currentState;
        }

        /**
         * True as soon as any state's isNotEmpty is true. Unlike hasNoPendingItems, it asks the
         * state itself rather than its adapter.
         */
        public boolean hasStateNeedingAction() {
            for (ConfirmationDialogFragmentState stat :
                    states) {
                if (stat.isNotEmpty()) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Skips the current state if there is one, then advances. Past the end, this just runs the
         * finishing path in showState again.
         */
        public void confirmCurrent() {
            if (getCurrentState() != null) {
                getCurrentState().skip();
            }
            showNextState();
        }
    }
}
