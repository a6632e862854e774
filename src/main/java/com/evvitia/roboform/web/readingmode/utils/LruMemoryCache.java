/*
 * Bounded LRU map: access order puts the least recently used entry first, and inserts beyond 256
 * evict it.
 */
package com.evvitia.roboform.web.readingmode.utils;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LruMemoryCache<K, V> extends LinkedHashMap<K, V> {
    public final int maxEntries;

    public LruMemoryCache() {
        super(16, 0.75f, true);
        this.maxEntries = 256;
    }

    @Override
    public final boolean removeEldestEntry(Map.Entry entry) {
        // For example, the 257th insertion makes the size 257, so the eldest entry is removed.
        return super.size() > this.maxEntries;
    }
}
