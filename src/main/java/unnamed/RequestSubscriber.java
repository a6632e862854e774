/*
 * Receives the outcome of a load for a ConnectionHolder whose owner is a LoadController. A failure
 * is passed to the controller's onLoadFailed. A success stores the metadata, builds a
 * TextProcessor for it, marks the controller as loaded and posts its waiting callbacks to the main
 * handler.
 */
package unnamed;

import android.os.Build;

import java.util.ArrayList;
import java.util.concurrent.locks.ReadWriteLock;

public final class RequestSubscriber extends tea {
    public final ConnectionHolder holder;

    public RequestSubscriber(ConnectionHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void a(Throwable th) {
        ((LoadController) holder.owner).onLoadFailed(th);
    }

    @Override
    public final void b(Holder metadata) {
        ConnectionHolder holder = this.holder;
        holder.metadata = metadata;
        LoadController owner;
        // The checks object comes from Api34Checks on API 34 and later, and from LegacyChecks
        // below that.
        holder.processor = new TextProcessor((Holder) holder.metadata, (owner = (LoadController) holder.owner).processorConfig,
                owner.processorOptions, Build.VERSION.SDK_INT >= 34 ? Api34Checks.create() : LegacyChecks.create());
        LoadController controller = (LoadController) holder.owner;
        ArrayList list = new ArrayList();
        ((ReadWriteLock) controller.lock).writeLock().lock();
        try {
            // The state change and the draining of pendingCallbacks happen under one write lock,
            // so each waiting callback lands in exactly one batch.
            controller.loadState = 1;
            list.addAll(controller.pendingCallbacks);
            controller.pendingCallbacks.clear();
        } finally {
            ((ReadWriteLock) controller.lock).writeLock().unlock();
        }
        // Posted after the lock is released, so the batch runs on mainHandler's thread without
        // holding it.
        controller.mainHandler.post(new CallbackDispatcher(list, controller.loadState, null));
    }
}
