/*
 * Receives each new TOTP list for TotpManagerFragment and updates the screen. It hides the
 * progress bar, stores the list in the view model when the count changed, starts setTotps on the
 * IO dispatcher, then shows either the placeholder or the list. For a non-empty list it sorts a
 * copy, diffs it against the adapter's current items, swaps the items in and dispatches the
 * changes; on both paths it ends the swipe refresh. The fragment's binding and adapter must be set
 * first, otherwise it throws UninitializedPropertyAccessException.
 */
package com.evvitia.roboform.tools.otpmanager.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.ClickDispatcher4;
import unnamed.ProgressBarBinding;
import unnamed.SortComparator2;
import unnamed.SortKeySelector;
import unnamed.TotpDiffCallback;
import unnamed.TotpLoginAdapter;
import unnamed.TotpManagerContentBinding;
import unnamed.ViewDataBinding2;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function1;
import androidx.recyclerview.widget.DiffUtil;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;

public final class TotpListObserver implements Function1 {

    public final TotpManagerContentBinding contentBinding;
    public final TotpManagerFragment fragment;

    public TotpListObserver(TotpManagerFragment fragment, TotpManagerContentBinding contentBinding) {
        super();
        this.fragment = fragment;
        this.contentBinding = contentBinding;
    }

    @Override
    public final Object invoke(Object arg) {

        List totps = (List)arg;
        TotpManagerFragment fragment = this.fragment;
        ProgressBarBinding progressBarBinding = fragment.binding;
        // A null binding means the view is not set up yet; this throws rather than returning.
        if (progressBarBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View progressBar = progressBarBinding.progressBar;
        progressBar.getClass();
        // Visibility 8 is View.GONE, so the bar also takes no layout space.
        progressBar.setVisibility(8);
        totps.getClass();
        List mLoginList = fragment.getViewModel().totps;
        // The view model's list is replaced only when it is missing or its size differs: an old
        // list of 3 and a new list of 3 with other entries leaves the old one in place.
        if (mLoginList == null || mLoginList.size() != totps.size()) {
            fragment.getViewModel().totps = totps;
        }

        CoroutineScope lifecycleScope = androidx.lifecycle.LifecycleKt.getCoroutineScope(fragment.getLifecycle());

        CoroutineDispatcher dispatcher = Dispatchers.getDefault();

        // setTotps runs concurrently with the view updates below, which do not wait for it.
        BuildersKt.launch(lifecycleScope, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                new TotpManagerFragment$setTotps$1(totps, fragment, null));
        ProgressBarBinding binding = fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TotpManagerContentBinding contentBinding = binding.totpManagerBinding;
        // Empty list: the placeholder is shown, the list hidden, and the placeholder's action
        // button gets a click dispatcher for the fragment; the adapter's items are not touched.
        if (totps.isEmpty()) {
            ViewDataBinding2 placeHolderBinding = contentBinding.placeholder;
            View placeHolder = placeHolderBinding.getRoot();
            placeHolder.getClass();
            com.evvitia.roboform.util.ViewHelperKt.setVisible(placeHolder, true);
            View list = contentBinding.recyclerView;
            list.getClass();
            list.setVisibility(8);
            contentBinding.placeholder.actionButton.setOnClickListener(new ClickDispatcher4(11, fragment));
        }
        else {
            ViewDataBinding2 placeHolderBinding2 = contentBinding.placeholder;
            RecyclerView list = contentBinding.recyclerView;
            View placeHolder = placeHolderBinding2.getRoot();
            placeHolder.getClass();
            placeHolder.setVisibility(8);
            list.getClass();
            com.evvitia.roboform.util.ViewHelperKt.setVisible(list, true);
            Adapter adapter = list.getAdapter();
            // A null adapter fails here; otherwise it is cast to TotpLoginAdapter and cached on
            // the fragment for later steps.
            adapter.getClass();
            fragment.adapter = (TotpLoginAdapter)adapter;
            // A copy is handed to CollectionsKt.sortWith, so totps itself, already passed to setTotps, is left as
            // received.
            ArrayList comparator = new ArrayList<>((Collection)totps);
            SortKeySelector mutableList = new SortKeySelector(28);
            // The order comes from these two helper objects; sortWith is stable, so entries with
            // equal keys keep the order in which they arrived.
            CollectionsKt.sortWith(comparator, new SortComparator2((int)10, mutableList));
            TotpLoginAdapter adapter2 = fragment.adapter;
            if (adapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            // Order matters: the callback is built from the adapter's old items, and items is
            // replaced with the new list before diffResult.dispatchUpdatesTo receives the adapter.
            TotpDiffCallback logins = new TotpDiffCallback(comparator, adapter2.items);
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(logins);
            TotpLoginAdapter totpsAdapter = fragment.adapter;
            if (totpsAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            totpsAdapter.items = comparator;
            diffResult.dispatchUpdatesTo(totpsAdapter);
            contentBinding.header.e();
            fragment.onListChanged();
        }
        // Reached on both branches, so the refresh spinner stops whether or not the list is empty.
        this.contentBinding.swipeRefreshLayout.setRefreshing(false);
        return Unit.INSTANCE;
    }
}
