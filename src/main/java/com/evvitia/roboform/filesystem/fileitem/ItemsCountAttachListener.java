package com.evvitia.roboform.filesystem.fileitem;

import android.view.View;

import java.util.ArrayList;

import unnamed.Callback4;
import unnamed.CoroutineLauncher;
import androidx.lifecycle.LifecycleCoroutineScope;
import unnamed.LifecycleProvider;
import unnamed.StreamUtils;

/**
 * Delays an item count until the view is attached, because the lifecycle owner is looked up from
 * the view.
 */
public final class ItemsCountAttachListener implements View.OnAttachStateChangeListener {
    public final View view;
    public final View viewForCallback;
    public final FileItemsCounter counter;
    public final String path;
    public final ArrayList items;
    public final Callback4 callback;

    public ItemsCountAttachListener(final View view, final View viewForCallback, final FileItemsCounter counter, final String path, final ArrayList items, final Callback4 callback) {
        this.view = view;
        this.viewForCallback = viewForCallback;
        this.counter = counter;
        this.path = path;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public final void onViewAttachedToWindow(final View view) {
        // Removed first, so each listener starts the count at most once, even if the view is
        // attached again later.
        this.view.removeOnAttachStateChangeListener(this);
        final LifecycleProvider lifecycleProvider = StreamUtils.findLifecycleProvider(this.viewForCallback);
        // When no lifecycle owner is found, nothing is counted and the callback is never given to
        // the counting work.
        if (lifecycleProvider != null) {
            final LifecycleCoroutineScope scope = androidx.lifecycle.LifecycleKt.getCoroutineScope(lifecycleProvider.getLifecycle());
            final Callback4 callback = this.callback;
            final FileItemsCounter counter = this.counter;
            final String path = this.path;
            final ArrayList items = this.items;
            // Runs in the lifecycle's coroutine scope, so the work is tied to that lifecycle.
            CoroutineLauncher.launch(scope, null, null, new FileItemInfoHelper$getItemsCountByType$1$1$1(counter, path, items, lifecycleProvider, callback, null), 3);
        }
    }

    @Override
    public final void onViewDetachedFromWindow(final View view) {
    }
}
