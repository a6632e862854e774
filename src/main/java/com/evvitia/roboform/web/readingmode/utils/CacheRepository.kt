package com.evvitia.roboform.web.readingmode.utils

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

class CacheRepository(private val context: Context) {
    private val memoryCache = LruMemoryCache<String, String>()

    /**
     * Returns cached text for the given [key],
     * or null if not present or expired.
     */
    suspend fun get(key: String): String? {
        val keyHash = key.sha256Hex()

        // Fast path: memory cache
        memoryCache.get(keyHash)?.let { cached ->
            val prefs = cacheRuntime(context)
            // The memory cache holds no expiry, so a memory hit still checks the disk expiry
            // before being returned.
            if (prefs.isExpired(keyHash)) {
                removeByHash(keyHash)
                return null
            }
            return cached
        }

        // Slow path: disk cache
        val prefs = cacheRuntime(context)
        val text =
            prefs[stringPreferencesKey("v_$keyHash")] ?: return null
        if (prefs.isExpired(keyHash)) {
            removeByHash(keyHash)
            return null
        }

        // Populate memory cache for subsequent reads
        memoryCache.put(keyHash, text)
        return text
    }

    /**
     * Stores [text] for the given [key].
     * If [ttlMillis] is non-[Long.MAX_VALUE], the entry expires after that duration.
     */
    suspend fun put(key: String, text: String, ttlMillis: Long) {
        val keyHash = key.sha256Hex()
        val now = System.currentTimeMillis()
        // Long.MAX_VALUE means never expires; otherwise expiry is absolute, e.g. now 1000 and ttl
        // 500 give 1500.
        val expiry = if (ttlMillis == Long.MAX_VALUE) Long.MAX_VALUE else now + ttlMillis

        memoryCache.put(keyHash, text)

        context.cacheStore.edit { prefs ->
            prefs[stringPreferencesKey("v_$keyHash")] = text
            // Stored time is what trimIfNeeded sorts on, so the oldest writes are evicted first.
            prefs[stringPreferencesKey("t_$keyHash")] = now.toString()
            prefs[stringPreferencesKey("e_$keyHash")] = expiry.toString()
        }

        // Cleanup if needed
        trimIfNeeded()
    }

    /**
     * Drops the entry stored under [keyHash] from memory and disk.
     */
    private suspend fun removeByHash(keyHash: String) {
        memoryCache.remove(keyHash)
        context.cacheStore.edit { prefs ->
            prefs.remove(stringPreferencesKey("v_$keyHash"))
            prefs.remove(stringPreferencesKey("t_$keyHash"))
            prefs.remove(stringPreferencesKey("e_$keyHash"))
        }
    }

    /**
     * Evicts the oldest entries once more than 256 of them are stored on disk.
     */
    private suspend fun trimIfNeeded() {
        val prefs = cacheRuntime(context)

        // Collect stored entries that still have a value: (keyHash, storedAt)
        val activeEntries = mutableListOf<Pair<String, Long>>()
        for (key in prefs.asMap().keys) {
            @Suppress("UNCHECKED_CAST")
            val indexPref = key as? Preferences.Key<String> ?: continue
            val name = indexPref.name
            if (!name.startsWith("t_")) continue
            val keyHash = name.removePrefix("t_")
            val storedAt = prefs[indexPref]?.toLongOrNull() ?: continue
            // A stored time whose value is gone does not count toward the limit.
            if (prefs.asMap().containsKey(stringPreferencesKey("v_$keyHash"))) {
                activeEntries.add(keyHash to storedAt)
            }
        }

        // E.g. 260 active entries give overflow 4, so the 4 oldest are removed; 256 or fewer
        // remove nothing.
        val overflow = (activeEntries.size - 256).coerceAtLeast(0)
        activeEntries.sortBy { it.second }
        val evicted = activeEntries.take(overflow).map { it.first }
        evicted.forEach { memoryCache.remove(it) }

        context.cacheStore.edit { prefs ->
            for (keyHash in evicted) {
                prefs.remove(stringPreferencesKey("v_$keyHash"))
                prefs.remove(stringPreferencesKey("t_$keyHash"))
                prefs.remove(stringPreferencesKey("e_$keyHash"))
            }
        }
    }

    companion object {
        private fun Preferences.isExpired(keyHash: String): Boolean {
            // A missing or unparsable expiry counts as not expired.
            val expValue = this[stringPreferencesKey("e_$keyHash")]?.toLongOrNull() ?: return false
            if (expValue == Long.MAX_VALUE) return false
            // An entry stays valid up to and including its expiry millisecond.
            return System.currentTimeMillis() > expValue
        }
    }
}
