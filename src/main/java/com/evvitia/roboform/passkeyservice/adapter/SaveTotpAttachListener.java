/*
 * One-shot attach listener that holds back a SaveTotpViewHolder's bind work until the holder's
 * view is in a window. On the first attach it removes itself, looks up the view's lifecycle owner
 * and launches the bind coroutine for the item, binding and position it captured. If no lifecycle
 * owner is found, nothing runs. Detach events are ignored.
 */
package com.evvitia.roboform.passkeyservice.adapter;

import android.view.View;

import unnamed.CoroutineContexts;
import unnamed.CoroutineDispatchers;
import unnamed.CoroutineLauncher;
import unnamed.DefaultDispatcher;
import unnamed.LifecycleProvider;
import unnamed.LifecycleScope;
import unnamed.SaveTotpBinding;
import unnamed.SaveTotpItem;
import unnamed.StreamUtils;

public final class SaveTotpAttachListener implements View.OnAttachStateChangeListener {
    public final View view;
    public final SaveTotpViewHolder holder;
    /**
     * The item, binding and position that SaveTotpViewHolder.bind saw when the view was not yet
     * attached.
     */
    public final SaveTotpItem item;
    public final SaveTotpBinding binding;
    public final int position;

    public SaveTotpAttachListener(View view, SaveTotpViewHolder saveTotpViewHolder, SaveTotpItem saveTotpItem, SaveTotpBinding binding, int i) {
        this.view = view;
        this.holder = saveTotpViewHolder;
        this.item = saveTotpItem;
        this.binding = binding;
        this.position = i;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        // Removed first, so a later detach and reattach of the same view does not launch the bind
        // work a second time.
        this.view.removeOnAttachStateChangeListener(this);
        SaveTotpViewHolder saveTotpViewHolder = this.holder;
        // The lifecycle owner is looked up only now that the view is attached.
        LifecycleProvider lifecycleProviderB = StreamUtils.findLifecycleOwner(saveTotpViewHolder.view);
        if (lifecycleProviderB != null) {
            // Launching in the lifecycle's scope cancels the work when that lifecycle is
            // destroyed.
            LifecycleScope lifecycleCoroutineScopeC = androidx.lifecycle.LifecycleKt.getCoroutineScope(lifecycleProviderB.getLifecycle());
            CoroutineContexts coroutineContext = CoroutineContexts.shared;
            SaveTotpItem saveTotpItem = this.item;
            SaveTotpBinding saveTotpBinding = this.binding;
            int i = this.position;
            SaveTotpViewHolder$bind$1$1$1 saveTotpViewHolder$bind$1$1$1 = new SaveTotpViewHolder$bind$1$1$1(saveTotpItem, saveTotpViewHolder, saveTotpBinding, i, null);
            DefaultDispatcher defaultDispatcher = CoroutineDispatchers.defaultDispatcher;
            CoroutineLauncher.launch(lifecycleCoroutineScopeC, coroutineContext, null, saveTotpViewHolder$bind$1$1$1, 2);
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
    }
}
