/*
 * Runs environment setup for one tab's engine slot: it first calls the slot's awaitCleanIfNeeded,
 * then the engine's setup function, then clears the slot's setupJob reference.
 */
package com.evvitia.roboform.jscore

import com.evvitia.lib_util.util.logs.RfLogger
import kotlinx.coroutines.CoroutineScope

private const val TAG = "JSRoboFormEngine"

internal suspend fun CoroutineScope.setupEnvInternal(
    engine: JSRoboFormEngine,
    slot: JSRoboFormEngine.EngineSlot,
    tabId: Long
) {
    slot.awaitCleanIfNeeded()
    RfLogger.debug(TAG, "Start to setup internal (tabId=$tabId)")
    engine.setupEnvJobFunction(slot)
    RfLogger.debug(TAG, "Setup is done (tabId=$tabId)")
    // Reached only when setupEnvJobFunction returns normally; if it throws, setupJob keeps its
    // value.
    slot.setupJob = null
}
