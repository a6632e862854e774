/*
 * Each click launches a coroutine for the given UnlockRoboFormByFragment in the fragment's
 * lifecycle scope, on the background context from CoroutineContexts. The click returns
 * immediately, and the work stops if the fragment's lifecycle is destroyed.
 */
package com.evvitia.roboform.securewizard.ui;

import android.view.View;

import androidx.lifecycle.LifecycleKt;

import unnamed.CoroutineContexts;
import unnamed.CoroutineLauncher;
import unnamed.DefaultDispatcher;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.LifecycleCoroutineScope;

public final class SetupCheckboxesClickListener implements View.OnClickListener {

    public final UnlockRoboFormByFragment fragment;

    public SetupCheckboxesClickListener(UnlockRoboFormByFragment unlockRoboFormByFragment) {
        this.fragment = unlockRoboFormByFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UnlockRoboFormByFragment this$0 = this.fragment;
        LifecycleCoroutineScope scope = LifecycleKt.getCoroutineScope(this$0.getLifecycle());
        DefaultDispatcher defaultDispatcher = Dispatchers.getDefault();
        // Each click starts a new coroutine with no guard, so repeated clicks can leave several
        // running at once.
        CoroutineLauncher.launch(scope, CoroutineContexts.backgroundContext, null, new UnlockRoboFormByFragment$setupCheckboxes$1$1$1(this$0, null), 2);
    }
}
