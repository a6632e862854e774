/*
 * A string-keyed map of OriginEntry values that evicts its eldest entry once it holds more than
 * 128, which keeps this memory cache bounded.
 */
package com.evvitia.roboform.jscore

import unnamed.OriginEntry

class ChangePasswordUrlWellKnownCacheOrigins :
    LinkedHashMap<String, OriginEntry> {

    // max number of cached entries in url memory cache
    private val MAX_CACHE_ENTRIES = 128

    constructor(
        initialCapacity: Int,
        loadFactor: Float,
        accessOrder: Boolean
    ) : super(initialCapacity, loadFactor, accessOrder) {
    }

    /**
     * LinkedHashMap calls this after each new insertion; at size 129 it returns true and drops the
     * eldest entry, or the least recently accessed one if accessOrder is true.
     */
    public override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, OriginEntry>?): Boolean {
        return size > MAX_CACHE_ENTRIES
    }
}
