/*
 * Empties the cache's store on any configuration change, on low memory, and on a trim request of
 * any level; the level itself is ignored. Each clear holds the cache object's lock, so it cannot
 * interleave with other code that synchronizes on the same holder.
 */
package unnamed;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

public final class MemoryTrimCallbacks implements ComponentCallbacks2 {
    public final StateHolder3 cache;

    public MemoryTrimCallbacks(StateHolder3 cache) {
        this.cache = cache;
    }

    public void onConfigurationChanged(Configuration configuration) {
        StateHolder3 cache = this.cache;
        synchronized(cache) {
            cache.store.clear();
        }
    }

    public void onLowMemory() {
        StateHolder3 cache = this.cache;
        synchronized(cache) {
            cache.store.clear();
        }
    }

    public void onTrimMemory(int level) {
        StateHolder3 cache = this.cache;
        synchronized(cache) {
            cache.store.clear();
        }
    }
}
