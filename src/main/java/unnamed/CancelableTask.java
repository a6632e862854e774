/*
 * A cancel handle whose meaning depends on kind. With kind 0 it takes a pending Runnable off the
 * handler s of a HandlerPoster. With any other kind it unregisters a callback from the registry
 * kept for a file path, and stops and drops that registry once no callbacks remain.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class CancelableTask implements CancelHandle {

    /**
     * Kind 0 needs a HandlerPoster target and a Runnable payload; any other kind needs a String
     * path and a LambdaDispatcher3 callback, and other types fail with ClassCastException in
     * cancel.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public CancelableTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void cancel() {
        switch (this.kind) {
            case 0:
                HandlerPoster handlerPoster = (HandlerPoster) this.target;
                Runnable runnable = (Runnable) this.payload;
                handlerPoster.s.removeCallbacks(runnable);
                return;
            default:
                String path = (String) this.target;
                LambdaDispatcher3 callback = (LambdaDispatcher3) this.payload;
                // The lookup, the callback removal and the possible map removal all happen under
                // FileWatcherRegistry.LOCK, so code holding the same lock never sees them half
                // done.
                synchronized (FileWatcherRegistry.LOCK) {
                    LinkedHashMap watchers = FileWatcherRegistry.watchers;
                    FileWatcherRegistry fileWatcherRegistry = (FileWatcherRegistry) watchers.get(path);
                    // A path with no registry is a no-op, so cancelling twice does nothing the
                    // second time.
                    if (fileWatcherRegistry != null) {
                        fileWatcherRegistry.callbacks.remove(callback);
                        // Once the last callback has gone, the path's entry is removed and its
                        // watcher stopped, so no empty registry stays in the map.
                        if (fileWatcherRegistry.callbacks.isEmpty()) {
                            watchers.remove(path);
                            fileWatcherRegistry.stopWatching();
                        }
                    }
                }
                return;
        }
    }
}
