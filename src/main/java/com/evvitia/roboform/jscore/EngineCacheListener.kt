/*
 * Caches up to 10 engine slots keyed by tab id and releases a slot when the size limit evicts it.
 */
package com.evvitia.roboform.jscore

import androidx.collection.LruCache
import com.evvitia.roboform.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private class EngineCacheListener : LruCache<Long, JSRoboFormEngine.EngineSlot>(10) {
    override fun entryRemoved(
        evicted: Boolean,
        key: Long,
        oldValue: JSRoboFormEngine.EngineSlot,
        newValue: JSRoboFormEngine.EngineSlot?,
    ) {
        // Only slots pushed out by the size limit are released here
        if (!evicted) return
        // Launched on the app scope so entryRemoved returns without waiting for the release.
        App.appScope.launch(Dispatchers.IO) { oldValue.release("lru-evict") }
    }
}
