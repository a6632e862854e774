/*
 * Counts items under a path through the injected FileSystemProvider, bound to the lifecycle owner
 * of a view. If the view is already attached, counting starts now; otherwise an
 * ItemsCountAttachListener waits for the attach. When no lifecycle owner is found, nothing is
 * counted and the callback never runs.
 */
package com.evvitia.roboform.filesystem.fileitem;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewTreeLifecycleOwner;

import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.filesystem.provider.FileSystemProvider;

import java.util.ArrayList;

import unnamed.Callback4;

public final class FileItemsCounter {
    public FileSystemProvider provider;

    public FileItemsCounter() {
        // The provider is taken from the app component once, at construction.
        this.provider = ComponentHolder.getComponent().getFileSystemProviderProvider().get();
    }

    public final void getItemsCountByType(final String s, final View view, final ArrayList list, final Callback4 callback) {
        s.getClass();
        view.getClass();
        if (view.isAttachedToWindow()) {
            final LifecycleOwner lifecycleOwner = ViewTreeLifecycleOwner.get(view);
            if (lifecycleOwner != null) {
                this.provider.countItems(lifecycleOwner, s, list, count -> {
                    callback.invoke(count);
                    return kotlin.Unit.INSTANCE;
                });
            }
        }
        else {
            // The view is passed twice: once to remove the listener and once to look up the
            // lifecycle owner.
            view.addOnAttachStateChangeListener(new ItemsCountAttachListener(view, view, this, s, list, callback));
        }
    }
}
