/*
 * Walks the user through pending confirmations one state at a time and reports back when none
 * remain. onCreate makes the data provider. onViewCreated starts a LayoutWatcher, builds a
 * ConfirmationStateController, adds a shared-items state, a company state and an emergency state
 * to its primary list, and passes the controller's nextItem() to setState. setState shows a state
 * in a main-thread coroutine tied to the fragment's lifecycle, cancelling the previous one. A null
 * state ends the flow by telling SyncDelegate to confirm changes or reanalyze and then calling the
 * callback. The skip button and onBecameHidden both call the controller's notifyStateChanged.
 */
package com.evvitia.roboform.sync.fragments;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvitia.roboform.App;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.sync.SyncDelegate;
import com.evvitia.roboform.sync.confirmationrequest.api.ConfirmationDataProvider;
import com.evvitia.roboform.sync.fragmentcallback.ConfirmationFragmentCallback;
import com.evvitia.roboform.sync.confirmationrequest.states.InvitationConfirmationState;
import com.evvitia.roboform.sync.confirmationrequest.states.SharedConfirmationState;
import com.evvitia.roboform.uielements.BaseFragment;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.util.WindowSizeUtils;

import java.util.ArrayList;
import java.util.Iterator;


import unnamed.AttributeIds;
import unnamed.ConfirmationState;
import unnamed.ConfirmationStateController;
import unnamed.FConfirmationRequestBinding;
import unnamed.LayoutWatcher;
import unnamed.LayoutIds;
import unnamed.MenuResourceIds2;
import unnamed.SyncLifecycleAware;
import unnamed.ViewIds2;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Job;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.appcompat.app.ActionBar;
import androidx.databinding.ViewDataBinding;
import kotlinx.coroutines.BuildersKt;

public final class ConfirmationFragment extends BaseFragment {
    // Set by ConfirmationFragment_MembersInjector; told once the confirmation is over.
    public ConfirmationFragmentCallback callback;
    public FConfirmationRequestBinding binding;
    /**
     * Created in onViewCreated and stopped and cleared in onDestroyView, so one watcher belongs to
     * one view.
     */
    public LayoutWatcher layoutListener;
    public ConfirmationDataProvider dataProvider;
    public ConfirmationStateController stateController;
    /**
     * The coroutine showing the current state, kept so the next setState can cancel it before
     * starting another.
     */
    public Job stateJob;
    public SyncLifecycleAware stateListener;
    /**
     * Null until the first size report; afterwards true when content width is at least 480 dp.
     */
    public Boolean wideLayout;

    @Override
    public final String getLogTag() {
        return "confirmation_fragment_tag";
    }

