/*
 * Releases a tab's engine slot, then drops its cache entry and cleanJob even when release throws.
 */
package com.evvitia.roboform.jscore

private suspend fun JSRoboFormEngine.EngineSlot.clearEnv(engine: JSRoboFormEngine, tabId: Long) {
    try {
        release("explicit-clear")
    } finally {
        synchronized(engine.engineCache) {
            engine.engineCache.remove(tabId)
        }
        cleanJob = null
        System.gc()
    }
}
