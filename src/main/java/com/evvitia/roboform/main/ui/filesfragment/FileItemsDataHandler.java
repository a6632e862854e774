/*
 * Reacts to three kinds of events for a files fragment, picking the branch by the variant passed
 * at construction. Variant 0 takes a new FileItemList and, unless the presenter is loading, does
 * several things: it syncs the search filter state, posts the list to the items view, launches a
 * follow-up coroutine, and updates the multi-select bar, the controls and the menu. Variant 1
 * launches a coroutine through the view lifecycle owner. Any other variant starts IO work for a
 * TabActionEvent that passes the tag check. Each branch returns Unit.
 */
package com.evvitia.roboform.main.ui.filesfragment;

import android.view.View;

import androidx.lifecycle.LifecycleKt;

import com.evvitia.roboform.main.adapter.MainTabMenuProvider;

import unnamed.Callback4;
import unnamed.CoroutineContexts;
import unnamed.CoroutineLauncher;
import unnamed.DefaultDispatcher;
import kotlinx.coroutines.Dispatchers;
import unnamed.DispatchRunnable8;
import unnamed.FileItemList;
import unnamed.FileListBinding;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleCoroutineScope;
import unnamed.SearchResultsPage;
import unnamed.SearchState;
import unnamed.TabActionEvent;
import kotlin.Unit;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

public final class FileItemsDataHandler implements Callback4 {
    public final int variant;
    public final FileItemsFragment fragment;

    public FileItemsDataHandler(FileItemsFragment fileItemsFragment, int i) {
        this.variant = i;
        this.fragment = fileItemsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        FileItemsFragment fileItemsFragment = this.fragment;
        switch (i) {
            case 0: {
                // The cast throws ClassCastException if variant 0 is handed anything other than a
                // FileItemList or null.
                FileItemList it = (FileItemList) obj;
                MainTabMenuProvider mainTabMenuProvider = fileItemsFragment.tabMenuProvider;
                // While loading is TRUE the whole update is skipped, so the incoming list is
                // dropped, not queued; a null loading value counts as not loading.
                if (!Intrinsics.areEqual(fileItemsFragment.getPresenter().isLoading.getValue(), Boolean.TRUE)) {
                    // Inside a search results page the search state is left alone, so the filter
                    // flag is only pushed for a standalone list.
                    if (!(fileItemsFragment.getParentFragment() instanceof SearchResultsPage)) {
                        SearchState searchState = (SearchState) fileItemsFragment.searchViewModel.getValue();
                        boolean filtered = fileItemsFragment.getPresenter().isFiltered;
                        searchState.filterState.setValue(filtered);
                    }
                    FileListBinding fileListBinding2 = fileItemsFragment.binding;
                    // binding is late-initialized; reaching here before it is set throws
                    // UninitializedPropertyAccessException.
                    if (fileListBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Posting hands the work to the list view's queue, so it runs later on the UI
                    // thread, not inside this call.
                    fileListBinding2.itemsList.post(new DispatchRunnable8(fileListBinding2, it, fileItemsFragment, 21));
                    // Launched with the default context in the fragment's lifecycle scope, so it
                    // is cancelled when that lifecycle ends.
                    CoroutineLauncher.launch$default(LifecycleKt.getCoroutineScope(fileItemsFragment.getLifecycle()), null, null, new FileItemsFragment$showData$2(fileItemsFragment, null), 3);
                    FileListBinding fileListBinding3 = fileItemsFragment.binding;
                    if (fileListBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View multiSelectActionsLayout = fileListBinding3.multiSelectActionsLayout;
                    // 0 and 8 are View.VISIBLE and View.GONE: the multi-select actions show only
                    // while the presenter is filtered.
                    multiSelectActionsLayout.setVisibility(fileItemsFragment.getPresenter().isFiltered ? 0 : 8);
                    // Controls are enabled only when the presenter holds at least one item; a
                    // count of 0 disables them.
                    fileItemsFragment.setControlsEnabled(fileItemsFragment.getPresenter().getCount() > 0);
                    if (fileItemsFragment.c0() && !(fileItemsFragment.getParentFragment() instanceof SearchResultsPage)) {
                        // Re-registers the menu provider for the current view lifecycle
                        FragmentActivity host = fileItemsFragment.requireActivity();
                        host.o(mainTabMenuProvider);
                        host.g(mainTabMenuProvider, fileItemsFragment.getViewLifecycleOwner());
                    }
                }
                return unit;
            }
            case 1: {
                LifecycleOwner lifecycleOwner = fileItemsFragment.getViewLifecycleOwner();
                lifecycleOwner.c();
                CoroutineLauncher.launch$default(LifecycleKt.getCoroutineScope(lifecycleOwner.Z), null, null, new FileItemsFragment$onViewCreated$3$9$1(fileItemsFragment, null), 3);
                return unit;
            }
            default: {
                TabActionEvent event = (TabActionEvent) obj;
                // Work starts only when the event's tag equals the value from Z0 and c0 returns
                // true; any other event is ignored.
                if (Intrinsics.areEqual(event.tag, fileItemsFragment.Z0()) && fileItemsFragment.c0()) {
                    LifecycleCoroutineScope lifecycleScope = LifecycleKt.getCoroutineScope(fileItemsFragment.getLifecycle());
                    DefaultDispatcher defaultDispatcher = Dispatchers.getDefault();
                    // This work runs on the IO context in the fragment's lifecycle scope, off the
                    // main thread.
                    CoroutineLauncher.launch$default(lifecycleScope, CoroutineContexts.IO, null, new FileItemsFragment$onViewCreated$4$1(event, fileItemsFragment, null), 2);
                }
                return unit;
            }
        }
    }
}
