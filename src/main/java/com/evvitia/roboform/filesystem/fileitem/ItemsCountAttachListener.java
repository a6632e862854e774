/*
 * Starts a deferred item count when a view is attached, the same way FileItemsCounter does for a
 * view that is already attached. It removes itself on the first attach, so the count starts at
 * most once per listener, and it does nothing on detach.
 */
package com.evvitia.roboform.filesystem.fileitem;

import android.view.View;

import java.util.ArrayList;

import unnamed.Callback4;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewTreeLifecycleOwner;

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
        // Removed first, so a later re-attach does not start a second count.
        this.view.removeOnAttachStateChangeListener(this);
        // The owner is looked up at attach time; if none is found, the count is dropped and the
        // callback is never called.
        final LifecycleOwner lifecycleOwner = ViewTreeLifecycleOwner.get(this.viewForCallback);
        if (lifecycleOwner != null) {
            final Callback4 callback = this.callback;
            // Each count the provider delivers is handed to callback, with Unit returned to
            // satisfy the provider's Kotlin function type.
            this.counter.provider.countItems(lifecycleOwner, this.path, this.items, count -> {
                callback.invoke(count);
                return kotlin.Unit.INSTANCE;
            });
        }
    }

    @Override
    public final void onViewDetachedFromWindow(final View view) {
    }
}