    @Override
    public final void onBecameHidden() {
        this.stateController.notifyStateChanged();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before onViewCreated, because each state built there receives this
        // provider.
        this.dataProvider = new ConfirmationDataProvider();
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(MenuResourceIds2.confirmation_menu, menu);
        MenuItem findItem = menu.findItem(ViewIds2.skip);
        Button button = null;
        View actionView;
        if (findItem != null) {
            actionView = findItem.getActionView();
        } else {
            actionView = null;
        }
        // The skip item's action view is only styled and wired when it is a Button; a missing item
        // or another view type leaves it untouched.
        if (actionView instanceof Button) {
            button = (Button) actionView;
        }
        if (button != null) {
            TypedValue typedValue = new TypedValue();
            button.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
            button.setBackgroundResource(typedValue.resourceId);
            Context context = button.getContext();
            int colorOnPrimary = AttributeIds.colorOnPrimary;
            TypedValue typedValue2 = new TypedValue();
            // Uses the color that colorOnPrimary resolves to in the button's theme, falling back
            // to -1 when that attribute does not resolve.
            button.setTextColor(context.getTheme().resolveAttribute(colorOnPrimary, typedValue2, true)
                    ? ContextCompat.getColor(context, typedValue2.resourceId) : -1);
            // Skip: the current state is left and the next one shown.
            button.setOnClickListener(v -> this.stateController.notifyStateChanged());
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        FConfirmationRequestBinding inflate = (FConfirmationRequestBinding) DataBindingUtil.inflate(inflater, LayoutIds.f_confirmation_request, container, false);
        this.binding = inflate;
        View view = inflate.getRoot();
        return view;
    }

    @Override
    public final void onDestroyView() {
        LayoutWatcher layoutChangeListener = this.layoutListener;
        if (layoutChangeListener != null) {
            // Stops size reports for the view being destroyed; clearing the field lets the next
            // onViewCreated install a fresh watcher.
            layoutChangeListener.stop();
        }
        this.layoutListener = null;
        super.onDestroyView();
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        ViewDataBinding binding = this.binding;
        // binding is null before onCreateView, so a configuration change then is ignored;
        // otherwise the current view size is checked again against the wide-layout threshold.
        if (binding != null) {
            View view = binding.getRoot();
            int viewWidth = WindowSizeUtils.getViewWidth(view);
            ViewDataBinding binding2 = this.binding;
            View view2 = binding2.getRoot();
            relayoutOnWidthChange(viewWidth, WindowSizeUtils.getViewHeight(view2));
        }
    }

    public final void setState(ConfirmationState stateData) {
        if (stateData == null) {
            // No state left: continue the sync if anything awaited confirmation, otherwise restart it
            ArrayList item = (ArrayList) this.stateController.primary;
            boolean hasPendingState = false;
            Iterator it = item.iterator();
            while (it.hasNext()) {
                if (!((ConfirmationState) it.next()).getStateData().isDone()) {
                    hasPendingState = true;
                    break;
                }
            }
            boolean hasItems = false;
            if (!hasPendingState) {
                ArrayList item2 = (ArrayList) this.stateController.primary;
                Iterator it2 = item2.iterator();
                while (it2.hasNext()) {
                    if (!((ConfirmationState) it2.next()).getStateData().items.isEmpty()) {
                        hasItems = true;
                        break;
                    }
                }
            }
            if (!hasPendingState && hasItems) {
                SyncDelegate instance = SyncDelegate.getInstance();
                instance.confirmChanges();
                Preferences preferences = Preferences.instance;
                // Stores false under pref_autosync_share_request_for_user; apply writes
                // asynchronously, so the UI thread is not blocked.
                Preferences.sharedPreferences.edit().putBoolean("pref_autosync_share_request_for_user", false).apply();
            } else {
                SyncDelegate instance2 = SyncDelegate.getInstance();
                instance2.resetForReanalyze();
            }
            // The callback runs in App.appScope rather than this fragment's lifecycle scope, and
            // is handed the fragment's own arguments.
            BuildersKt.launch(App.appScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (launchScope, continuation) -> {
                this.callback.onConfirmed(getArguments());
                return kotlin.Unit.INSTANCE;
            });
            return;
        }
        Job job = this.stateJob;
        // Cancelling the old job first leaves only the latest state's show coroutine running.
        if (job != null) {
            job.cancel(null);
        }
        CoroutineScope scope = androidx.lifecycle.LifecycleKt.getCoroutineScope(getLifecycle());
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // Runs show on the main dispatcher in the fragment's lifecycle scope, which androidx
        // cancels when the lifecycle is destroyed.
        this.stateJob = BuildersKt.launch(scope, Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, (launchScope, continuation) -> stateData.show(this, continuation));
    }

    /**
     * Recomputes the layout mode from a size in pixels. The adapter is rebuilt only when the mode
     * flips, not on the first call, which just records the mode, nor on changes that stay on one
     * side of 480 dp.
     */
    public final void relayoutOnWidthChange(int width, int height) {
        boolean z;
        ViewDataBinding binding = this.binding;
        View view = binding.getRoot();
        // Example: content 600 dp wide gives wide, 479 dp gives narrow, and exactly 480 counts as
        // wide.
        if (WindowSizeUtils.getContentSizeDp(view, width, height).width >= 480) {
            z = true;
        } else {
            z = false;
        }
        Boolean bool = this.wideLayout;
        this.wideLayout = z;
        if (bool != null && !bool.equals(z)) {
            FConfirmationRequestBinding binding2 = this.binding;
            // The view may already be gone when a late report arrives, so nothing is rebuilt
            // without both a binding and a view.
            if (binding2 != null && getView() != null) {
                RecyclerView recyclerView = binding2.recyclerView;
                Adapter adapter = recyclerView.getAdapter();
                if (adapter != null) {
                    androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    Parcelable savedState;
                    if (layoutManager != null) {
                        // Saves the scroll position before the adapter is detached so it can be
                        // restored afterwards.
                        savedState = layoutManager.onSaveInstanceState();
                    } else {
                        savedState = null;
                    }
                    // Detaching the adapter and clearing the recycled pool discards every cached
                    // view holder, so reattaching creates fresh item views for the new width.
                    recyclerView.setAdapter(null);
                    recyclerView.getRecycledViewPool().clear();
                    recyclerView.setAdapter(adapter);
                    if (savedState != null) {
                        androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager2 = recyclerView.getLayoutManager();
                        if (layoutManager2 != null) {
                            layoutManager2.onRestoreInstanceState(savedState);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewDataBinding binding = this.binding;
        View view2 = binding.getRoot();
        // Size reports from the watcher go through the same path as configuration changes.
        kotlin.jvm.functions.Function2<Integer, Integer, kotlin.Unit> callback = (width, height) -> {
            relayoutOnWidthChange(width, height);
            return kotlin.Unit.INSTANCE;
        };
        LayoutWatcher listener = new LayoutWatcher(view2, callback);
        listener.start();
        this.layoutListener = listener;
        ProtectedFragmentsActivity activity = (ProtectedFragmentsActivity) getActivity();
        // With no host activity, no controller or states are built and nothing is shown.
        if (activity != null) {
            ConfirmationStateController controller = new ConfirmationStateController(this);
            this.stateController = controller;
            SharedConfirmationState sharedState = new SharedConfirmationState(activity, controller, this.dataProvider);
            ((ArrayList) controller.primary).add(sharedState);
            ConfirmationStateController stateController2 = this.stateController;
            InvitationConfirmationState companyState = new InvitationConfirmationState(activity, stateController2, this.dataProvider, 0);
            ((ArrayList) stateController2.primary).add(companyState);
            ConfirmationStateController stateController3 = this.stateController;
            InvitationConfirmationState emergencyState = new InvitationConfirmationState(activity, stateController3, this.dataProvider, 1);
            ((ArrayList) stateController3.primary).add(emergencyState);
            this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            activity.onFragmentShown(this, "confirmation_fragment_tag");
            activity.updateActionBar();
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(false);
            }
            // Starts the flow with the controller's first item; a null here goes straight to the
            // finishing branch of setState.
            setState(this.stateController.nextItem());
        }
    }
}
