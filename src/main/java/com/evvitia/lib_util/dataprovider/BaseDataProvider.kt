/*
 * Caches finished SecureViewState results and answers equal requests from the cache before
 * scheduling new work, but only while enabled is true.
 */
package com.evvitia.lib_util.dataprovider

import requests.SecureViewState

class BaseDataProvider {
    val cache = mutableListOf<SecureViewState>()
    var limit: Int = 0
    var enabled: Boolean = false


    fun addToCache(c: SecureViewState) {
        if (!enabled) return

        // The oldest entry is evicted first. With limit 0, one entry is still kept, because each
        // add after the first removes an entry before adding.
        if (cache.isNotEmpty() && cache.size >= limit) {
            val removed = cache.get(0)
            cache.removeAt(0)
        }
        cache.add(c)
    }

    @Synchronized

    fun asyncRequest(request: SecureViewState) {
        val cached = findCached(request)
        // A cache hit copies the cached data into the request and finishes it without scheduling.
        cached?.let { request.fill(cached); request.finish();  return }

        val processed = prepare(request)
        processed.callback { addToCache(it) }

        RequestScheduler.get()?.schedule(processed)
    }

    fun findCached(c: SecureViewState): SecureViewState? {
        if (!enabled) return null

        val last = cache.lastIndexOf(c)
        return if (last != -1) cache.get(last) else null
    }

    fun prepare(c: SecureViewState): SecureViewState {
        return c
    }
}
