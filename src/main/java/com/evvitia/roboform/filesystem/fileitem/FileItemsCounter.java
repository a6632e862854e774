package com.evvitia.roboform.filesystem.fileitem;

import android.view.View;

import com.evvitia.roboform.filesystem.provider.FileSystemProvider;

import java.util.ArrayList;

import unnamed.AppComponents2;
import unnamed.Callback4;
import unnamed.CompositeMarkerInterface;
import unnamed.CoroutineLauncher;
import unnamed.LifecycleProvider;
import unnamed.StreamUtils;

/**
 * Counts file items for a path and starts the work only once a view can supply a lifecycle owner.
 */
public final class FileItemsCounter {
    public FileSystemProvider provider;

    public FileItemsCounter() {
        this.provider = (FileSystemProvider) ((CompositeMarkerInterface) AppComponents2.getInstance().fileSystemModule.providerSource).get();
    }

    public final void getItemsCountByType(final String s, final View view, final ArrayList list, final Callback4 callback) {
        s.getClass();
        view.getClass();
        // A detached view may not have a lifecycle owner yet, so the start waits until it is
        // attached.
        if (view.isAttachedToWindow()) {
            final LifecycleProvider lifecycleProvider = StreamUtils.findLifecycleProvider(view);
            if (lifecycleProvider != null) {
                CoroutineLauncher.launch(androidx.lifecycle.LifecycleKt.getCoroutineScope(lifecycleProvider.getLifecycle()), null, null, new FileItemInfoHelper$getItemsCountByType$1$1$1(this, s, list, lifecycleProvider, callback, null), 3);
            }
        }
        else {
            // The same view is both watched for attachment and used to find the owner.
            view.addOnAttachStateChangeListener(new ItemsCountAttachListener(view, view, this, s, list, callback));
        }
    }
}
