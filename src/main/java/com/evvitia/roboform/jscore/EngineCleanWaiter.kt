/*
 * Suspends by delegating to the slot's awaitCleanIfNeeded; the waiter itself holds no state.
 */
package com.evvitia.roboform.jscore

internal class EngineCleanWaiter(private val slot: JSRoboFormEngine.EngineSlot) {
    suspend fun await() = slot.awaitCleanIfNeeded()
}
