/*
 * Stored as a Runnable and run later against an IdentityFragment. It records the index of the view
 * model's selectedItem within items as selectedPosition. When that index is above 0, it calls
 * e(null) on pendingDialog, launches IdentityFragment$onViewCreated$3$2$1 in the fragment
 * lifecycle's coroutine scope, and stores the launch result back in pendingDialog. Otherwise it
 * calls T0 and hides the progress indicator.
 */
package com.evvitia.roboform.filefragments.identity.fragments;

import android.view.View;

import com.evvitia.lib_util.recyclerview.BaseRecyclerView;

import kotlinx.coroutines.c;
import kotlinx.coroutines.Job;

import unnamed.CoroutineContexts;
import unnamed.CoroutineLauncher;
import unnamed.DefaultDispatcher;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.LifecycleCoroutineScope;

public final class IdentityScrollRunnable implements Runnable {
    public final View recyclerView;
    public final IdentityFragment fragment;

    public IdentityScrollRunnable(BaseRecyclerView baseRecyclerView, IdentityFragment identityFragment) {
        this.recyclerView = baseRecyclerView;
        this.fragment = identityFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        IdentityFragment this_apply = this.fragment;
        this_apply.selectedPosition = this_apply.getViewModel().items.indexOf(this_apply.getViewModel().selectedItem);
        // indexOf returns -1 when selectedItem is absent, so both a missing item and the first
        // item (index 0) take the T0 branch.
        if (this_apply.selectedPosition > 0) {
            c cVar = this_apply.pendingDialog;
            if (cVar != null) {
                cVar.e(null);
            }
            LifecycleCoroutineScope scope = androidx.lifecycle.LifecycleKt.getCoroutineScope(this_apply.getLifecycle());
            kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
            this_apply.pendingDialog = CoroutineLauncher.launchWithContext(scope, CoroutineContexts.launchContext, new IdentityFragment$onViewCreated$3$2$1(this_apply, null), 2);
            return;
        }
        this_apply.T0();
        this_apply.setProgressVisible(false);
    }
}
