/*
 * A Set view over one backing source that acts as an entry set when kind is 0 and as a key set for
 * any other kind. size, isEmpty and clear go straight to the source, so the view always reflects
 * its current contents and clearing the view empties the source. contains, remove and iterator
 * switch on kind, and the iterator is a CacheEntryIterator given the same source and mode.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class CacheEntrySetView extends AbstractSet {

    /**
     * The constructor assigns cache and localCache the same source object, so either field reaches
     * the same data.
     */
    public final com.google.common.cache.f cache;
    /**
     * 0 selects entry-set behaviour; every other value selects key-set behaviour in contains,
     * remove and iterator.
     */
    public final int kind;
    public final com.google.common.cache.f localCache;

    public CacheEntrySetView(com.google.common.cache.f source, int kind) {
        this.kind = kind;
        this.localCache = source;
        this.cache = source;
    }

    @Override
    public final void clear() {
        this.cache.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        // Entry mode answers true only for a Map.Entry with a non-null key that currently maps to
        // a non-null value, and only when l0.d accepts the entry's value together with the stored
        // one; a null key gives false with no lookup.
        switch (this.kind) {
            case 0:
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    Object key = entry.getKey();
                    if (key != null) {
                        Object value = this.localCache.get(key);
                        return value != null && this.localCache.l0.d(entry.getValue(), value);
                    }
                }
                return false;
            default:
                return this.localCache.containsKey(obj);
        }
    }

    @Override
    public final boolean isEmpty() {
        return this.cache.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return new CacheEntryIterator(this.localCache, 0);
            default:
                return new CacheEntryIterator(this.localCache, 1);
        }
    }

    @Override
    public final boolean remove(Object obj) {
        switch (this.kind) {
            case 0:
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    Object key = entry.getKey();
                    // The two-argument remove is used so that an entry is dropped only while its
                    // key still maps to the given value.
                    if (key != null && this.localCache.remove(key, entry.getValue())) {
                        return true;
                    }
                }
                return false;
            default:
                // Key mode reports a removal only when remove returned a non-null value, so an
                // absent key gives false.
                if (this.localCache.remove(obj) != null) {
                    return true;
                }
                return false;
        }
    }

    @Override
    public final int size() {
        return this.cache.size();
    }
}
