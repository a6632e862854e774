package com.evvitia.roboform.fillform.login;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.lifecycle.LifecycleKt;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evvitia.lib_util.recyclerview.BaseRecyclerView;

import java.util.ArrayList;

import unnamed.AesKeyManager;
import unnamed.AuthLog;
import unnamed.BaseRecyclerAdapter;
import unnamed.Callback4;
import unnamed.CoroutineLauncher;
import kotlinx.coroutines.Dispatchers;
import unnamed.DisplayUtils;
import unnamed.EmptyState;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleCoroutineScope;
import unnamed.LoadedState;
import unnamed.LoadingState;
import unnamed.LoginState;
import unnamed.MatchingItemsBinding;
import unnamed.TypeBuilder;
import kotlin.Unit;

/**
 * Switches between the progress bar, the empty message and the list according to LoginState. After
 * each state exactly one of the three is visible.
 */
public final class LoginStateObserver implements Callback4 {

    public final LoginTabFragment fragment;

    public LoginStateObserver(LoginTabFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final Object invoke(Object loginState) {
        LoginState state = (LoginState) loginState;
        LoginTabFragment fragment = this.fragment;
        if (state instanceof LoadingState) {
            // binding is read again from the fragment before each use; an unset binding throws
            // instead of skipping the update.
            MatchingItemsBinding binding = fragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View recyclerView = binding.recyclerView;
            // 8 is View.GONE, so hidden views take no layout space.
            recyclerView.setVisibility(8);
            View messageLayout;
            messageLayout = binding.messageLayout;
            messageLayout.setVisibility(8);
            ProgressBar progressBar = binding.progressBar;
            DisplayUtils.setVisible(progressBar, true);
        } else if (state instanceof EmptyState) {
            MatchingItemsBinding binding = fragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View recyclerView = binding.recyclerView;
            recyclerView.setVisibility(8);
            LinearLayout messageLayout = binding.messageLayout;
            DisplayUtils.setVisible(messageLayout, true);
            View progressBar;
            progressBar = binding.progressBar;
            progressBar.setVisibility(8);
        } else if (state instanceof LoadedState) {
            // The same list instance goes to the coroutine below and to the adapter.
            ArrayList<String> items = ((LoadedState) state).items;
            LifecycleCoroutineScope lifecycleScope = LifecycleKt.getCoroutineScope(fragment.mLifecycleRegistry);
            CoroutineLauncher.launch(lifecycleScope, Dispatchers.getMain(), null, new LoginTabFragment$showLogins$1(items, fragment, null), 2);

            // Size the list for between 1 and 9 rows of 72dp
            int itemCount = items.size();
            if (itemCount < 1) {
                itemCount = 1;
            }
            if (9 <= itemCount) {
                itemCount = 9;
            }

            // For example, 0 items still reserve one row of dpToPx(72), and 12 items stop at nine
            // rows.
            int heightPx = DisplayUtils.dpToPx(72) * itemCount;
            MatchingItemsBinding binding = fragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            ViewGroup.LayoutParams layoutParams = binding.recyclerView.getLayoutParams();

            // Params are reassigned only when the height changes, which avoids a relayout and a
            // log line on every update.
            if (layoutParams.height != heightPx) {
                String logMsg = TypeBuilder.j(heightPx, "matchingRecyclerView height ");

                AuthLog.logVerbose("LoginTabFragment", logMsg);
                layoutParams.height = heightPx;

                MatchingItemsBinding binding2 = fragment.binding;

                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                binding2.recyclerView.setLayoutParams(layoutParams);
            }

            BaseRecyclerAdapter adapter = fragment.adapter;
            // A missing adapter skips the item update, but the list is still made visible below.
            if (adapter != null) {
                adapter.setItems(items);
            }

            MatchingItemsBinding binding3 = fragment.binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager = binding3.recyclerView.getLayoutManager();
            LinearLayoutManager linearLayoutManager = null;
            if (layoutManager instanceof LinearLayoutManager) {
                linearLayoutManager = (LinearLayoutManager) layoutManager;
            }
            // Only a LinearLayoutManager has t1(0, 0) called; any other manager is left alone.
            if (linearLayoutManager != null) {
                linearLayoutManager.t1(0, 0);
            }

            MatchingItemsBinding binding4 = fragment.binding;
            if (binding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            BaseRecyclerView recyclerView = binding4.recyclerView;
            DisplayUtils.setVisible(recyclerView, true);
            View messageLayout = binding4.messageLayout;
            messageLayout.setVisibility(8);
            View progressBar = binding4.progressBar;
            progressBar.setVisibility(8);
        } else {
            // Any LoginState besides Loading, Empty and Loaded goes to throwNoBranchMatched, and
            // no view is changed.
            AesKeyManager.throwNoBranchMatched();
            return null;
        }
        return Unit.INSTANCE;
    }
}
