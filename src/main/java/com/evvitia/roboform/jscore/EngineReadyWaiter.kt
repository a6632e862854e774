/*
 * Suspends until a tab's engine slot is ready by joining any running setup job and, if still not
 * ready, starting setup through the owner.
 */
package com.evvitia.roboform.jscore

import com.evvitia.roboform.jsruntime.JsEngine

internal class EngineReadyWaiter(
    private val slot: JSRoboFormEngine.EngineSlot,
    private val owner: JSRoboFormEngine,
    private val tabId: Long,
) {
    suspend fun await(): JsEngine {
        if (slot.setupJob?.isActive == true) slot.setupJob?.join()
        if (slot.isNotReady()) owner.setupEnv(tabId)?.join()
        val js = slot.engine
        // Setup can return null or still leave the slot unready, so readiness is checked again
        // before returning.
        if (js == null || slot.isNotReady()) {
            throw IllegalStateException("JSRoboFormEngine js illegal state for tabId=$tabId")
        }
        return js
    }
}
