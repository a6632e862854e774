/*
 * Keeps one ViewObserverEntry for each registered view and listener until close. Once the registry
 * is closed, register ignores further calls, and close tears down every entry and clears the set
 * only once.
 */
package unnamed;

import android.view.View;

import java.util.LinkedHashSet;

public final class ViewObserverRegistry implements AutoCloseable {
    public boolean closed;
    public FastBlurWorkspace callback;
    public final LinkedHashSet entries = new LinkedHashSet();

    public final synchronized void register(View view, boolean flag, BitmapPairListener callback) {
        if (closed) {
            return;
        }
        ViewObserverEntry entry = new ViewObserverEntry(this, view, flag, callback);
        entries.add(entry);
        dev.tornelor.common.misc.a.b(entry.task);
    }

    public final void close() {
        FastBlurWorkspace toInvoke;
        synchronized (this) {
            if (closed) {
                return;
            }
            closed = true;
            for (ViewObserverEntry entry : (LinkedHashSet<ViewObserverEntry>) entries) {
                // Nulling both references detaches each entry from its view and listener before
                // the set is emptied.
                entry.listenerRef.set(null);
                entry.viewRef.set(null);
                dev.tornelor.common.misc.a.d(entry.task);
            }
            entries.clear();
            // The callback is taken and nulled while the lock is held, so the registry drops its
            // reference. It then runs after the lock is released, wrapped in a TaskRunnable4.
            toInvoke = callback;
            callback = null;
        }
        if (toInvoke != null) {
            Runnable runnable = new TaskRunnable4(12, toInvoke);
            dev.tornelor.common.misc.a.e(runnable);
        }
    }
}
