/*
 * One-shot attach listener that holds back a SaveTotpViewHolder's progress refresh until its view
 * is in a window. refreshProgress registers it while the view is detached. On the first attach it
 * removes itself and launches the setProgress coroutine in the lifecycle scope of the view's
 * owner. Detach events are ignored.
 */
package com.evvitia.roboform.passkeyservice.adapter;

import android.view.View;

import unnamed.CoroutineContexts;
import unnamed.CoroutineDispatchers;
import unnamed.CoroutineLauncher;
import unnamed.DefaultDispatcher;
import unnamed.LifecycleProvider;
import unnamed.LifecycleScope;
import unnamed.StreamUtils;

public final class SaveTotpProgressAttachListener implements View.OnAttachStateChangeListener {
    public final View view;
    public final SaveTotpViewHolder holder;

    public SaveTotpProgressAttachListener(View view, SaveTotpViewHolder saveTotpViewHolder) {
        this.view = view;
        this.holder = saveTotpViewHolder;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        // Removed before launching, so each registration triggers at most one progress coroutine.
        this.view.removeOnAttachStateChangeListener(this);
        SaveTotpViewHolder saveTotpViewHolder = this.holder;
        LifecycleProvider lifecycleProviderB = StreamUtils.findLifecycleOwner(saveTotpViewHolder.view);
        // With no lifecycle owner found, no progress update runs.
        if (lifecycleProviderB != null) {
            LifecycleScope lifecycleCoroutineScopeC = androidx.lifecycle.LifecycleKt.getCoroutineScope(lifecycleProviderB.getLifecycle());
            CoroutineContexts coroutineContext = CoroutineContexts.shared;
            SaveTotpViewHolder$setProgress$2$1 saveTotpViewHolder$setProgress$2$1 = new SaveTotpViewHolder$setProgress$2$1(saveTotpViewHolder, null);
            DefaultDispatcher defaultDispatcher = CoroutineDispatchers.defaultDispatcher;
            CoroutineLauncher.launch(lifecycleCoroutineScopeC, coroutineContext, null, saveTotpViewHolder$setProgress$2$1, 2);
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
    }
}
