package com.evvitia.roboform.tools.securecenter.ui;

import androidx.lifecycle.LifecycleKt;

import com.evvitia.roboform.uielements.BaseFragment;

import kotlinx.coroutines.internal.MainDispatcherLoader;

import androidx.lifecycle.LifecycleCoroutineScope;

import unnamed.AppDispatchers;
import unnamed.Callback4;
import unnamed.CompromisedDialog;
import unnamed.CoroutineContexts;
import unnamed.CoroutineLauncher;
import unnamed.Coroutines;
import unnamed.DefaultDispatcher;
import unnamed.ObservableLiveData;
import unnamed.SecurityCenterBaseViewModel;
import unnamed.TabActionEvent;
import unnamed.ViewIds;

/**
 * The two handlers of SecurityCenterBaseTabFragment that were kinds 0 and 1 of
 * SecurityCenterResultHandler: 0 handles a fragment result key and 1 handles a tab action event.
 * The fragment passed in must be a SecurityCenterBaseTabFragment, or the cast throws
 * ClassCastException.
 */
public final class SecurityCenterBaseTabResultHandler implements Callback4 {
    public final int kind;
    public final BaseFragment fragment;

    public SecurityCenterBaseTabResultHandler(BaseFragment fragment, int value) {
        this.kind = value;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        // Every branch returns the same Unit value; the callback is used only for its side
        // effects.
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        BaseFragment baseFragment = this.fragment;
        switch (this.kind) {
            case 0:
                {
                    SecurityCenterBaseTabFragment fragment = (SecurityCenterBaseTabFragment) baseFragment;
                    String requestKey = (String) value;
                    // Other request keys are ignored, and so is this key while fragment.c0() is
                    // false.
                    if (fragment.c0() && requestKey.equals("CompromisedPasswordDialog")) {
                        ((CompromisedDialog) fragment.compromisedDialog.getValue()).refresh();
                        LifecycleCoroutineScope scope = LifecycleKt.getCoroutineScope(fragment.getLifecycle());
                        DefaultDispatcher defaultDispatcher = AppDispatchers.DEFAULT;
                        // The dialog refresh runs right away on the calling thread; only the
                        // follow-up work is launched on the main dispatcher in the scope obtained
                        // from fragment.getLifecycle().
                        CoroutineLauncher.launch(scope, MainDispatcherLoader.dispatcher, null,
                                new SecurityCenterBaseTabFragment$onViewCreated$2$1(fragment, null), 2);
                    }
                    return unit;
                }
            case 1:
                {
                    SecurityCenterBaseTabFragment fragment = (SecurityCenterBaseTabFragment) baseFragment;
                    TabActionEvent event = (TabActionEvent) value;
                    // Events carry a tab key, and a fragment acts only on events whose key equals
                    // its own; all others are dropped unchanged.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(event.tabKey, fragment.getTabKey())) {
                        SecurityCenterBaseViewModel viewModel = fragment.getViewModel();
                        String itemPath = event.itemPath;
                        int actionId = event.actionId;
                        ObservableLiveData loading = viewModel.loading;
                        // Action ids that match none of the four branches are ignored, and loading
                        // is left untouched in that case.
                        if (actionId == ViewIds.menu_file_show) {
                            CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, null,
                                    new SecurityCenterBaseViewModel$showItem$1(itemPath, null), 3);
                        } else if (actionId == ViewIds.excludeFromSecurityScore) {
                            // Loading is raised before the job starts, so the indicator is on even
                            // if the coroutine has not been scheduled yet.
                            loading.setValue(Boolean.TRUE);
                            kotlinx.coroutines.Job excludeJob = viewModel.excludeJob;
                            // A previous exclude job is cancelled before a new one starts, so only
                            // the latest exclude request keeps running. Exclude and include keep
                            // separate jobs, so one never cancels the other.
                            if (excludeJob != null) {
                                excludeJob.e(null);
                            }
                            Coroutines scope = androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel);
                            DefaultDispatcher defaultDispatcher = AppDispatchers.DEFAULT;
                            // The job is stored so that the next exclude request can cancel it.
                            viewModel.excludeJob = CoroutineLauncher.launch(scope, CoroutineContexts.io, null,
                                    new SecurityCenterBaseViewModel$excludeFromSecurityScore$1(viewModel, itemPath,
                                            null), 2);
                        } else if (actionId == ViewIds.includeInSecurityScore) {
                            loading.setValue(Boolean.TRUE);
                            kotlinx.coroutines.Job includeJob = viewModel.includeJob;
                            // Same rule as for exclude: a pending include job is cancelled and
                            // replaced by the new one.
                            if (includeJob != null) {
                                includeJob.e(null);
                            }
                            Coroutines scope = androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel);
                            DefaultDispatcher defaultDispatcher = AppDispatchers.DEFAULT;
                            viewModel.includeJob = CoroutineLauncher.launch(scope, CoroutineContexts.io, null,
                                    new SecurityCenterBaseViewModel$includeInSecurityScore$1(viewModel, itemPath, null), 2);
                        } else if (actionId == ViewIds.deleteDuplicated) {
                            // No loading state or job here; deletion is only signalled by posting
                            // the item path.
                            viewModel.deleteDuplicatedEvent.setValue(itemPath);
                        }
                    }
                    return unit;
                }
        }
        return unit;
    }
}
