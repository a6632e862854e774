/*
 * Receives the loaded login list and updates the adapter's list and items2. It then switches the
 * search list from loading to content, hiding the progress and empty views and showing the list
 * and fast scroller. Finally it launches a follow-up coroutine in the dialog's lifecycle scope.
 */
package com.evvitia.roboform.fillform.login.dialog;

import android.view.View;

import com.evvitia.lib_util.recyclerview.BaseRecyclerView;
import com.evvitia.lib_util.ui.IndexScrollBar;

import java.util.List;

import unnamed.SearchListBinding;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;

public final class ItemsLoadedCallback implements Function1 {
    public final ShowAllLoginsDialog $this_onViewCreated;

    public final SearchListBinding $binding;

    public ItemsLoadedCallback(ShowAllLoginsDialog dialog, SearchListBinding binding) {
        this.$this_onViewCreated = dialog;
        this.$binding = binding;
    }

    @Override
    public Object invoke(Object value) {
        List loadedItems = (List) value;
        ShowAllLoginsDialog dialog = this.$this_onViewCreated;
        com.evvitia.roboform.fillform.login.adapter.MatchingAdapter adapter = dialog.adapter;
        // With no adapter the list is dropped, but the views are still switched to the content
        // state.
        if (adapter != null) {
            adapter.replaceItems(loadedItems);
            // Both lists are given the same object, so they stay identical until one is replaced.
            adapter.items2 = loadedItems;
        }

        SearchListBinding binding = this.$binding;
        View progressView = binding.progressView;
        // 8 is View.GONE, which also applies to the empty view below even when the loaded list is
        // empty.
        progressView.setVisibility(8);

        View emptyView = binding.emptyView;
        emptyView.setVisibility(8);

        BaseRecyclerView recyclerView = binding.recyclerView;
        com.evvitia.roboform.util.ViewHelperKt.setVisible(recyclerView, true);

        IndexScrollBar fastScroller = binding.fastScroller;
        com.evvitia.roboform.util.ViewHelperKt.setVisible(fastScroller, true);

        // EmptyCoroutineContext adds nothing, so the coroutine runs with the lifecycle scope's own
        // dispatcher.
        BuildersKt.launch(androidx.lifecycle.LifecycleKt.getCoroutineScope(dialog.getLifecycle()),
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT,
                new ShowAllLoginsDialog$onViewCreated$1$2$1(dialog,
                        null));
        return Unit.INSTANCE;
    }
}
